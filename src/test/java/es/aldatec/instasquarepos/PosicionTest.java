/*
 * Exercises the photo position held in Definiciones' static fields. Editar1's position button
 * opens the position dialog, which shows signed coordinates and can either remove the position or
 * open the map screen. On the map screen a tap picks a point; Save stores it as a magnitude plus
 * an N/S and E/W letter, and Cancel discards it. The helpers set and check all five fields at
 * once, open activities with or without an intent, and tap the map fragment's view at fractions of
 * its size. The @After clears the flag so a position does not carry into the next test.
 */
package es.aldatec.instasquarepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editar1's position button, the position dialog and the map screen. */
@RunWith(RobolectricTestRunner.class)
public class PosicionTest {

	@After
	public void sinPosicion() {
		Definiciones.setHayPosicionFoto(false);
	}

	private static void posicion(double lat, String latref, double lon, String lonref, boolean hay) {
		Definiciones.setLatitudfoto(lat);
		Definiciones.setLatitudfotoRef(latref);
		Definiciones.setLongitudfoto(lon);
		Definiciones.setLongitudfotoRef(lonref);
		Definiciones.setHayPosicionFoto(hay);
	}

	private static void assertPosicion(double lat, String latref, double lon, String lonref) {
		assertTrue(Definiciones.getHayPosicionFoto());
		assertEquals(lat, Definiciones.getLatitudfoto(), 1e-9);
		assertEquals(latref, Definiciones.getLatitudfotoRef());
		assertEquals(lon, Definiciones.getLongitudfoto(), 1e-9);
		assertEquals(lonref, Definiciones.getLongitudfotoref());
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static <T extends Activity> T abrir(Class<T> clase, Intent i) {
		assertEquals(clase.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(clase, i).setup().get();
	}

	private static Pantalla_AsignarPosicionMapa abrirMapa() {
		return Robolectric.buildActivity(Pantalla_AsignarPosicionMapa.class).setup().get();
	}

	/** A tap at the fractions (fx, fy) of the stand-in map view of the fragment map1. */
	private static void tocarMapa(FragmentActivity mapa, float fx, float fy) {
		View vista = mapa.getSupportFragmentManager().findFragmentById(R.id.map1).getView();
		// A zero size would put every fraction at pixel 0, so the fragment's view must already be
		// laid out.
		assertTrue(vista.getWidth() > 0 && vista.getHeight() > 0);
		float x = vista.getWidth() * fx, y = vista.getHeight() * fy;
		long t = SystemClock.uptimeMillis();
		// DOWN then UP at the same point and time make one tap; each event is recycled after
		// dispatch.
		for (int accion : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, accion, x, y, 0);
			vista.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void desdeEditar1MuestraLaPosicionYGuardaUnToqueEnElMapa() {
		// Editar1 needs a bitmap under Definiciones.nombrefoto in the freshly initialised cache
		// before it is built.
		MainActivity.inicializarcachefoto();
		Definiciones.addBitmapToMemoryCache(Definiciones.nombrefoto, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		posicion(40.425, "N", 3.7, "W", true);
		Activity editar1 = Robolectric.buildActivity(Pantalla_Editar1.class).setup().get();
		editar1.findViewById(R.id.imageposicionarimagen).performClick();
		Intent i;
		// Skips any other activity Editar1 starts until the position dialog's intent; an empty
		// queue gives null and ends in a NullPointerException.
		do {
			i = shadowOf(editar1).getNextStartedActivity();
		} while (!i.getComponent().getClassName().equals(PantallaFlotante_PosicionarImagen.class.getName()));

		Activity flotante = abrir(PantallaFlotante_PosicionarImagen.class, i);
		assertEquals("40.425", texto(flotante, R.id.textlatitud));
		// The stored 3.7 W is shown signed, as -3.7.
		assertEquals("-3.7", texto(flotante, R.id.textlongitud));
		flotante.findViewById(R.id.linearbotoncambiarubicacion).performClick();
		// The change button finishes the dialog and starts the map screen, which opens showing the
		// stored latitude.
		assertTrue(flotante.isFinishing());

		Pantalla_AsignarPosicionMapa mapa = abrir(Pantalla_AsignarPosicionMapa.class, shadowOf(flotante).getNextStartedActivity());
		assertEquals("40.425", texto(mapa, R.id.textlatitud));
		// South-west quarter: lon -180 + 360/4, lat 90 - 180*3/4.
		tocarMapa(mapa, 0.25f, 0.75f);
		assertEquals(-45.0, Double.parseDouble(texto(mapa, R.id.textlatitud)), 1e-9);
		assertEquals(-90.0, Double.parseDouble(texto(mapa, R.id.textlongitud)), 1e-9);
		mapa.findViewById(R.id.linearbotonguardarubicacion).performClick();
		assertTrue(mapa.isFinishing());
		// The tap gave lat -45, lon -90; Save stores magnitudes with letters, so 45 S and 90 W.
		assertPosicion(45.0, "S", 90.0, "W");
	}

	@Test
	public void quitarDejaLaFotoSinPosicion() {
		posicion(40.425, "N", 3.7, "W", true);
		Activity flotante = Robolectric.buildActivity(PantallaFlotante_PosicionarImagen.class).setup().get();
		View quitar = flotante.findViewById(R.id.linearbotonquitarubicacion);
		assertEquals(View.VISIBLE, quitar.getVisibility());
		// After removal the dialog hides the remove button and shows the no-position text in place
		// of the coordinates.
		quitar.performClick();
		assertFalse(Definiciones.getHayPosicionFoto());
		String nohay = flotante.getString(R.string.nohayposicionguardada);
		assertEquals(nohay, texto(flotante, R.id.textlatitud));
		assertEquals(View.GONE, quitar.getVisibility());

		// Opened again: nothing to show, the button now offers to add one.
		flotante = Robolectric.buildActivity(PantallaFlotante_PosicionarImagen.class).setup().get();
		assertEquals(nohay, texto(flotante, R.id.textlongitud));
		assertEquals(flotante.getString(R.string.anadirubicacion), texto(flotante, R.id.textcambiarubicacion));
		assertEquals(View.GONE, flotante.findViewById(R.id.linearbotonquitarubicacion).getVisibility());
	}

	@Test
	public void cancelarEnElMapaNoCambiaLaPosicion() {
		posicion(40.425, "N", 3.7, "W", true);
		Pantalla_AsignarPosicionMapa mapa = abrirMapa();
		tocarMapa(mapa, 0.25f, 0.75f);
		mapa.findViewById(R.id.linearbotoncancelarguardarubicacion).performClick();
		assertTrue(mapa.isFinishing());
		// Cancel finishes the map without writing, so the tap at -45, -90 is dropped.
		assertPosicion(40.425, "N", 3.7, "W");
	}

	@Test
	public void signoYLetraDeLasCoordenadas() {
		// devolverposicion negates the value for W and S and keeps it for N and E; the zero delta
		// demands exact results.
		assertEquals(-3.8, Pantalla_AsignarPosicionMapa.devolverposicion(3.8, "W"), 0);
		assertEquals(-3.8, Pantalla_AsignarPosicionMapa.devolverposicion(3.8, "S"), 0);
		assertEquals(3.8, Pantalla_AsignarPosicionMapa.devolverposicion(3.8, "N"), 0);
		assertEquals(3.8, Pantalla_AsignarPosicionMapa.devolverposicion(3.8, "E"), 0);

		// Zero counts as north and east.
		posicion(0, "N", 0, "E", false);
		Pantalla_AsignarPosicionMapa mapa = abrirMapa();
		// The centre tap gives 0, 0. Saving turns zero into N and E rather than S or W, and sets
		// the flag even though it was false.
		tocarMapa(mapa, 0.5f, 0.5f);
		mapa.findViewById(R.id.linearbotonguardarubicacion).performClick();
		assertPosicion(0.0, "N", 0.0, "E");

		// A stored S/W position saved untouched comes back as it was (signed on load, letters on save).
		posicion(12.5, "S", 7.25, "W", true);
		mapa = abrirMapa();
		assertEquals("-12.5", texto(mapa, R.id.textlatitud));
		mapa.findViewById(R.id.linearbotonguardarubicacion).performClick();
		assertPosicion(12.5, "S", 7.25, "W");
	}
}
