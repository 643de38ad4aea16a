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
 * Builds the 1000x1000 collage bitmaps. Photos are read from Definiciones' memory cache under the
 * nombrefotocollageNedit keys, and each slot has a placeholder for when its key is missing.
 */
public class DefinicionesCollages {

    public static String nombrefotocollage1edit = "fotocollage1edit";
    public static String nombrefotocollage2edit = "fotocollage2edit";
    public static String nombrefotocollage3edit = "fotocollage3edit";
    public static String nombrefotocollage4edit = "fotocollage4edit";

    /**
     * Must be assigned before getBitmapBordesRedondeados runs, because getInt is called on it
     * without a null check.
     */
    static SharedPreferences prefs;

    /**
     * Clips a photo to a rounded rectangle the same size as the input. When rounding is off, the
     * input instance itself is returned rather than a copy, so recycling the result also recycles
     * the input.
     */
    public static Bitmap getBitmapBordesRedondeados(Bitmap bitmapconvertir, boolean esfotografia) {
        // Defaults to quality level 1 when the preference is absent.
        int numtipocalidadcollages = prefs.getInt("numtipocalidadcollages", 1);
        Bitmap output = bitmapconvertir;
        if (DefinicionesCollages.getborderedondeado()) {
            output = Bitmap.createBitmap(bitmapconvertir.getWidth(), bitmapconvertir
                    .getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmapconvertir.getWidth(), bitmapconvertir.getHeight());

            final RectF rectF = new RectF(rect);
            // The radius is in source pixels, not collage pixels. A 3000 px wide photo scaled into
            // a 310 px slot shrinks a radius of 100 to about 10 on screen.
            float roundPx=100;
            // For photos, quality 1, 2 and 3 give radii 100, 50 and 20. Any other value keeps 100.
            // Non-photos always use 100.
            if(esfotografia==true)
            {
                switch(numtipocalidadcollages)
                {
                    case 1:
                        roundPx=100;
                        break;

                    case 2:
                        roundPx=50;
                        break;

                    case 3:
                        roundPx=20;
                        break;
                }
            }
            else roundPx=100;


            paint.setAntiAlias(true);
            // Leaves the canvas fully transparent, so only the pixels inside the rounded shape end
            // up opaque.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            // This shape acts as the mask. Only its alpha matters for the next draw, so the colour
            // choice has no visible effect.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // Order matters here. SRC_IN keeps source pixels only where the mask has been drawn,
            // so the mask must come before the photo.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmapconvertir, rect, rect, paint);
        }
        return output;
    }


