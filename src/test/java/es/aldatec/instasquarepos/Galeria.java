package es.aldatec.instasquarepos;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The host's gallery for the tests: a content provider that serves image files and their
 * MediaStore.Images.Media.DATA path, as the app reads a picked or shared photo.
 */
public class Galeria extends ContentProvider {

	static final String AUTORIDAD = "es.aldatec.instasquarepos.pruebas.galeria";

	/** Registers the provider for the current test. */
	static void registrar() {
		Robolectric.setupContentProvider(Galeria.class, AUTORIDAD);
	}

	/** The content Uri that serves the file. */
	static Uri uri(File fichero) {
		return new Uri.Builder().scheme("content").authority(AUTORIDAD).path(fichero.getAbsolutePath()).build();
	}

	/**
	 * Writes a JPEG of w x h: red left half, blue right half; with gps (e.g. {"40/1,25/1,3000/100",
	 * "N", "3/1,42/1,3000/100", "W"}) its EXIF GPS tags.
	 */
	static File foto(File carpeta, int w, int h, String[] gps) throws IOException {
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.RED);
		Paint azul = new Paint();
		azul.setColor(Color.BLUE);
		canvas.drawRect(w / 2, 0, w, h, azul);
		File fichero = File.createTempFile("foto", ".jpg", carpeta);
		try (FileOutputStream out = new FileOutputStream(fichero)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		if (gps != null) {
			ExifInterface exif = new ExifInterface(fichero.getAbsolutePath());
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, gps[0]);
			exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, gps[1]);
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, gps[2]);
			exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, gps[3]);
			exif.saveAttributes();
		}
		return fichero;
	}

	private static File fichero(Uri uri) {
		return new File(uri.getPath());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		cursor.addRow(new Object[] { fichero(uri).getAbsolutePath() });
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
		return ParcelFileDescriptor.open(fichero(uri), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
