/*
 * Tests Pantalla_RecortarImagen, reached from Editar1 or opened directly for a collage slot. The
 * cover-photo path picks a 1200x800 red/blue gallery photo on the main screen, opens Editar1 and
 * clicks its crop button. It then acts on the crop view or its buttons and closes the crop with an
 * arrow, passing the result code back to Editar1 against the original request. Results are read
 * from the shared memory cache under Definiciones.nombrefoto and from Editar1's image view. On
 * that path the forward arrow yields result code 1 and the back arrow 2. The collage case instead
 * checks that the ratio bar is hidden and that the output is sized from the collage resolution.
 */
package es.aldatec.instasquarepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import es.aldatec.cropimage.CropImageView;

/** Editar1's crop button opens Pantalla_RecortarImagen on the cover photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecortarTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private Activity editar1;
	private Intent pedido;

	@Before
	public void resoluciones() {
		// Photo resolution 1200 and collage resolution 1000 fix the sizes asserted later: a free
		// crop scaled to 1200 wide, and a collage 3 slot of 500.
		Definiciones.setresfotografias(1200);
		Definiciones.setrescollages(1000);
	}

	/** A 1200x800 gallery photo (red left, blue right) picked on the main screen, then Editar1. */
	private void abrirEditar1() throws Exception {
		Galeria.registrar();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.linearboton1).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Galeria.uri(Galeria.foto(carpeta.getRoot(), 1200, 800, null))));
		editar1 = Robolectric.buildActivity(Pantalla_Editar1.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Editar1's crop button, and the screen started from the intent it sends. */
	private Activity abrirRecorte() {
		editar1.findViewById(R.id.imagenrecortarimagen).performClick();
		Intent i;
		// Skips other activities Editar1 starts until the crop screen's intent, which is kept in
		// pedido for cerrar.
		do {
			i = shadowOf(editar1).getNextStartedActivity();
		} while (!i.getComponent().getClassName().equals(Pantalla_RecortarImagen.class.getName()));
		pedido = i;
		Activity recorte = Robolectric.buildActivity(Pantalla_RecortarImagen.class, i).setup().get();
		// Idling lets posted work run so the crop view has a size before the tests measure it.
		shadowOf(Looper.getMainLooper()).idle();
		return recorte;
	}

	/** Closes the crop screen with its arrow and hands its result back to Editar1. */
	private int cerrar(Activity recorte, int flecha) {
		recorte.findViewById(flecha).performClick();
		assertTrue(recorte.isFinishing());
		int resultado = shadowOf(recorte).getResultCode();
		// The result goes back with the intent that started the crop so Editar1 matches it to its
		// request. The data is null; the tests read the outcome from the cache.
		shadowOf(editar1).receiveResult(pedido, resultado, null);
		return resultado;
	}

	private static Bitmap foto() {
		return Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto);
	}

	private Bitmap mostrada() {
		return ((BitmapDrawable) ((ImageView) editar1.findViewById(R.id.imagefoto1)).getDrawable()).getBitmap();
	}

	@Test
	public void unoAUnoAceptadoDejaElCuadradoCentralYEditar1LoRecarga() throws Exception {
		abrirEditar1();
		Activity recorte = abrirRecorte();
		recorte.findViewById(R.id.textvres1a1).performClick();
		assertEquals(1, cerrar(recorte, R.id.imageflechaderecha1));

		Bitmap b = foto();
		assertEquals(b.getWidth(), b.getHeight());
		// The middle 800x800 of 1200x800: red up to 0.5, blue after (a left square would be red at 0.6).
		assertTrue(FotoEdicionTest.rojo(b.getPixel(b.getWidth() * 4 / 10, b.getHeight() / 2)));
		assertTrue(FotoEdicionTest.azul(b.getPixel(b.getWidth() * 6 / 10, b.getHeight() / 2)));
		// Editar1 redrew it: no background band at the top any more.
		Bitmap vista = mostrada();
		assertTrue(FotoEdicionTest.rojo(vista.getPixel(vista.getWidth() * 4 / 10, vista.getHeight() / 20)));
	}

	@Test
	public void libreArrastrandoUnaEsquinaDaLaRegionArrastrada() throws Exception {
		abrirEditar1();
		Activity recorte = abrirRecorte();
		CropImageView vista = (CropImageView) recorte.findViewById(R.id.CropImageView);
		assertTrue(vista.getWidth() > 0 && vista.getHeight() > 0);
		// The view fits the 1200x800 bitmap centred inside its padding (CropImageView.calcularrectimagen).
		float ancho = vista.getWidth() - vista.getPaddingLeft() - vista.getPaddingRight();
		float alto = vista.getHeight() - vista.getPaddingTop() - vista.getPaddingBottom();
		float escala = Math.min(ancho / 1200f, alto / 800f);
		float izq = vista.getPaddingLeft() + (ancho - 1200 * escala) / 2f;
		float arr = vista.getPaddingTop() + (alto - 800 * escala) / 2f;
		// Bottom-right corner of the whole-image window dragged to bitmap (900, 400).
		tocar(vista, MotionEvent.ACTION_DOWN, izq + 1200 * escala, arr + 800 * escala);
		tocar(vista, MotionEvent.ACTION_MOVE, izq + 1000 * escala, arr + 600 * escala);
		tocar(vista, MotionEvent.ACTION_MOVE, izq + 900 * escala, arr + 400 * escala);
		tocar(vista, MotionEvent.ACTION_UP, izq + 900 * escala, arr + 400 * escala);
		assertEquals(1, cerrar(recorte, R.id.imageflechaderecha1));

		// 900x400 scaled to the photo resolution: 1200x533, red for its first two thirds.
		Bitmap b = foto();
		assertEquals(1200, b.getWidth());
		// 900x400 times 1200/900 gives 1200x533.3, with 3 pixels of rounding allowed. The source
		// red/blue edge at 600 lands at 800, so x 600 is red and x 960 blue.
		assertEquals(533, b.getHeight(), 3);
		assertTrue(FotoEdicionTest.rojo(b.getPixel(600, 266)));
		assertTrue(FotoEdicionTest.azul(b.getPixel(960, 266)));
	}

	private static void tocar(View vista, int accion, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, accion, x, y, 0);
		vista.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void barraDeProporcionesMarcaSuBotonYFijaLaVentana() throws Exception {
		abrirEditar1();
		Activity recorte = abrirRecorte();
		CropImageView vista = (CropImageView) recorte.findViewById(R.id.CropImageView);
		int[] botones = { R.id.textvreslibre, R.id.textvres1a1, R.id.textvres2a1, R.id.textvres1a2, R.id.textvres4a3, R.id.textvres16a9 };
		// Largest centred window of each ratio on 1200x800; free starts as the whole image.
		int[][] ventanas = { { 1200, 800 }, { 800, 800 }, { 1200, 600 }, { 400, 800 }, { 1067, 800 }, { 1200, 675 } };
		assertEquals(View.VISIBLE, recorte.findViewById(R.id.horizontalbarrainferior).getVisibility());
		for (int n = 0; n < botones.length; n++) {
			if (n > 0) {
				recorte.findViewById(botones[n]).performClick();
			}
			for (int m = 0; m < botones.length; m++) {
				// Each background records the drawable it was created from. The selected button
				// must use borde_azul_estado2 and every other button borde_azul. Index 0 (free) is
				// checked before any click.
				int fondo = shadowOf(recorte.findViewById(botones[m]).getBackground()).getCreatedFromResId();
				assertEquals("boton " + m + " tras " + n, m == n ? R.drawable.borde_azul_estado2 : R.drawable.borde_azul, fondo);
			}
			Bitmap b = vista.getCroppedImage();
			// For 4:3 the 800 height limits the window: 800*4/3 = 1066.7, so 1067 with 1 pixel
			// tolerance. For 16:9 the width limits it: 1200*9/16 = 675.
			assertEquals("ancho " + n, ventanas[n][0], b.getWidth(), 1);
			assertEquals("alto " + n, ventanas[n][1], b.getHeight(), 1);
		}
		// Returning to free after 16:9 must mark free as selected again.
		recorte.findViewById(R.id.textvreslibre).performClick();
		int fondo = shadowOf(recorte.findViewById(R.id.textvreslibre).getBackground()).getCreatedFromResId();
		assertEquals(R.drawable.borde_azul_estado2, fondo);
	}

	@Test
	public void girarYRestaurar() throws Exception {
		abrirEditar1();
		Activity recorte = abrirRecorte();
		recorte.findViewById(R.id.imagegirarimagen).performClick();
		assertEquals(1, cerrar(recorte, R.id.imageflechaderecha1));
		// Turned 90 degrees clockwise: the red left half is now on top.
		Bitmap b = foto();
		assertEquals(800, b.getWidth());
		assertEquals(1200, b.getHeight());
		// After the turn the 1200 source width becomes the height. Rows above 600 come from the
		// red half, so (400, 300) is red and (400, 900) blue.
		assertTrue(FotoEdicionTest.rojo(b.getPixel(400, 300)));
		assertTrue(FotoEdicionTest.azul(b.getPixel(400, 900)));

		// Restore brings back the picked photo itself, not the turned one in the cache.
		recorte = abrirRecorte();
		recorte.findViewById(R.id.imagegirarimagen).performClick();
		// Turning and then restoring in the same visit must yield the unturned 1200x800 photo.
		recorte.findViewById(R.id.imagerestaurar).performClick();
		assertEquals(1, cerrar(recorte, R.id.imageflechaderecha1));
		b = foto();
		assertEquals(1200, b.getWidth());
		assertEquals(800, b.getHeight());
		assertTrue(FotoEdicionTest.rojo(b.getPixel(300, 400)));
		assertTrue(FotoEdicionTest.azul(b.getPixel(900, 400)));
	}

	@Test
	public void cancelarNoCambiaNada() throws Exception {
		abrirEditar1();
		Bitmap antes = foto();
		int fondo = mostrada().getPixel(600, 20);
		Activity recorte = abrirRecorte();
		recorte.findViewById(R.id.textvres1a1).performClick();
		assertEquals(2, cerrar(recorte, R.id.imageflechaizquierda1));
		// assertSame checks the cached bitmap object was not replaced; pixel (600, 20), near the
		// top of Editar1's view, must keep its colour.
		assertSame(antes, foto());
		assertEquals(fondo, mostrada().getPixel(600, 20));
	}

	@Test
	public void huecoDeCollageRecortaConSuProporcion() {
		MainActivity.inicializarcachefoto();
		Bitmap origen = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
		Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage1edit, origen);
		// The slot ratio of collage 3, slot 1 must differ from the photo's 3:2, so the crop has to
		// change the shape.
		int rx = DefinicionesCollages.getRatioXCuadro(3, 1);
		int ry = DefinicionesCollages.getRatioYCuadro(3, 1);
		assertNotEquals(rx * 800, ry * 1200);

		// These extras open the crop for collage 3, slot 1 as a new photo; the same intent with
		// NUEVOOEDITAR 2 is reused below for editing.
		Intent i = new Intent().putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 1)
				.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 1)
				.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", 3);
		Activity recorte = Robolectric.buildActivity(Pantalla_RecortarImagen.class, i).setup().get();
		// A fixed slot ratio: the user may not change it.
		assertEquals(View.GONE, recorte.findViewById(R.id.horizontalbarrainferior).getVisibility());
		recorte.findViewById(R.id.imageflechaderecha1).performClick();
		assertEquals(1, shadowOf(recorte).getResultCode());
		Bitmap b = Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage1edit);
		assertNotNull(b);
		// Collage 3 halves the 1000 collage resolution: longest side 500.
		assertEquals(500, Math.max(b.getWidth(), b.getHeight()));
		// The ratio is compared within 0.01 because the pixel sizes are rounded.
		assertEquals((float) rx / ry, (float) b.getWidth() / b.getHeight(), 0.01f);

		// Cancelling the edit of a photo already in the collage: no result code, no change.
		i.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
		recorte = Robolectric.buildActivity(Pantalla_RecortarImagen.class, i).setup().get();
		recorte.findViewById(R.id.imageflechaizquierda1).performClick();
		assertTrue(recorte.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(recorte).getResultCode());
		assertSame(b, Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage1edit));
		// Removes the entry this test put in the shared memory cache.
		Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage1edit);
	}
}
