/*
 * Checks saving and sharing from Editar1. Each test builds Editar1 on an 800x600 red/blue photo
 * with GPS tags and a white background, and sets the caption state directly in Definiciones. It
 * then presses the forward arrow, confirms the dialog and opens the screen that was started. The
 * saved JPEG in the Pictures folder named after the app is checked for its square size, caption
 * band, white text and GPS tags. The share button must produce a chooser around ACTION_SEND. The
 * second test removes the position first and expects no GPS tags. TextoTest.textoInicial runs
 * before and after each test because the caption settings are static and would otherwise carry
 * into other tests.
 */
package es.aldatec.instasquarepos;

import static es.aldatec.instasquarepos.FotoEdicionTest.editar1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Editar1's forward arrow, confirm, the saved JPEG (text, EXIF GPS) and the share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuardarCompartirTest {

	/**
	 * Latitude 40.425 N, longitude 3 + 42/60 + 30/3600 = 3.708333 W; getLatLong below returns W as
	 * negative, hence -3.708333.
	 */
	private static final String[] GPS = { "40/1,25/1,3000/100", "N", "3/1,42/1,3000/100", "W" };

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Activity editar1;

	@Before
	public void fotoConTexto() throws Exception {
		Galeria.registrar();
		DefinicionesCollages.setnumcolorfondohex("FFFFFF");
		TextoTest.textoInicial();
		editar1 = editar1(carpeta.getRoot(), 800, 600, GPS);
		// as Pantalla_Editar2_Texto leaves it: an opaque black band from y 640, text on the left
		Definiciones.sethaytextoenfoto(true);
		Definiciones.settextoenfoto("HOLA");
		Definiciones.setalineaciontextofoto(Gravity.LEFT);
		Definiciones.setvisibilidadfondotexto(100);
	}

	@After
	public void sinTexto() {
		TextoTest.textoInicial();
	}

	/**
	 * Clicks the positive button of the dialog the arrow opens and idles the looper so posted work
	 * runs. It then builds the activity Editar1 started.
	 */
	private Activity guardar() {
		editar1.findViewById(R.id.imageflechaderecha1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent abrir = shadowOf(editar1).getNextStartedActivity();
		return Robolectric.buildActivity(Pantalla_GuardarCompartirImagen.class, abrir).setup().get();
	}

	/**
	 * Lists the Pictures subfolder named after the app's label and requires exactly one file, so
	 * any other file there fails the test.
	 */
	private static File guardado(Activity pantalla) {
		File[] ficheros = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				pantalla.getApplicationInfo().loadLabel(pantalla.getPackageManager()).toString()).listFiles();
		assertEquals(1, ficheros.length);
		return ficheros[0];
	}

	@Test
	public void guardaElJpegConTextoYPosicionYLoComparte() throws Exception {
		Activity pantalla = guardar();
		File jpeg = guardado(pantalla);

		Bitmap guardada = BitmapFactory.decodeFile(jpeg.getAbsolutePath());
		assertEquals(800, guardada.getWidth());
		assertEquals(800, guardada.getHeight());
		// Row 620 lies above the band that starts at 640, so x 700 still shows the blue right
		// half; row 670 is inside the opaque black band.
		assertTrue(FotoEdicionTest.azul(guardada.getPixel(700, 620)));
		int banda = guardada.getPixel(700, 670);
		assertTrue(Color.red(banda) < 30 && Color.blue(banda) < 30);
		int blancos = 0; // the white text at the left of the band
		// Scans a 150x42 block at the band's left edge (6300 pixels) and requires more than 100
		// near-white ones, enough to show text was drawn without matching exact glyphs.
		for (int y = 640; y < 682; y++) {
			for (int x = 0; x < 150; x++) {
				blancos += Color.red(guardada.getPixel(x, y)) > 200 && Color.blue(guardada.getPixel(x, y)) > 200 ? 1 : 0;
			}
		}
		assertTrue(blancos > 100);

		ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
		assertEquals(GPS[0], exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
		assertEquals("N", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
		assertEquals(GPS[2], exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
		assertEquals("W", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
		float[] posicion = new float[2];
		assertTrue(exif.getLatLong(posicion));
		assertArrayEquals(new float[] { 40.425f, -3.708333f }, posicion, 1e-5f);

		pantalla.findViewById(R.id.botoncompartirimagen).performClick();
		// The chooser's EXTRA_INTENT carries the ACTION_SEND, with the saved file's Uri as
		// EXTRA_STREAM.
		Intent elegir = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
		Intent enviar = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, enviar.getAction());
		assertEquals("image/jpeg", enviar.getType());
		assertEquals(Uri.fromFile(jpeg), enviar.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void sinGpsCuandoSeQuitoLaPosicion() throws Exception {
		// Removing the position through the position dialog before saving must leave the JPEG with
		// no GPS latitude or longitude tags.
		editar1.findViewById(R.id.imageposicionarimagen).performClick();
		Intent posicionar = shadowOf(editar1).getNextStartedActivity();
		Activity flotante = Robolectric.buildActivity(PantallaFlotante_PosicionarImagen.class, posicionar).setup().get();
		flotante.findViewById(R.id.linearbotonquitarubicacion).performClick();

		File jpeg = guardado(guardar());
		assertEquals(800, BitmapFactory.decodeFile(jpeg.getAbsolutePath()).getWidth());
		ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
		assertNull(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE));
		assertNull(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE));
	}
}
