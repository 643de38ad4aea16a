/*
 * Walks the collage screens under Robolectric: MainActivity's collage button opens the layout
 * grid, a tap opens Pantalla_Collage_CargarImages, slots go through the picker and
 * Pantalla_RecortarImagen, and finishing hands a 1000 x 1000 photo to Pantalla_Editar1. Started
 * activities are not launched by the host. Each test reads the next queued intent from the
 * application shadow and builds the target activity from it, feeding results back with
 * receiveResult. The rounded-border, frame and rotation options are static, so opcionesIniciales
 * resets them before and after every test. Rendered pixels are checked on the main ImageView's
 * bitmap.
 */
package es.aldatec.instasquarepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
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

import java.util.ArrayList;
import java.util.List;

/** Collages and their tutorial: from the main collage button to Pantalla_Editar1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

	/**
	 * Holds the gallery photo files created for the picker results; JUnit deletes it after each
	 * test.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Context context;
	private Activity main;

	@Before
	public void arrancar() {
		context = RuntimeEnvironment.getApplication();
		// Every test starts from a freshly set-up MainActivity.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		opcionesIniciales();
	}

	/** The collage options are static toggles: back to their starting values. */
	@After
	public void opcionesIniciales() {
		// The set methods toggle, so each runs only when its option is on; rotation 30 is seek bar
		// progress 75 in the rotation dialog.
		if (DefinicionesCollages.getborderedondeado()) DefinicionesCollages.setborderedondeado();
		if (DefinicionesCollages.getmarconegroactivado()) DefinicionesCollages.setmarconegroactivado();
		DefinicionesCollages.setgradosrotacion(30);
	}

	private Intent siguiente() {
		// The application shadow sees starts from every activity; each call takes one queued
		// intent, or null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Main collage button: the grid it opens. */
	private Activity rejilla() {
		// Clears the queue so that the grid intent is the next one taken.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		main.findViewById(R.id.linearboton2).performClick();
		Intent aRejilla = siguiente();
		assertEquals(Pantalla_Collage_SeleccionTipo_GridView.class.getName(), aRejilla.getComponent().getClassName());
		// Built with the very intent the button sent, so its extras reach the grid.
		return Robolectric.buildActivity(Pantalla_Collage_SeleccionTipo_GridView.class, aRejilla).setup().get();
	}

	/** A tap on layout n of the grid: the intent it sends. */
	private Intent tocar(Activity rejilla, int n) {
		GridView grid = rejilla.findViewById(R.id.gridcollages);
		// performItemClick needs a view, so the adapter builds a fresh one; layouts are numbered
		// from 1, and the position and id are n - 1.
		grid.performItemClick(grid.getAdapter().getView(n - 1, null, grid), n - 1, n - 1);
		Intent abrir = siguiente();
		assertEquals(Pantalla_Collage_CargarImages.class.getName(), abrir.getComponent().getClassName());
		return abrir;
	}

	private Activity collage(int n) {
		Activity c = Robolectric.buildActivity(Pantalla_Collage_CargarImages.class, tocar(rejilla(), n)).setup().get();
		// Drops intents queued during setup, such as the first-time tutorial, so later siguiente
		// calls see only what the test triggers.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return c;
	}

	private static Bitmap imagen(Activity a, int id) {
		// The cast assumes the ImageView holds a BitmapDrawable.
		return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
	}

	private static boolean parecido(int color, int r, int g, int b) {
		// Each channel may differ by up to 59; for example, (230, 20, 10) passes as red 255, 0, 0.
		return Math.abs(Color.red(color) - r) < 60 && Math.abs(Color.green(color) - g) < 60 && Math.abs(Color.blue(color) - b) < 60;
	}

	@Test
	public void rejillaMuestraLos35DisenosYAbreElElegido() {
		Activity rejilla = rejilla();
		GridView grid = rejilla.findViewById(R.id.gridcollages);
		assertEquals(DefinicionesCollages.getnumcollages(), grid.getAdapter().getCount());
		// The adapter count must equal both getnumcollages and 35.
		assertEquals(35, grid.getAdapter().getCount());
		for (int i = 1; i <= 35; i++) {
			View celda = grid.getAdapter().getView(i - 1, null, grid);
			assertEquals("Collage " + i, ((TextView) celda.findViewById(R.id.textnombrecollage)).getText().toString());
			assertNotNull("muestra " + i, ((ImageView) celda.findViewById(R.id.imagemuestracollage)).getDrawable());
		}

		Intent a18 = tocar(rejilla, 18);
		// Layout 18 asks for nine images, and its ninth slot is shown.
		assertEquals(9, a18.getIntExtra("es.aldatec.instasquarepos.NUMIMAGES", 0));
		assertEquals(18, a18.getIntExtra("es.aldatec.instasquarepos.NUMCOLLAGE", 0));
		// The grid finishes itself once a layout is chosen.
		assertTrue(rejilla.isFinishing());
		Activity c18 = Robolectric.buildActivity(Pantalla_Collage_CargarImages.class, a18).setup().get();
		assertEquals(View.VISIBLE, c18.findViewById(R.id.relacargarimagen9).getVisibility());

		Intent a2 = tocar(rejilla(), 2);
		assertEquals(3, a2.getIntExtra("es.aldatec.instasquarepos.NUMIMAGES", 0));
		assertEquals(2, a2.getIntExtra("es.aldatec.instasquarepos.NUMCOLLAGE", 0));
		Activity c2 = Robolectric.buildActivity(Pantalla_Collage_CargarImages.class, a2).setup().get();
		assertEquals(View.VISIBLE, c2.findViewById(R.id.relacargarimagen3).getVisibility());
		// Layout 2 has three slots, so the fourth is hidden.
		assertEquals(View.GONE, c2.findViewById(R.id.relacargarimagen4).getVisibility());
		// With no photos loaded, the preview equals a fresh render of layout 2.
		assertTrue(imagen(c2, R.id.imageprincicollage).sameAs(DefinicionesCollages.getcollagesBitmap(context, 2, false)));

		Activity otra = rejilla();
		// Idling first lets the grid's close receiver register, so the broadcast finishes even a
		// grid that was not used to pick.
		shadowOf(Looper.getMainLooper()).idle();
		context.sendBroadcast(new Intent(Pantalla_Collage_SeleccionTipo_GridView.ACTION_CERRAR_PANTALLA_GRIDVIEW));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(otra.isFinishing());
	}

	@Test
	public void huecosSeLlenanRecortanYQuitan() throws Exception {
		Galeria.registrar();
		Activity c = collage(2);

		// Slot 1: pick, crop opens as new, accept: the photo (red left, blue right) fills the wide top cell.
		c.findViewById(R.id.linearboton1).performClick();
		Intent pick = siguiente();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The picker's answer is a URI to an 800 x 400 file in the temporary folder.
		shadowOf(c).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Galeria.uri(Galeria.foto(carpeta.getRoot(), 800, 400, null))));
		Intent recorte = siguiente();
		assertEquals(Pantalla_RecortarImagen.class.getName(), recorte.getComponent().getClassName());
		assertEquals(1, recorte.getIntExtra("es.aldatec.instasquarepos.NUMFOTOREC", 0));
		// NUEVOOEDITAR 1 marks a new photo; the crop-again path below sends 2.
		assertEquals(1, recorte.getIntExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 0));
		assertEquals(2, recorte.getIntExtra("es.aldatec.instasquarepos.NUMCOLLAGE", 0));
		Activity r = Robolectric.buildActivity(Pantalla_RecortarImagen.class, recorte).setup().get();
		r.findViewById(R.id.imageflechaderecha1).performClick();
		// Accepting the crop returns result code 1; cancelling returns 2.
		assertEquals(1, shadowOf(r).getResultCode());
		shadowOf(c).receiveResult(recorte, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		Bitmap b = imagen(c, R.id.imageprincicollage);
		// Layout 2's top cell is wide, so the photo's red half lies left and its blue half right;
		// the empty lower cell at (250, 750) is black.
		assertTrue(parecido(b.getPixel(200, 250), 255, 0, 0));
		assertTrue(parecido(b.getPixel(800, 250), 0, 0, 255));
		assertEquals(Color.BLACK, b.getPixel(250, 750));
		assertEquals(View.VISIBLE, c.findViewById(R.id.imagebotonquitarimagen1).getVisibility());

		// Slot 2: pick, crop cancelled (result 2): the slot is empty again.
		c.findViewById(R.id.linearboton2).performClick();
		shadowOf(c).receiveResult(siguiente(), Activity.RESULT_OK, new Intent().setData(Galeria.uri(Galeria.foto(carpeta.getRoot(), 400, 400, null))));
		recorte = siguiente();
		assertEquals(2, recorte.getIntExtra("es.aldatec.instasquarepos.NUMFOTOREC", 0));
		r = Robolectric.buildActivity(Pantalla_RecortarImagen.class, recorte).setup().get();
		r.findViewById(R.id.imageflechaizquierda1).performClick();
		assertEquals(2, shadowOf(r).getResultCode());
		shadowOf(c).receiveResult(recorte, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
		// A cancelled crop clears both the edited bitmap in the cache and the stored
		// getnombrefotocollageorigi name for that slot.
		assertNull(Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage2edit));
		assertNull(DefinicionesCollages.getnombrefotocollageorigi(2));
		assertEquals(View.GONE, c.findViewById(R.id.imagebotonquitarimagen2).getVisibility());
		assertEquals(Color.BLACK, imagen(c, R.id.imageprincicollage).getPixel(250, 750));

		// Crop again: the crop screen opens for slot 1 as an edit.
		c.findViewById(R.id.imagebotonrecortarimagen1).performClick();
		recorte = siguiente();
		assertEquals(Pantalla_RecortarImagen.class.getName(), recorte.getComponent().getClassName());
		assertEquals(1, recorte.getIntExtra("es.aldatec.instasquarepos.NUMFOTOREC", 0));
		// 2 marks an edit of an existing photo rather than a new one.
		assertEquals(2, recorte.getIntExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 0));

		// Remove: slot 1 is empty and drawn as the black placeholder.
		c.findViewById(R.id.imagebotonquitarimagen1).performClick();
		// Removing deletes the slot's cache entry and hides its remove button.
		assertNull(Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage1edit));
		assertEquals(View.GONE, c.findViewById(R.id.imagebotonquitarimagen1).getVisibility());
		assertEquals(Color.BLACK, imagen(c, R.id.imageprincicollage).getPixel(200, 250));
	}

	private static void barras(View v, List<SeekBar> lista) {
		// Depth-first, so bars are collected in tree order; the callers take the first three as
		// red, green and blue.
		if (v instanceof SeekBar) lista.add((SeekBar) v);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) barras(((ViewGroup) v).getChildAt(i), lista);
	}

	@Test
	public void opcionesColorBordesMarcoYRotacion() {
		Activity c = collage(1);
		// Layout 1 has no rotation, so its rotation button stays hidden.
		assertEquals(View.GONE, c.findViewById(R.id.imagenrotacionimg).getVisibility());

		c.findViewById(R.id.imagecambiarcolor).performClick();
		AlertDialog selector = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> rgb = new ArrayList<>();
		barras(selector.getWindow().getDecorView(), rgb);
		rgb.get(0).setProgress(0);
		rgb.get(1).setProgress(128);
		rgb.get(2).setProgress(0);
		selector.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Bars 0, 128, 0 give background 0xFF008000 at the corner (5, 5), while the empty slot is
		// still black at (22, 22).
		assertEquals(0xFF008000, imagen(c, R.id.imageprincicollage).getPixel(5, 5));
		assertEquals(Color.BLACK, imagen(c, R.id.imageprincicollage).getPixel(22, 22));

		c.findViewById(R.id.imagenborderedondeado).performClick();
		// Rounded borders cut the slot corner, so (22, 22) now shows background while (60, 60)
		// stays inside the slot.
		assertEquals(0xFF008000, imagen(c, R.id.imageprincicollage).getPixel(22, 22));
		assertEquals(Color.BLACK, imagen(c, R.id.imageprincicollage).getPixel(60, 60));

		c.findViewById(R.id.imagenmarcoactivado).performClick();
		// The frame turns the outer edge black and moves the background inward to (15, 15).
		assertEquals(Color.BLACK, imagen(c, R.id.imageprincicollage).getPixel(5, 5));
		assertEquals(0xFF008000, imagen(c, R.id.imageprincicollage).getPixel(15, 15));

		// Layout 30: its photo turned by the angle of the rotation dialog (seek bar 0..90 = -45..45).
		Activity c30 = collage(30);
		assertEquals(View.VISIBLE, c30.findViewById(R.id.imagenrotacionimg).getVisibility());
		// At the preset 30 degrees, (100, 100) is not slot black.
		assertNotEquals(Color.BLACK, imagen(c30, R.id.imageprincicollage).getPixel(100, 100));
		c30.findViewById(R.id.imagenrotacionimg).performClick();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar grados = dialogo.findViewById(R.id.seekBar1);
		// Progress maps to degrees minus 45: 75 is the preset 30, and setting 45 gives 0 degrees.
		assertEquals(75, grados.getProgress());
		grados.setProgress(45);
		dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, DefinicionesCollages.getgradosrotacion());
		assertEquals(Color.BLACK, imagen(c30, R.id.imageprincicollage).getPixel(100, 100));
	}

	@Test
	public void terminarLlevaElCollageAEditar1() {
		Activity c = collage(1);
		// The green photo goes straight into slot 4's cache entry, skipping the picker and crop.
		Bitmap verde = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		verde.eraseColor(Color.GREEN);
		Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage4edit, verde);

		c.findViewById(R.id.imageflechaderecha1).performClick();
		// The first OK confirms finishing and, on first use, raises a notice; nothing starts until
		// the notice's OK.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(siguiente());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent editar = siguiente();
		assertEquals(Pantalla_Editar1.class.getName(), editar.getComponent().getClassName());
		// The notice sets primeravezcambiarcolor to false, so it does not appear again.
		assertFalse(context.getSharedPreferences("preferen", Context.MODE_PRIVATE).getBoolean("primeravezcambiarcolor", true));
		// The handover empties the slot entries and stores the 1000-wide collage as the main
		// photo: slot 4 green at bottom right, empty slot 1 black at top left.
		assertNull(Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage4edit));
		Bitmap foto = Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto);
		assertEquals(1000, foto.getWidth());
		assertEquals(Color.GREEN, foto.getPixel(750, 750));
		assertEquals(Color.BLACK, foto.getPixel(250, 250));

		Activity editar1 = Robolectric.buildActivity(Pantalla_Editar1.class, editar).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.GREEN, imagen(editar1, R.id.imagefoto1).getPixel(750, 750));

		// The notice comes only the first time.
		Activity otro = collage(3);
		otro.findViewById(R.id.imageflechaderecha1).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Pantalla_Editar1.class.getName(), siguiente().getComponent().getClassName());
	}

	@Test
	public void tutorialDelCollageSoloLaPrimeraVez() {
		Intent abrir = tocar(rejilla(), 1);
		// The first open of the collage screen starts Tutorial_Editar3.
		Robolectric.buildActivity(Pantalla_Collage_CargarImages.class, abrir).setup();
		Intent tutorial = siguiente();
		assertEquals(Tutorial_Editar3.class.getName(), tutorial.getComponent().getClassName());
		Activity t = Robolectric.buildActivity(Tutorial_Editar3.class, tutorial).setup().get();
		t.findViewById(R.id.botoncerrartutorial).performClick();
		assertTrue(t.isFinishing());
		// Closing the tutorial stores tutorialeditar3mostrado as true.
		assertTrue(context.getSharedPreferences("preferen", Context.MODE_PRIVATE).getBoolean("tutorialeditar3mostrado", false));

		// Built again from the same intent, the screen now starts nothing because the flag is set.
		Robolectric.buildActivity(Pantalla_Collage_CargarImages.class, abrir).setup();
		assertNull(siguiente());
	}
}
