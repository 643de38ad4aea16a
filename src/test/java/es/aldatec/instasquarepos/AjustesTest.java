/*
 * Robolectric tests with native graphics for the quality settings and the extras purchase. The
 * quality tests check that the values the settings dialogs store in "preferen" become the
 * Definiciones sizes set by MainActivity's two buttons. They also check that a picked gallery
 * photo is decoded no larger than the photo bound. The purchase test drives the share-or-buy
 * dialog with no billing and expects an error dialog, with no flag or summary changed.
 */
package es.aldatec.instasquarepos;

import static es.aldatec.instasquarepos.InicioTest.abrir;
import static es.aldatec.instasquarepos.InicioTest.abrirAjustes;
import static es.aldatec.instasquarepos.InicioTest.pulsarPreferencia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** Settings (quality), buying the extras, and the quality rule. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AjustesTest {

	/**
	 * Holds the test photo file, which is created fresh for each test.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/** In the quality dialog the preference opened, ticks the item and presses OK. */
	private static void elegirCalidad(PreferenceActivity ajustes, String clave, int item) {
		pulsarPreferencia(ajustes, clave);
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		// The list click only ticks the item, and the positive button then commits it.
		dialogo.getListView().performItemClick(null, item, item);
		dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the pending main-looper work so the dialog has been dismissed before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialogo.isShowing());
	}

	private static void pulsar(Activity main, int boton) {
		main.findViewById(boton).performClick();
		// Takes the intent started by the click, so later getNextStartedActivity calls see only
		// newer intents.
		shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void laCalidadElegidaEnAjustesDaLosTamanosAlVolver() throws Exception {
		ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = control.get();
		PreferenceActivity ajustes = abrirAjustes(main);
		// The pause here and the resume below act as a return from settings, and the size checks
		// after resume depend on that pair.
		control.pause();

		elegirCalidad(ajustes, "buttonresolucion", 2);
		elegirCalidad(ajustes, "buttonresolucioncollages", 1);
		SharedPreferences prefs = main.getSharedPreferences("preferen", Context.MODE_PRIVATE);
		// The stored value is the item index plus one: index 2 is stored as 3 and index 1 as 2.
		assertEquals(3, prefs.getInt("numtipocalidad", 0));
		assertEquals(2, prefs.getInt("numtipocalidadcollages", 0));

		control.resume();
		// Resetting to 0 shows that the click itself set the size.
		Definiciones.setresfotografias(0);
		pulsar(main, R.id.linearboton1);
		// Quality 3 gives 600 and collage quality 2 gives 500, the same as rows 3 and 2 of the
		// table in the next test.
		assertEquals(600, Definiciones.getresfotografias());
		Definiciones.setresfotografias(0);
		Definiciones.setrescollages(0);
		pulsar(main, R.id.linearboton2);
		assertEquals(600, Definiciones.getresfotografias());
		assertEquals(500, Definiciones.getrescollages());
	}

	/** Each quality gives its sizes on both buttons, and a picked photo is decoded down to the bound. */
	@Test
	public void cadaCalidadDaSusTamanosYLaFotoNoLosPasa() throws Exception {
		Galeria.registrar();
		File foto = Galeria.foto(carpeta.getRoot(), 1000, 750, null);
		ActivityController<MainActivity> control = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = control.get();
		SharedPreferences prefs = main.getSharedPreferences("preferen", Context.MODE_PRIVATE);
		// Each row holds the photo size, the collage size, and the width and height expected for
		// the 1000x750 photo. With a bound of 1200 the photo stays 1000x750, with 800 it becomes
		// 800x600, and with 600 it becomes 600x450, so it is never scaled up.
		int[][] tamanos = { { 1200, 1000, 1000, 750 }, { 800, 500, 800, 600 }, { 600, 200, 600, 450 } };
		for (int calidad = 1; calidad <= 3; calidad++) {
			int[] t = tamanos[calidad - 1];
			prefs.edit().putInt("numtipocalidad", calidad).putInt("numtipocalidadcollages", calidad).commit();
			// Each pass pauses and resumes so that MainActivity reads the new quality.
			control.pause().resume();

			Definiciones.setresfotografias(0);
			Definiciones.setrescollages(0);
			pulsar(main, R.id.linearboton2);
			assertEquals(t[0], Definiciones.getresfotografias());
			assertEquals(t[1], Definiciones.getrescollages());

			Definiciones.setresfotografias(0);
			main.findViewById(R.id.linearboton1).performClick();
			assertEquals(t[0], Definiciones.getresfotografias());
			Intent pick = shadowOf(main).getNextStartedActivity();
			// Answers the pick intent as the gallery would, with RESULT_OK and the photo's uri.
			shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Galeria.uri(foto)));
			Bitmap cargada = Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto);
			assertEquals("calidad " + calidad, t[2], cargada.getWidth());
			assertEquals("calidad " + calidad, t[3], cargada.getHeight());
			// Takes the screen started after the photo loaded, so it does not show up in the next
			// pass.
			shadowOf(main).getNextStartedActivity();
		}
	}

	@Test
	public void comprarPideLaCompraYSinPagoMuestraElError() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PreferenceActivity ajustes = abrirAjustes(main);
		// The summary is saved so the end of the test can check that a failed purchase leaves it
		// unchanged.
		CharSequence resumen = ajustes.findPreference("buttongratisocompra").getSummary();
		pulsarPreferencia(ajustes, "buttongratisocompra");
		Activity flotante = abrir(shadowOf(ajustes).getNextStartedActivity());
		assertTrue(flotante instanceof PantallaFlotante_Compartirocomprar);

		flotante.findViewById(R.id.linearbotoncomprar).performClick();
		// Pressing buy finishes the floating dialog at once.
		assertTrue(flotante.isFinishing());
		// Runs the pending work so the error dialog is showing before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals(ajustes.getString(R.string.error), shadowOf(error).getTitle().toString());
		assertEquals(ajustes.getString(R.string.cierraaplicacion), shadowOf(error).getMessage().toString());
		SharedPreferences prefs = ajustes.getSharedPreferences("preferen", Context.MODE_PRIVATE);
		// Neither flag is set, so a failed purchase unlocks no extra or paid layouts.
		assertFalse(prefs.getBoolean("appextrascomprada", false));
		assertFalse(prefs.getBoolean("appextrascompartidos", false));
		assertEquals(resumen, ajustes.findPreference("buttongratisocompra").getSummary());
	}
}
