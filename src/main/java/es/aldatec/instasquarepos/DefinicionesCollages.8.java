package es.aldatec.instasquarepos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Builds the collage bitmaps. Every builder works on a 1000x1000 ARGB_8888 canvas and picks its
 * path by whether the edited photo is in the memory cache under nombrefotocollage1edit.
 */
public class DefinicionesCollages {

	/**
	 * Never assigned in this class, so it must be set before getBitmapBordesRedondeadosfondoigual
	 * runs.
	 */
	static SharedPreferences prefs;

	/**
	 * Cache key of the edited photo. The builders below draw a placeholder when nothing is cached
	 * under it.
	 */
	public static String nombrefotocollage1edit = "fotocollage1edit";

	//********************************************** FIGURAS CUADROS **********************************************

	public static Bitmap getCroppedBitmap(Bitmap bitmapconvertir) {
		Bitmap output = null;

		// Returns null without touching bitmapconvertir when no edited photo is cached.
		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {

		} else {
			output = Bitmap.createBitmap(bitmapconvertir.getWidth(), bitmapconvertir
					.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(output);

			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, bitmapconvertir.getWidth(), bitmapconvertir
					.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xFF424242);
			// The radius comes from the width alone, so the circle only fits inside the bitmap
			// when height >= width.
			canvas.drawCircle(bitmapconvertir.getWidth()/2, bitmapconvertir
					.getHeight()/2, bitmapconvertir.getWidth()/2, paint);

			// SRC_IN keeps bitmap pixels only where the circle already has alpha. The circle must
			// be drawn before this line, or the result stays empty.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmapconvertir, rect, rect, paint);
		}

		return output;
	}

	private static Bitmap getcollagecuadros26(Context context,boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;
		Bitmap resizedBitmapcorazon;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		// parseColor throws IllegalArgumentException unless the stored value is a colour it
		// accepts after the added '#'.
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos marco
		if (getmarconegroactivado()==true) {
			// The black fill plus the inner background rectangle leave a 10 px black border (0..10
			// and 990..1000).
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
			canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
		}
		else {
			// With esfinalfondo true and no frame, nothing is painted here, so the canvas stays
			// transparent.
			if (esfinalfondo==false) {
				canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
			}
		}

		//Obtenemos la mascara de la figura
		final Bitmap sourcefigura=getFigura(1,context);

		// No cached photo: the bare shape is drawn as a placeholder.
		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			// The shape is stretched to 960x960 and placed at (20,20), so it spans 20..980. That
			// leaves 10 px of background inside the 10 px frame.
			scaleWidth = ((float) 960) / width;
			scaleHeight = ((float) 960) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			RectF r = new RectF(0, 0, 90, 90);

			Matrix matrixfinal = new Matrix();
			matrixfinal.mapRect(r);

			matrixfinal.postTranslate(20, 20);

			canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
			// Drawing copied the pixels into bmp, so the scaled copy can be freed.
			resizedBitmapcorazon.recycle();

		}
		else {
			final Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			// Stretching to 1000x1000 makes the mask match the photo below. For example, a 500x400
			// shape gets scales 2.0 and 2.5.
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			width = source.getWidth();
			height = source.getHeight();
			// The photo is stretched to 1000x1000 regardless of its aspect ratio. A 2000x1500
			// photo gets scales 0.5 and 0.667.
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			Matrix matrixfotomarco = new Matrix();
			// resize the bit map
			matrixfotomarco.postScale(scaleWidth, scaleHeight);

			final Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0,
					width, height, matrixfotomarco, false);

			//EFECTO MASCARA//
			Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(), resizedBitmapcorazon.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(output);

			final int color = 0xFF424242;
			final Paint paint = new Paint();
			// The rectangle is sized from the photo but also used for the mask. This only works
			// because both were scaled to about 1000x1000.
			final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// The mask goes into output first, so the SRC_IN draw below keeps photo pixels only
			// inside the shape.
			canvas2.drawBitmap(resizedBitmapcorazon, rect, rect, paint);

			// Freed before the variable is reused for the framed copy.
			resizedBitmapcorazon.recycle();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas2.drawBitmap(sourcefin, rect, rect, paint);

			//FIN EFECTO MASCARA//

