/*
 * Checks the free-collage code screen, Pantalla_Conseguir_CollagesGratis, and that every code
 * tried on it is refused. One test reaches the screen as a user does, through MainActivity, the
 * settings and the floating share-or-buy screen, using InicioTest's helpers; the other builds it
 * directly. Both read the app's own code from the 'preferen' preferences and make wrong codes from
 * it by changing one character. rechazado then expects the incorrect-code dialog and an
 * 'appextrascompartidos' flag that stays false.
 */
package es.aldatec.instasquarepos;

import static es.aldatec.instasquarepos.InicioTest.abrir;
import static es.aldatec.instasquarepos.InicioTest.abrirAjustes;
import static es.aldatec.instasquarepos.InicioTest.pulsarPreferencia;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Free collages by code and the code check's refusals. No code here passes the check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other tests use: none extra to start
public class CodigoGratisTest {

	/** Settings, share-or-buy dialog, free code: the screen as the app opens it. */
	private static Activity abrirCodigo() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		PreferenceActivity ajustes = abrirAjustes(main);
		pulsarPreferencia(ajustes, "buttongratisocompra");
		Activity flotante = abrir(shadowOf(ajustes).getNextStartedActivity());
		flotante.findViewById(R.id.linearbotonabrirvalidarcodigo).performClick();
		// The floating screen must finish itself as it starts the code screen.
		assertTrue(flotante.isFinishing());
		Activity codigo = abrir(shadowOf(flotante).getNextStartedActivity());
		assertTrue(codigo instanceof Pantalla_Conseguir_CollagesGratis);
		return codigo;
	}

	private static String propio(Activity codigo) {
		// An absent key gives the empty string, which fails the format check in the first test.
		return codigo.getSharedPreferences("preferen", Context.MODE_PRIVATE).getString("codigogeneradoapp", "");
	}

	/** Types the code, presses validate and checks the error dialog; closes it with OK. */
	private static void rechazado(Activity codigo, String introducido) {
		// Taken before the click so that assertNotSame proves this attempt raised a new dialog,
		// not one left from an earlier attempt.
		Dialog antes = ShadowAlertDialog.getLatestDialog();
		((EditText) codigo.findViewById(R.id.editintroducircodigo)).setText(introducido);
		codigo.findViewById(R.id.linearbotonvalidarcodigo).performClick();
		AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame("'" + introducido + "'", antes, error);
		assertTrue(error.isShowing());
		assertEquals(codigo.getString(R.string.codigoincorrecto), shadowOf(error).getMessage().toString());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the dismissal posted by the OK click run before isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(error.isShowing());
		SharedPreferences prefs = codigo.getSharedPreferences("preferen", Context.MODE_PRIVATE);
		// A refused code must leave the extras flag at its false default.
		assertFalse(prefs.getBoolean("appextrascompartidos", false));
	}

	/** Replaces the character at i. */
	private static String cambiar(String codigo, int i, char c) {
		// Example: cambiar("3B7K2Q", 5, 'Z') gives "3B7K2Z"; i must lie in 0..length-1 or
		// substring throws.
		return codigo.substring(0, i) + c + codigo.substring(i + 1);
	}

	/**
	 * The replacement letter is Y when the last letter is Z and Z otherwise, so the typed code
	 * always differs from the own one but keeps its format.
	 */
	@Test
	public void elCodigoPropioSeMuestraYSeCompartePeroUnoAjenoMalSeRechaza() throws Exception {
		Activity codigo = abrirCodigo();
		String propio = propio(codigo);
		// Six characters alternate digit and capital letter, the first two digits 1-9 and the last
		// 0-9; the code doubles as the failure message.
		assertTrue(propio, propio.matches("[1-9][A-Z][1-9][A-Z][0-9][A-Z]"));
		assertEquals(propio, ((TextView) codigo.findViewById(R.id.textcodigogenerado)).getText().toString());

		codigo.findViewById(R.id.imaiconocompartircodigo).performClick();
		Intent selector = shadowOf(codigo).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent enviar = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, enviar.getAction());
		assertEquals("text/plain", enviar.getType());
		// The shared text carries the code between a space and a full stop.
		assertTrue(enviar.getStringExtra(Intent.EXTRA_TEXT).contains(" " + propio + "."));

		// A friend's code whose last letter breaks the rule.
		rechazado(codigo, cambiar(propio, 5, propio.charAt(5) == 'Z' ? 'Y' : 'Z'));
		// After a refusal the validate button stays enabled for another try.
		assertTrue(codigo.findViewById(R.id.linearbotonvalidarcodigo).isEnabled());
	}

	@Test
	public void seRechazanVacioLongitudMalaElPropioYUnCaracterMalo() throws Exception {
		// Built without an intent, skipping the navigation path of the first test.
		Activity codigo = Robolectric.buildActivity(Pantalla_Conseguir_CollagesGratis.class).setup().get();
		String propio = propio(codigo);
		rechazado(codigo, "");
		// Only five characters: the length is wrong.
		rechazado(codigo, propio.substring(0, 5));
		// The device's own code is refused too.
		rechazado(codigo, propio);
		// 'X' sits where a digit 1-9 is required.
		rechazado(codigo, cambiar(propio, 0, 'X'));
		// Position 4 stays a digit (9 becomes 8, anything else becomes 9), so the format holds and
		// the code still differs from the own one.
		rechazado(codigo, cambiar(propio, 4, propio.charAt(4) == '9' ? '8' : '9'));
	}
}