    /**
     * Single full-canvas layout: one photo, padded to a square and overlaid with the film
     * template, fills the whole 1000x1000 bitmap.
     */
    private static Bitmap getcollagecuadros13(Context context, boolean esfinalfondo) {
        // Calls setborderedondeado() when getborderedondeado() is false. The setting is not
        // restored before returning.
        if (!DefinicionesCollages.getborderedondeado())
            DefinicionesCollages.setborderedondeado();
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        // With esfinalfondo true, the background stays transparent.
        if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);


        }
        // antes de pintar se comprueba si el bitmap existe; si no existe se usa uno vacío de 1000x1000
        Bitmap bmpnegro;
        Bitmap newBmp;
        Bitmap fotomarco;
        Bitmap plantillapel;
        // With no cached photo, a transparent 1000x1000 bitmap gets the template on its own.
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            bmpnegro = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
            fotomarco = bmpnegro;
            plantillapel = DefinicionesCollages.getImagenMarcosPeliculas(context.getResources(), fotomarco);
            newBmp = plantillapel;
        } else {
            // Padding to a square first makes the stretch to 1000x1000 below uniform. For example,
            // 3000x2000 becomes 3000x3000 and is then scaled by 1/3 on both axes.
            fotomarco = DefinicionesCollages.ponerbordecolor(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit));
            plantillapel = DefinicionesCollages.getImagenMarcosPeliculas(context.getResources(), fotomarco);
            newBmp = plantillapel;
        }

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        // The x and y factors are computed separately, so a non-square input would be distorted
        // rather than cropped.
        float scaleWidth = ((float) 1000) / width;
        float scaleHeight = ((float) 1000) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(0, 0);
        // m holds only a translation. The photo's top-left corner lands on the canvas at the
        // postTranslate offset.
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        return bmp;
    }

    /**
     * Returns a copy of source at the same size, with the film template drawn over it from the
     * top-left corner.
     */
    private static Bitmap getImagenMarcosPeliculas(Resources res, Bitmap source) {


        int w = source.getWidth();
        int h = source.getHeight();


        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas c = new Canvas(bmp);
        c.drawBitmap(source, 0, 0, paint);
        // The template is decoded on every call and recycled before returning, so it is never
        // shared between calls.
        Bitmap watermark = BitmapFactory.decodeResource(res, R.drawable.plantilla_negativopel);

        // la plantilla de negativo se escala a la altura de la imagen
        float scale = h * 1.0f / watermark.getHeight();

        Matrix matrix = new Matrix();

        matrix.postScale(scale, scale);

        // The template is scaled uniformly to match the source height. For example, a 500 px tall
        // template over a 1000 px photo uses a scale of 2. Template width beyond w is clipped, and
        // if the template is narrower, the rest of the photo stays uncovered.
        RectF r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        matrix.mapRect(r);
        matrix.postTranslate(0, 0);
        c.drawBitmap(watermark, matrix, paint);

        watermark.recycle();

        return bmp;
    }


    /**
     * Pads the shorter side with the background colour so the result is square, with the photo
     * centred.
     */
    private static Bitmap ponerbordecolor(Bitmap bitmap) {
        int paddingX = 0;
        int paddingY = 0;
        // se rellena el lado más corto para que la imagen quede cuadrada
        if (bitmap.getWidth() == bitmap.getHeight()) {

        } else if (bitmap.getWidth() > bitmap.getHeight())
            paddingY = bitmap.getWidth() - bitmap.getHeight();
        else
            paddingX = bitmap.getHeight() - bitmap.getWidth();

        // Example: 1200x800 gives paddingY = 400, so the result is 1200x1200 with the photo drawn
        // at y = 200. With an odd padding such as 401, integer division puts 200 rows above and
        // 201 below.
        Bitmap paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + paddingX, bitmap .getHeight() + paddingY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddedBitmap);
        canvas.drawColor(DefinicionesCollages.getnumcolorfondo());
        canvas.drawBitmap(bitmap, paddingX / 2, paddingY / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return paddedBitmap;
    }


    /**
     * Layout: one wide photo on top (960x470 at 20,20) and three photos below at y = 510, with
     * widths 310, 300 and 310 at x = 20, 350 and 670. This leaves 20 px gaps and a 20 px margin:
     * 20+310+20+300+20+310 = 980.
     */
    private static Bitmap getcollagecuadros14(boolean esfinalfondo) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        // The black frame is a 10 px band, with the background colour filling 10..990. It is drawn
        // even when esfinalfondo is true, so the photos sit 10 px inside the frame.
        if (DefinicionesCollages.getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Bitmap newBmp;
        // FOTOGRAFIA SUPERIOR ANCHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        // Each slot stretches its bitmap to exactly the slot size on both axes, so photos and
        // placeholders are not kept at their own aspect ratio.
        float scaleWidth = ((float) 960) / width;
        float scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        // Passing false as the createBitmap filter argument above means the resized copy is made
        // without bilinear filtering.
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR IZQUIERDA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        // Every photo is reloaded from the cache by key, independently of the other slots, so any
        // combination of missing photos still fills all four slots.
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 310) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR CENTRAL
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 300) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(350, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR DERECHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 310) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(670, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        return bmp;
    }

    /**
     * Layout mirrors getcollagecuadros14: three photos on top (310, 300 and 310 wide at x = 20,
     * 350 and 670) and one wide 960x470 photo at y = 510.
     */
    private static Bitmap getcollagecuadros15(boolean esfinalfondo) {
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (DefinicionesCollages.getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Bitmap newBmp;
        // FOTOGRAFIA SUPERIOR IZQUIERDA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        float scaleWidth = ((float) 310) / width;
        float scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 20);
        // The top three slots are drawn with filtering, antialiasing and dithering. The bottom
        // wide slot is drawn with a null paint.
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA SUPERIOR CENTRAL
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 300) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(350, 20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA SUPERIOR DERECHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 310) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(670, 20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR ANCHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 960) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        return bmp;
    }

    /**
     * Layout: one tall 470x960 photo on the left at (20,20), and a right column at x = 510 with
     * heights 310, 300 and 310 at y = 20, 350 and 670. The column ends at 980, matching the left
     * photo's bottom edge.
     */
    private static Bitmap getcollagecuadros16(boolean esfinalfondo) {
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (DefinicionesCollages.getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Bitmap newBmp;
        // FOTOGRAFIA VERTICAL LARGA IZQUIERDA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular2();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        float scaleWidth = ((float) 470) / width;
        float scaleHeight = ((float) 960) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 20);
        // The tall left slot is drawn with a null paint, while the three right-hand slots use
        // paintbuenacalidad.
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA DERECHA SUPERIOR
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular2();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 310) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(510, 20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA DERECHA CENTRAL
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 300) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(510, 350);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA DERECHA INFERIOR
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 310) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(510, 670);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        return bmp;
    }

}
