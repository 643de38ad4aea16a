/*
 * Robolectric tests for the text drawn on the photo, run in native graphics mode so the drawn
 * pixels can be read back. One test walks the whole flow: Pantalla_Editar1 starts
 * Pantalla_Editar2_Texto, the text, colours, visibility, alignment and styles are set through its
 * views and dialogs, and its result is handed back to Editar1 before the squared photo is
 * inspected. Another checks that each tutorial screen opens only the first time its editor starts.
 * Two more call Definiciones.addwatermarktextoenfoto directly on white bitmaps. Every test depends
 * on the static text settings in Definiciones, which are reset before and after each test.
 */
package es.aldatec.instasquarepos;

import static es.aldatec.instasquarepos.FotoEdicionTest.cuadro;
import static es.aldatec.instasquarepos.FotoEdicionTest.editar1;
import static es.aldatec.instasquarepos.FotoEdicionTest.elegirColor;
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
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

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

/** Text on the photo, the tutorials of Editar1 and Editar2, and Definiciones.addwatermarktextoenfoto. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextoTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/** The text statics at their first values (they outlive each test). */
	static void textoInicial() {
		Definiciones.haytextoenfoto = false;
		Definiciones.textoenfoto = "";
		Definiciones.alineaciontextofoto = Gravity.LEFT;
		Definiciones.visibilidadfondotexto = 0x50;
		Definiciones.tamanotexto = 12;
		Definiciones.alturatexto = 80;
		Definiciones.valorcolorseleccionadotextohex = "FFFFFF";
		Definiciones.valorcolorseleccionadofondohex = "000000";
		Definiciones.textobold = Definiciones.textoitalic = Definiciones.textosubra = false;
	}

	@Before
	public void estadoInicial() {
		Galeria.registrar();
		DefinicionesCollages.setnumcolorfondohex("FFFFFF");
		textoInicial();
	}

	@After
	public void sinTexto() {
		textoInicial();
	}

	/**
	 * Idling the main looper runs the work the click posted, so the test sees the dialog's effect
	 * before it reads any state.
	 */
	private static void aceptar(AlertDialog dialogo) {
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void textoConSusOpcionesVuelveAlEditor() throws Exception {
		Activity editar1 = editar1(carpeta.getRoot(), 800, 600, null);
		editar1.findViewById(R.id.imagentextoimagen).performClick();
		Intent texto = shadowOf(editar1).getNextStartedActivity();
		Activity editar2 = Robolectric.buildActivity(Pantalla_Editar2_Texto.class, texto).setup().get();
		// The text button stays disabled until the write-text check box is ticked, as the next
		// three lines confirm.
		assertFalse(editar2.findViewById(R.id.imagentextoimagen).isEnabled());

		editar2.findViewById(R.id.checkescribirtexto).performClick();
		assertTrue(((CheckBox) editar2.findViewById(R.id.checkescribirtexto)).isChecked());
		assertTrue(editar2.findViewById(R.id.imagentextoimagen).isEnabled());
		editar2.findViewById(R.id.imagentextoimagen).performClick();
		AlertDialog entrada = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(entrada).getView()).setText("HOLA");
		aceptar(entrada);
		editar2.findViewById(R.id.imagecambiarcolortexto).performClick();
		elegirColor(Color.YELLOW);
		editar2.findViewById(R.id.imagecolorfondotextoimagen).performClick();
		elegirColor(Color.GREEN);
		editar2.findViewById(R.id.imagenvisitextoimagen).performClick();
		AlertDialog visibilidad = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) shadowOf(visibilidad).getView().findViewById(R.id.seekBar1)).setProgress(100);
		aceptar(visibilidad);
		// Right alignment is what later puts every yellow pixel in the right half (x from 400).
		editar2.findViewById(R.id.imagealinder).performClick();
		editar2.findViewById(R.id.imagentextbold).performClick();
		editar2.findViewById(R.id.imagentextitalic).performClick();
		editar2.findViewById(R.id.imagentextunder).performClick();
		((SeekBar) editar2.findViewById(R.id.seekbartamtexto)).setProgress(48); // 60 px
		((SeekBar) editar2.findViewById(R.id.seekbaralturatexto)).setProgress(50); // band from y 400 to 505
		editar2.findViewById(R.id.imageflechaderecha1).performClick();

		assertTrue(editar2.isFinishing());
		// receiveResult hands Editar2's result code and intent to Editar1, so Editar1 applies the
		// text settings just as if Android had delivered the result.
		assertEquals(1, shadowOf(editar2).getResultCode());
		shadowOf(editar1).receiveResult(texto, shadowOf(editar2).getResultCode(), shadowOf(editar2).getResultIntent());
		assertTrue(Definiciones.gettextobold() && Definiciones.gettextoitalic() && Definiciones.gettextosubra());

		Bitmap cuadrado = cuadro(editar1);
		assertEquals(Color.GREEN, cuadrado.getPixel(20, 420));
		assertEquals(Color.GREEN, cuadrado.getPixel(20, 500));
		// Just above the band the photo itself still shows, so the band starts no higher than y
		// 400.
		assertTrue(FotoEdicionTest.rojo(cuadrado.getPixel(20, 395)));
		int amarillosIzquierda = 0, amarillosDerecha = 0;
		for (int y = 400; y < 505; y++) {
			for (int x = 0; x < 800; x++) {
				int c = cuadrado.getPixel(x, y);
				// Counts pixels close to pure yellow; edge pixels blended with the green band have
				// a lower red value and are not counted.
				if (Color.red(c) > 200 && Color.green(c) > 200 && Color.blue(c) < 60) {
					if (x < 400) {
						amarillosIzquierda++;
					} else {
						amarillosDerecha++;
					}
				}
			}
		}
		// No yellow on the left and more than 200 pixels on the right proves both that text was
		// drawn and that it is right-aligned.
		assertEquals(0, amarillosIzquierda);
		assertTrue(amarillosDerecha > 200);
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call checks the next screen
	 * that was opened, and a later call in the test sees only newer intents.
	 */
	private static void cerrarTutorial(Activity pantalla, Class<? extends Activity> tutorial) {
		Intent abrir = shadowOf(pantalla).getNextStartedActivity();
		assertEquals(tutorial.getName(), abrir.getComponent().getClassName());
		Activity visto = Robolectric.buildActivity(tutorial, abrir).setup().get();
		visto.findViewById(R.id.botoncerrartutorial).performClick();
		assertTrue(visto.isFinishing());
	}

	@Test
	public void tutorialesSoloLaPrimeraVez() throws Exception {
		// MainActivity receives a shared photo as ACTION_SEND with EXTRA_STREAM and forwards it to
		// Pantalla_Editar1.
		Intent enviar = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Galeria.uri(Galeria.foto(carpeta.getRoot(), 80, 60, null)));
		Activity main = Robolectric.buildActivity(MainActivity.class, enviar).setup().get();
		Intent abrirEditar1 = shadowOf(main).getNextStartedActivity();
		Activity editar1 = Robolectric.buildActivity(Pantalla_Editar1.class, abrirEditar1).setup().get();
		cerrarTutorial(editar1, Tutorial_Editar1.class);
		// A second Editar1 built from the same intent opens no tutorial, so the first viewing is
		// remembered beyond a single activity instance.
		Activity otraVez = Robolectric.buildActivity(Pantalla_Editar1.class, abrirEditar1).setup().get();
		assertNull(shadowOf(otraVez).getNextStartedActivity());

		// The first Editar1 instance is used on purpose, because its started-activity queue is now
		// empty and the next intent must be Editar2's.
		editar1.findViewById(R.id.imagentextoimagen).performClick();
		Intent abrirEditar2 = shadowOf(editar1).getNextStartedActivity();
		Activity editar2 = Robolectric.buildActivity(Pantalla_Editar2_Texto.class, abrirEditar2).setup().get();
		cerrarTutorial(editar2, Tutorial_Editar2.class);
		otraVez = Robolectric.buildActivity(Pantalla_Editar2_Texto.class, abrirEditar2).setup().get();
		assertNull(shadowOf(otraVez).getNextStartedActivity());
	}

	/** Each band colour on white: below 10 ("#0N..."), 10 to 99 and 100 (opaque); the 96% cap. */
	@Test
	public void bandaSegunVisibilidadYAltura() {
		Bitmap blanco = Bitmap.createBitmap(100, 1000, Bitmap.Config.ARGB_8888);
		blanco.eraseColor(Color.WHITE);
		Definiciones.sethaytextoenfoto(true);
		Definiciones.alturatexto = 50; // band from 500 to 542 (text 24 px)
		// The band is black by default, so over white its red value is 255 minus its alpha. Worked
		// cases: 5 gives alpha 5 and red 250, 50 gives 0x50 and 175, 99 gives 0x99 and 102, and
		// 100 gives opaque black 0. A tolerance of 1 absorbs rounding.
		int[][] visibilidadYGris = { { 5, 250 }, { 50, 255 - 0x50 }, { 99, 255 - 0x99 }, { 100, 0 } };
		for (int[] caso : visibilidadYGris) {
			Definiciones.visibilidadfondotexto = caso[0];
			Bitmap con = Definiciones.addwatermarktextoenfoto(blanco);
			assertEquals("visibility " + caso[0], caso[1], Color.red(con.getPixel(50, 520)), 1);
			// Rows 495 and 545 lie just outside the band from 500 to 542 and must stay white.
			assertEquals(Color.WHITE, con.getPixel(50, 495));
			assertEquals(Color.WHITE, con.getPixel(50, 545));
		}
		// The source bitmap is still white, so the method draws on a new bitmap and leaves its
		// argument as it was.
		assertEquals(Color.WHITE, blanco.getPixel(50, 520));

		// A height of 120 is capped, so the band still ends at the bottom edge: row 955 stays
		// white while 965 and 999 are inside the band. Visibility is still 100 from the loop's
		// last case, so the band is pure black.
		Definiciones.alturatexto = 120;
		Bitmap abajo = Definiciones.addwatermarktextoenfoto(blanco);
		assertEquals(Color.WHITE, abajo.getPixel(50, 955));
		assertEquals(Color.BLACK, abajo.getPixel(50, 965));
		assertEquals(Color.BLACK, abajo.getPixel(50, 999));
	}

	/** Where the text lands: left from x 3, right up to the width less 3, centre around the middle. */
	@Test
	public void alineacionesDelTexto() {
		Bitmap blanco = Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888);
		blanco.eraseColor(Color.WHITE);
		Definiciones.sethaytextoenfoto(true);
		Definiciones.settextoenfoto("WWWW");
		Definiciones.valorcolorseleccionadotextohex = "000000";
		// With the band invisible and at height 0, the only dark pixels are the black letters, so
		// their columns give the text's horizontal extent.
		Definiciones.visibilidadfondotexto = 0; // invisible band
		Definiciones.alturatexto = 0;
		// Each row holds the gravity, the expected leftmost x and the expected rightmost x. -1
		// marks an edge that is not checked, and the centre case checks the midpoint 300 instead.
		int[][] alineacionYBordes = { { Gravity.LEFT, 3, -1 }, { Gravity.RIGHT, -1, 597 }, { Gravity.CENTER, -1, -1 } };
		for (int[] caso : alineacionYBordes) {
			Definiciones.alineaciontextofoto = caso[0];
			Bitmap con = Definiciones.addwatermarktextoenfoto(blanco);
			int min = 600, max = -1;
			for (int y = 0; y < 100; y++) {
				for (int x = 0; x < 600; x++) {
					if (Color.red(con.getPixel(x, y)) < 128) {
						min = Math.min(min, x);
						max = Math.max(max, x);
					}
				}
			}
			String que = "alignment " + caso[0] + ": " + min + ".." + max;
			// A width between 40 and 150 makes sure the four letters were actually drawn at a
			// sensible size before their position is judged.
			assertTrue(que, max - min > 40 && max - min < 150);
			if (caso[1] >= 0) {
				assertEquals(que, caso[1], min, 3);
			} else if (caso[2] >= 0) {
				assertEquals(que, caso[2], max, 3);
			} else {
				assertEquals(que, 300, (min + max) / 2, 3);
			}
		}
	}
}
