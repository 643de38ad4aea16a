/*
 * Covers app start and the about screen. The launcher intent must open MainActivity with its three
 * buttons clickable, one child in the ad container and the options menu shown. The about screen
 * must be reachable both from the main screen's button and from the settings' about preference.
 * The static helpers are shared with other tests: abrir builds whichever activity an intent names,
 * abrirAjustes and pulsarPreferencia drive the settings as taps would, and comprobarAcercaDe
 * checks the app name and a version text ending in " 1.0".
 */
package es.aldatec.instasquarepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** Starting the app, and about from the main screen and from the settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other tests use: none extra to start
public class InicioTest {

	/** Clicks the preference with this key through the settings list, as a tap does. */
	static void pulsarPreferencia(PreferenceActivity ajustes, String clave) {
		// Idles first so the preference list's adapter is filled. It then walks the adapter and
		// clicks the first Preference whose key matches, by position with a null view and an id
		// equal to the position. It fails with an AssertionError when nothing matches.
		shadowOf(Looper.getMainLooper()).idle();
		ListView lista = ajustes.getListView();
		for (int i = 0; i < lista.getAdapter().getCount(); i++) {
			Object item = lista.getAdapter().getItem(i);
			if (item instanceof Preference && clave.equals(((Preference) item).getKey())) {
				lista.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no preference " + clave);
	}

	/** Builds the activity that the intent names. */
	static Activity abrir(Intent intent) throws Exception {
		// asSubclass throws ClassCastException when the named class is not an Activity; setup()
		// takes the activity through create, start and resume.
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	static void comprobarAcercaDe(Activity acercade) {
		assertEquals(acercade.getString(R.string.app_name),
				((TextView) acercade.findViewById(R.id.textnombreapp)).getText().toString());
		assertTrue(((TextView) acercade.findViewById(R.id.textversionapp)).getText().toString().endsWith(" 1.0"));
	}

	/** Opens the settings through the main screen's options menu, as a tap on the action bar does. */
	static PreferenceActivity abrirAjustes(Activity main) throws Exception {
		// The menu item's view is looked up only after idling, as in
		// elLanzadorAbreLaPantallaPrincipal; performClick returns true only when a click listener
		// handled it.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.menu_opciones).performClick());
		Activity ajustes = abrir(shadowOf(main).getNextStartedActivity());
		assertTrue(ajustes instanceof Pantalla_Configuracion);
		return (PreferenceActivity) ajustes;
	}

	@Test
	public void elLanzadorAbreLaPantallaPrincipal() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent lanzador = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity main = abrir(lanzador);
		assertTrue(main instanceof MainActivity);

		for (int id : new int[] { R.id.linearboton1, R.id.linearboton2, R.id.imagebotonbrg }) {
			View boton = main.findViewById(id);
			assertTrue(boton.isShown() && boton.hasOnClickListeners());
		}
		ViewGroup anuncio = (ViewGroup) main.findViewById(R.id.mainAD);
		assertEquals(1, anuncio.getChildCount());
		assertTrue(anuncio.getChildAt(0) instanceof AdView);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.menu_opciones).isShown());
	}

	@Test
	public void acercaDeDesdeLaPantallaPrincipalYDesdeLosAjustes() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imagebotonbrg).performClick();
		comprobarAcercaDe(abrir(shadowOf(main).getNextStartedActivity()));

		PreferenceActivity ajustes = abrirAjustes(main);
		pulsarPreferencia(ajustes, "buttonacercade");
		comprobarAcercaDe(abrir(shadowOf(ajustes).getNextStartedActivity()));
	}
}