			if (getmarconegroactivado()==true) {
				width = output.getWidth();
				height = output.getHeight();
				// Shrinks the masked photo 1000 to 960 so it fits inside the frame at (20,20), as
				// the placeholder does.
				scaleWidth = ((float) 960) / width;
				scaleHeight = ((float) 960) / height;

				// createa matrix for the manipulation
				matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				resizedBitmapcorazon = Bitmap.createBitmap(output, 0, 0,
						width, height, matrix, false);

				RectF r = new RectF(0, 0, 90, 90);

				Matrix matrixfinal = new Matrix();
				matrixfinal.mapRect(r);

				matrixfinal.postTranslate(20, 20);

				canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
				resizedBitmapcorazon.recycle();

			}
			else {
				// Without a frame the result is the masked photo itself. Its area outside the
				// shape is transparent, and the background painted on bmp is discarded.
				bmp = output;
			}
		}



		return bmp;
	}


	private static Bitmap getcollagecuadros27(Context context,boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;
		Bitmap resizedBitmapcorazon;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos marco
		if (getmarconegroactivado()==true) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
			canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
		}
		else {
			if (esfinalfondo==false) {
				canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
			}
		}

		//Obtenemos la mascara de la figura
		final Bitmap sourcefigura=getFigura(2,context);

		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 960) / width;
			scaleHeight = ((float) 960) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			RectF r = new RectF(0, 0, 90, 90);

			Matrix matrixfinal = new Matrix();
			matrixfinal.mapRect(r);

			matrixfinal.postTranslate(20, 20);

			canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
			resizedBitmapcorazon.recycle();

		}
		else {
			final Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			width = source.getWidth();
			height = source.getHeight();
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			Matrix matrixfotomarco = new Matrix();
			// resize the bit map
			matrixfotomarco.postScale(scaleWidth, scaleHeight);

			final Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0,
					width, height, matrixfotomarco, false);

			//EFECTO MASCARA//
			Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(), resizedBitmapcorazon.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(output);

			final int color = 0xFF424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas2.drawBitmap(resizedBitmapcorazon, rect, rect, paint);

			resizedBitmapcorazon.recycle();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas2.drawBitmap(sourcefin, rect, rect, paint);

			//FIN EFECTO MASCARA//

			if (getmarconegroactivado()==true) {
				width = output.getWidth();
				height = output.getHeight();
				scaleWidth = ((float) 960) / width;
				scaleHeight = ((float) 960) / height;

				// createa matrix for the manipulation
				matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				resizedBitmapcorazon = Bitmap.createBitmap(output, 0, 0,
						width, height, matrix, false);

				RectF r = new RectF(0, 0, 90, 90);

				Matrix matrixfinal = new Matrix();
				matrixfinal.mapRect(r);

				matrixfinal.postTranslate(20, 20);

				canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
				resizedBitmapcorazon.recycle();

			}
			else {
				bmp = output;
			}
		}

		return bmp;
	}

	private static Bitmap getcollagecuadros28(Context context, boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;
		Bitmap resizedBitmapcorazon;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos marco
		if (getmarconegroactivado()==true) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
			canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
		}
		else {
			if (esfinalfondo==false) {
				canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
			}
		}

		//Obtenemos la mascara de la figura
		final Bitmap sourcefigura=getFigura(3,context);

		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 960) / width;
			scaleHeight = ((float) 960) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			RectF r = new RectF(0, 0, 90, 90);

			Matrix matrixfinal = new Matrix();
			matrixfinal.mapRect(r);

			matrixfinal.postTranslate(20, 20);

			canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
			resizedBitmapcorazon.recycle();

		}
		else {
			final Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			width = source.getWidth();
			height = source.getHeight();
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			Matrix matrixfotomarco = new Matrix();
			// resize the bit map
			matrixfotomarco.postScale(scaleWidth, scaleHeight);

			final Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0,
					width, height, matrixfotomarco, false);

			//EFECTO MASCARA//
			Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(), resizedBitmapcorazon.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(output);

			final int color = 0xFF424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas2.drawBitmap(resizedBitmapcorazon, rect, rect, paint);

			resizedBitmapcorazon.recycle();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas2.drawBitmap(sourcefin, rect, rect, paint);

			// sourcefin is not read after the mask, so it is freed here.
			sourcefin.recycle();

			//FIN EFECTO MASCARA//

			if (getmarconegroactivado()==true) {
				width = output.getWidth();
				height = output.getHeight();
				scaleWidth = ((float) 960) / width;
				scaleHeight = ((float) 960) / height;

				// createa matrix for the manipulation
				matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				resizedBitmapcorazon = Bitmap.createBitmap(output, 0, 0,
						width, height, matrix, false);

				RectF r = new RectF(0, 0, 90, 90);

				Matrix matrixfinal = new Matrix();
				matrixfinal.mapRect(r);

				matrixfinal.postTranslate(20, 20);

				canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
				resizedBitmapcorazon.recycle();

			}
			else {
				bmp = output;
			}
		}



		return bmp;
	}

	//collage 29

	private static Bitmap getcollagecuadros29(Context context,boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;

		if (getborderedondeado()==false) {
			setborderedondeado();
		}

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos fondo
		if (esfinalfondo==false) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
		}

		Bitmap source2=null; //Imagen marco mostrar siempre

		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			// With no photo, the overlay is composed over a blank transparent 1000x1000 bitmap.
			Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
			source2=getImagenMarcosBordeDifuminado(context.getResources(),R.drawable.plantilla_collage25,bmpnegro);
		}
		else {
			final Bitmap source = ponerbordecolor (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit));
			source2=getImagenMarcosBordeDifuminado(context.getResources(),R.drawable.plantilla_collage25,source);
		}

		width = source2.getWidth();
		height = source2.getHeight();
		// The composed image is stretched to fill the whole canvas from (0,0), with no frame
		// offset.
		scaleWidth = ((float) 1000) / width;
		scaleHeight = ((float) 1000) / height;

		// createa matrix for the manipulation
		matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(source2, 0, 0,
				width, height, matrix, false);

		RectF r = new RectF(0, 0, 90, 90);

		Matrix matrixfinal = new Matrix();
		matrixfinal.mapRect(r);

		matrixfinal.postTranslate(0, 0);

		canvas.drawBitmap(resizedBitmap, matrixfinal, null);
		resizedBitmap.recycle();

		return bmp;
	}

	/**
	 * Returns a new bitmap the size of source: source first, then the resource drawn over it. The
	 * caller keeps ownership of source.
	 */
	private static Bitmap getImagenMarcosBordeDifuminado(Resources res,int resmostrar,Bitmap source){

		int w = source.getWidth();

		int h = source.getHeight();

		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		// FILTER_BITMAP_FLAG smooths the overlay when it is scaled.
		Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		Canvas c = new Canvas(bmp);
		c.drawBitmap(source, 0, 0, paint);

		// decodeResource returns null when the resource cannot be decoded, and the getHeight call
		// below would then throw.
		Bitmap watermark = BitmapFactory.decodeResource(res, resmostrar);

		// Scale the overlay to the height of the source
		float scale = h * 1.0f / watermark.getHeight();

		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);

		RectF r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
		matrix.mapRect(r);

		matrix.postTranslate(0, 0);

		c.drawBitmap(watermark, matrix, paint);

		// The decoded overlay is only needed for this draw.
		watermark.recycle();

		return bmp;
	}

	private static Bitmap getcollagecuadros30(boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos fondo
		if (esfinalfondo==false) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
		}

		Bitmap source2=null; //Imagen marco mostrar siempre

		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			//Creamos fondo negro para usar transparencia
			Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
			Canvas canvas2 = new Canvas(bmpnegro);
			canvas2.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);

			//Aplicamos borde redondeado
			source2=getBitmapBordesRedondeadosfondoigual(bmpnegro,false);
		}
		else {
			final Bitmap source = getBitmapBordesRedondeadosfondoigual(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit),true);
			source2=source;
		}

		//Escalamos imagen y rotamos
		width = source2.getWidth();
		height = source2.getHeight();
		// Scaled to 700x700 before rotation. Rotation enlarges the bounding box: at 45 degrees a
		// 700x700 square becomes about 990x990, so at offset 20 it reaches about 1010.
		scaleWidth = ((float) 700) / width;
		scaleHeight = ((float) 700) / height;

		// createa matrix for the manipulation
		matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		// rotate the Bitmap
		matrix.postRotate(getgradosrotacion ());

		// filter is false, so rotated edges are not smoothed.
		Bitmap resizedBitmap = Bitmap.createBitmap(source2, 0, 0,
				width, height, matrix, false);

		RectF r = new RectF(0, 0, 90, 90);

		Matrix matrixfinal = new Matrix();
		matrixfinal.mapRect(r);

		matrixfinal.postTranslate(20, 20);

		canvas.drawBitmap(resizedBitmap, matrixfinal, null);
		resizedBitmap.recycle();

		return bmp;
	}

	/**
	 * Returns a new bitmap with the input masked to a rounded rectangle. The input itself is not
	 * changed.
	 */
	public static Bitmap getBitmapBordesRedondeadosfondoigual(Bitmap bitmapconvertir, boolean esfotografia) {

		// Missing key counts as quality 1.
		int numtipocalidadcollages = prefs.getInt("numtipocalidadcollages", 1);

		Bitmap output = Bitmap.createBitmap(bitmapconvertir.getWidth(), bitmapconvertir
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmapconvertir.getWidth(), bitmapconvertir
				.getHeight());
		RectF rectF = new RectF(rect);

		float roundPx =0;
		roundPx = 100;

		// Photos take their radius from the quality setting: 1 gives 100, 2 gives 50, 3 gives 20,
		// and any other value keeps 100. The radius is in input pixels, so a 4000 px photo at 100
		// shows corners of about 17.5 px once scaled to 700.
		if (esfotografia==true) {
			// Corner radius depends on the collage quality setting
			switch (numtipocalidadcollages) {

				case 1:
					roundPx = 100;
					break;
				case 2:
					roundPx = 50;
					break;
				case 3:
					roundPx = 20;
					break;
				default:
					break;
			}
		}
		else {
			roundPx = 100;
		}

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// When rounded borders are off, the mask is a plain rectangle and the whole input is kept.
		if (getborderedondeado()==true) {
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		}
		else {
			canvas.drawRoundRect(rectF, 0, 0, paint);
		}

		// Same mask-then-SRC_IN order as getCroppedBitmap: only pixels inside the rounded
		// rectangle survive.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmapconvertir, rect, rect, paint);

		return output;
	}

}
