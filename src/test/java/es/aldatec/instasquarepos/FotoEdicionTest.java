/*
 * Feeds a photo file to MainActivity through a share intent and checks what Pantalla_Editar1 makes
 * of it. The photo is padded to a square on a chosen colour, a background image or a blurred copy
 * of itself. Turning it rotates the photo inside the square, and an impossible allocation offers a
 * restart. editar1 routes the share through MainActivity and builds the editor from the intent it
 * queues. Its static helpers are package-visible for other tests, and menuFondo picks from the
 * editor's background menu: item 0 for a colour, 1 for a background image, 2 for blur. Pixels are
 * judged on the main ImageView's bitmap with tolerant red and blue checks.
 */
package es.aldatec.instasquarepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A shared photo in Pantalla_Editar1, its backgrounds, rotation and low memory. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FotoEdicionTest {

	/**
	 * Holds the photo files each test shares; JUnit deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Before
	public void estadoInicial() {
		// Each test starts with a white background colour and resfotografias set to 1200.
		Galeria.registrar();
		DefinicionesCollages.setnumcolorfondohex("FFFFFF");
		Definiciones.setresfotografias(1200);
	}

	/** Shares a w x h photo (red left, blue right) with MainActivity and opens the Editar1 it starts. */
	static Activity editar1(File carpeta, int w, int h, String[] gps) throws Exception {
		Intent enviar = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Galeria.uri(Galeria.foto(carpeta, w, h, gps)));
		Activity main = Robolectric.buildActivity(MainActivity.class, enviar).setup().get();
		// The editor is built from the intent that MainActivity queued for the shared photo.
		Activity editar1 = Robolectric.buildActivity(Pantalla_Editar1.class, shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(editar1).clearNextStartedActivities(); // the tutorial
		return editar1;
	}

	static Bitmap cuadro(Activity editar1) {
		// The cast assumes the ImageView holds a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) editar1.findViewById(R.id.imagefoto1)).getDrawable()).getBitmap();
	}

	static boolean rojo(int c) {
		// Loose thresholds so that small colour shifts in the decoded file still count.
		return Color.red(c) > 200 && Color.blue(c) < 60;
	}

	static boolean azul(int c) {
		return Color.blue(c) > 200 && Color.red(c) < 60;
	}

	/** Sets the colour picker stand-in's three bars and presses OK. */
	static void elegirColor(int color) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> barras = new ArrayList<>();
		buscarBarras(picker.getWindow().getDecorView(), barras);
		// Bars are assumed in red, green, blue order, one per channel, 0..255.
		barras.get(0).setProgress(Color.red(color));
		barras.get(1).setProgress(Color.green(color));
		barras.get(2).setProgress(Color.blue(color));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void buscarBarras(View v, List<SeekBar> barras) {
		// Stops at a SeekBar and recurses only into view groups.
		if (v instanceof SeekBar) {
			barras.add((SeekBar) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				buscarBarras(((ViewGroup) v).getChildAt(i), barras);
			}
		}
	}

	private static void menuFondo(Activity editar1, int item) {
		editar1.findViewById(R.id.imagecambiarcolor).performClick();
		// clickOnItem selects the given item of the dialog's list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void fotoCompartidaAbreElEditorYUnaMalaDaErrorYCierra() throws Exception {
		// Position data is preset on purpose; loading a photo without GPS must reset it to false
		// and latitude 0.
		Definiciones.setHayPosicionFoto(true);
		Definiciones.setLatitudfoto(40.425);
		Activity editar1 = editar1(carpeta.getRoot(), 800, 600, null);
		Bitmap cuadrado = cuadro(editar1);
		assertEquals(800, cuadrado.getHeight());
		// An 800 x 600 photo padded to an 800 square leaves 100-pixel white bands above and below,
		// so (400, 50) is white and (100, 400) is red.
		assertEquals(Color.WHITE, cuadrado.getPixel(400, 50));
		assertTrue(rojo(cuadrado.getPixel(100, 400)));
		assertFalse("a photo without EXIF GPS has no position", Definiciones.getHayPosicionFoto());
		assertEquals(0.0, Definiciones.getLatitudfoto(), 0);

		Intent mala = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Galeria.uri(new File(carpeta.getRoot(), "no-existe.jpg")));
		Activity main = Robolectric.buildActivity(MainActivity.class, mala).setup().get();
		// A missing file gives an "Error" toast; MainActivity finishes without starting the
		// editor.
		assertEquals("Error", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void colorDeFondoElegido() throws Exception {
		Activity editar1 = editar1(carpeta.getRoot(), 800, 600, null);
		menuFondo(editar1, 0);
		elegirColor(Color.GREEN);
		Bitmap cuadrado = cuadro(editar1);
		assertEquals(800, cuadrado.getWidth());
		// Both padding bands, above and below the photo, take the chosen green.
		assertEquals(Color.GREEN, cuadrado.getPixel(400, 50));
		assertEquals(Color.GREEN, cuadrado.getPixel(400, 750));
		assertTrue(rojo(cuadrado.getPixel(100, 400)));
	}

	/**
	 * Background N from Pantalla_SelFondo; a photo whose longer side is already 1000 must survive
	 * it (getimagenconfondonosolido once recycled it), so turning it afterwards still works.
	 */
	@Test
	public void fondoElegidoDetrasDeLaFotoCentrada() throws Exception {
		int n = 5;
		Activity editar1 = editar1(carpeta.getRoot(), 1000, 750, null);
		menuFondo(editar1, 1);
		Intent selFondo = shadowOf(editar1).getNextStartedActivity();
		Activity pantallaFondos = Robolectric.buildActivity(Pantalla_SelFondo.class, selFondo).setup().get();
		GridView grid = (GridView) pantallaFondos.findViewById(R.id.gridfondos);
		// No view is needed; the position picks background n, here 5.
		grid.performItemClick(null, n - 1, n - 1);
		assertTrue(pantallaFondos.isFinishing());
		// The background screen's result code is passed back with no data.
		shadowOf(editar1).receiveResult(selFondo, shadowOf(pantallaFondos).getResultCode(), null);

		Bitmap fondo = BitmapFactory.decodeResource(editar1.getResources(), R.drawable.muestra_fondo5);
		Bitmap cuadrado = cuadro(editar1);
		assertEquals(1000, cuadrado.getWidth());
		assertEquals(1000, cuadrado.getHeight());
		// A 1000 x 750 photo leaves 125-pixel bands, so (500, 50) shows the background scaled to
		// the square, at x = W/2 and y = H/20 of the background image.
		int esperado = fondo.getPixel(500 * fondo.getWidth() / 1000, 50 * fondo.getHeight() / 1000);
		// The expected pixel must be opaque and not white, so it cannot pass as the default white
		// padding.
		assertTrue(Color.alpha(esperado) == 255 && esperado != Color.WHITE);
		assertEquals(esperado, cuadrado.getPixel(500, 50));
		assertTrue(rojo(cuadrado.getPixel(100, 500)));
		assertTrue(azul(cuadrado.getPixel(900, 500)));

		editar1.findViewById(R.id.imagegirarimagen).performClick();
		cuadrado = cuadro(editar1);
		// Turned, the photo stands 750 x 1000 with bands left and right, so (50, 500) shows
		// background while red moves to the top and blue to the bottom.
		assertEquals(fondo.getPixel(50 * fondo.getWidth() / 1000, 500 * fondo.getHeight() / 1000), cuadrado.getPixel(50, 500));
		assertTrue(rojo(cuadrado.getPixel(500, 100)));
		assertTrue(azul(cuadrado.getPixel(500, 900)));
	}

	/** RenderScript leaves the pixels unblurred on this host: the blur itself is not checked, the rest is. */
	@Test
	public void desenfoqueAceptadoORechazado() throws Exception {
		Activity editar1 = editar1(carpeta.getRoot(), 800, 600, null);
		View barraInferior = editar1.findViewById(R.id.horizontalbarrainferior);
		View aceptarRechazar = editar1.findViewById(R.id.linearinferioraceptarblur);
		View adelante = editar1.findViewById(R.id.imageflechaderecha1);
		SeekBar seekblur = (SeekBar) editar1.findViewById(R.id.seekblur);

		menuFondo(editar1, 2);
		assertEquals(View.INVISIBLE, barraInferior.getVisibility());
		assertEquals(View.INVISIBLE, adelante.getVisibility());
		assertEquals(View.VISIBLE, aceptarRechazar.getVisibility());
		assertEquals(View.VISIBLE, seekblur.getVisibility());
		// Progress 0 is the lowest radius.
		seekblur.setProgress(0); // the blur takes radius 1 to 25
		editar1.findViewById(R.id.linearbotonbluraceptar).performClick();
		assertEquals(View.VISIBLE, barraInferior.getVisibility());
		assertEquals(View.VISIBLE, adelante.getVisibility());
		assertEquals(View.INVISIBLE, aceptarRechazar.getVisibility());
		assertEquals(View.INVISIBLE, seekblur.getVisibility());
		Bitmap cuadrado = cuadro(editar1);
		assertEquals(1000, cuadrado.getWidth());
		assertEquals(1000, cuadrado.getHeight());
		// After the blur the square is 1000 and the photo fills its width, red left and blue
		// right.
		assertTrue(rojo(cuadrado.getPixel(100, 500)));
		assertTrue(azul(cuadrado.getPixel(900, 500)));
		// behind it, the photo's centre square stretched to 1000 (blurred on a device)
		assertTrue(rojo(cuadrado.getPixel(100, 50)));
		assertTrue(azul(cuadrado.getPixel(900, 50)));

		// Turned with the blur on: the background follows the turned photo (red top, blue bottom).
		editar1.findViewById(R.id.imagegirarimagen).performClick();
		cuadrado = cuadro(editar1);
		// After the turn, red lies at the top and blue at the bottom, in the background as well.
		assertTrue(rojo(cuadrado.getPixel(950, 100)));
		assertTrue(azul(cuadrado.getPixel(50, 900)));

		menuFondo(editar1, 2);
		editar1.findViewById(R.id.linearbotonblurrechazar).performClick();
		assertEquals(View.VISIBLE, barraInferior.getVisibility());
		assertEquals(View.VISIBLE, adelante.getVisibility());
		cuadrado = cuadro(editar1);
		// Rejecting the blur brings back the 800 square with white bands, at the sides now because
		// the photo is turned.
		assertEquals(800, cuadrado.getWidth());
		assertEquals(Color.WHITE, cuadrado.getPixel(50, 400));
	}

	@Test
	public void girarVuelveLaFoto90Grados() throws Exception {
		Activity editar1 = editar1(carpeta.getRoot(), 800, 600, null);
		editar1.findViewById(R.id.imagegirarimagen).performClick();
		Bitmap cuadrado = cuadro(editar1);
		assertEquals(800, cuadrado.getWidth());
		// Turned, the 600 x 800 photo leaves white side bands in the 800 square.
		assertEquals(Color.WHITE, cuadrado.getPixel(50, 400));
		assertTrue(rojo(cuadrado.getPixel(400, 100)));
		assertTrue(azul(cuadrado.getPixel(400, 700)));
		// The turn is applied to the cached main photo too, which is now 600 wide.
		assertEquals(600, Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto).getWidth());
	}

	/**
	 * No MainActivity here, so the restart may be broadcast. A cached photo 1 x 60000 pads to a
	 * 60000 x 60000 square, which the host cannot allocate: the real OutOfMemoryError.
	 */
	@Test
	public void sinMemoriaOfreceReiniciar() {
		// The cache must exist before the oversized photo can be stored in it.
		MainActivity.inicializarcachefoto();
		Definiciones.addBitmapToMemoryCache(Definiciones.nombrefoto, Bitmap.createBitmap(1, 60000, Bitmap.Config.ARGB_8888));
		Activity editar1 = Robolectric.buildActivity(Pantalla_Editar1.class).setup().get();

		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(aviso.isShowing());
		// The first dialog is the out-of-memory notice with the nohaymemoria text.
		assertEquals(editar1.getString(R.string.nohaymemoria), shadowOf(aviso).getMessage().toString());
		aviso.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<Intent> enviados = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Only the last broadcast is checked, and it must be the restart action.
		assertEquals(MainActivity.ACTION_REINICIAR_APP, enviados.get(enviados.size() - 1).getAction());
		assertTrue(editar1.isFinishing());
		// The restart path clears the main photo from the cache and finishes the editor.
		assertNull(Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto));
	}
}
