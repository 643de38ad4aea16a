package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the finished square with its text, saves it as a JPEG in the pictures folder (with the
 * photo's position as EXIF GPS when there is one) and shares the saved file.
 */
public class Pantalla_GuardarCompartirImagen extends Activity {

	private ImageView imagenfinal;
	private TextView textrutaimagen;
	private Button botoncompartirimagen;

	/**
	 * The saved JPEG, or null when saving failed.
	 */
	private File ficheroguardado = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pantalla_guardarcompartirimagen);

		imagenfinal = (ImageView) findViewById(R.id.imagenfinal);
		textrutaimagen = (TextView) findViewById(R.id.textrutaimagen);
		botoncompartirimagen = (Button) findViewById(R.id.botoncompartirimagen);

		botoncompartirimagen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				compartirimagen();
			}
		});

		//El texto se estampa aquí sobre el cuadrado que dejó Pantalla_Editar1
		Bitmap bitmapfinal = null;
		try {
			Bitmap bitmapcuadrado = Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto2);
			if (bitmapcuadrado != null) {
				bitmapfinal = Definiciones.addwatermarktextoenfoto(bitmapcuadrado);
			}
		} catch (OutOfMemoryError e) {
			System.gc();
		}

		if (bitmapfinal != null) {
			imagenfinal.setImageBitmap(bitmapfinal);
			ficheroguardado = guardarimagen(bitmapfinal);
		}

		if (ficheroguardado != null) {
			textrutaimagen.setText(getString(R.string.imagenguardadaen) + " " + ficheroguardado.getAbsolutePath());
		} else {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
		}
	}

	//GUARDAMOS LA IMAGEN EN LA CARPETA DE IMÁGENES, EN UNA CARPETA CON EL NOMBRE DE LA APP
	private File guardarimagen(Bitmap bitmap) {
		try {
			File carpeta = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
					getApplicationInfo().loadLabel(getPackageManager()).toString());
			if (!carpeta.isDirectory() && !carpeta.mkdirs()) {
				return null;
			}
			File fichero = new File(carpeta, "IMG_" + System.currentTimeMillis() + ".jpg");

			FileOutputStream fos = new FileOutputStream(fichero);
			boolean escrito;
			try {
				escrito = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
			} finally {
				fos.close();
			}
			if (!escrito) {
				fichero.delete();
				return null;
			}

			//Si la foto tiene posición se guarda en el EXIF
			if (Definiciones.getHayPosicionFoto()) {
				double latitud = Definiciones.getLatitudfoto();
				double longitud = Definiciones.getLongitudfoto();
				ExifInterface exif = new ExifInterface(fichero.getAbsolutePath());
				exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, gradosaexif(latitud));
				exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, Definiciones.getLatitudfotoRef());
				exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, gradosaexif(longitud));
				exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, Definiciones.getLongitudfotoref());
				exif.saveAttributes();
			}

			//Añadimos la imagen a la galería
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { fichero.getAbsolutePath() }, new String[] { "image/jpeg" }, null);

			return fichero;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Turns unsigned degrees into the EXIF form that MainActivity.ExifHourMinSecToDegrees reads,
	 * e.g. 40.425 gives "40/1,25/1,3000/100" (seconds in hundredths).
	 */
	static String gradosaexif(double grados) {
		grados = Math.abs(grados);
		int g = (int) grados;
		double minutos = (grados - g) * 60;
		int m = (int) minutos;
		long s = Math.round((minutos - m) * 6000);
		// El redondeo puede dar 60 segundos o 60 minutos
		if (s >= 6000) {
			s -= 6000;
			m++;
		}
		if (m >= 60) {
			m -= 60;
			g++;
		}
		return g + "/1," + m + "/1," + s + "/100";
	}

	//COMPARTIMOS LA IMAGEN GUARDADA
	private void compartirimagen() {
		if (ficheroguardado == null) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
			return;
		}
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(ficheroguardado));
		sendIntent.setType("image/jpeg");
		startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.sendto)));
	}
}
