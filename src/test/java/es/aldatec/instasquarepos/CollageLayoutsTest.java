/*
 * Renders every collage layout through DefinicionesCollages.getcollagesBitmap and measures where
 * each slot's photo lands. Each slot gets a solid-colour 400 x 300 bitmap in the memory cache
 * under "fotocollage<s>edit". The 1000 x 1000 result is then scanned once per slot colour for its
 * pixel count and bounding box. The border and frame options are static toggles, so opciones flips
 * them only when they differ, and the main test resets them and clears the collages at the end.
 * Two smaller tests check that masked layouts keep an immutable 1000 x 1000 photo unrecycled and
 * that layouts outside 1..35 give null.
 */
package es.aldatec.instasquarepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * DefinicionesCollages.getcollagesBitmap: every layout 1..35 draws each of its slot photos filling a cell
 * of the slot's crop ratio, also with frame and rounded borders on the final render; nothing outside.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageLayoutsTest {

	/**
	 * Nine distinct opaque colours indexed by slot minus one, so comprobar handles layouts of up
	 * to nine slots.
	 */
	private static final int[] COLORES = { 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFF00FFFF, 0xFFFF00FF, 0xFFFF8000, 0xFF8000FF, 0xFF008080 };
	/** Layouts whose photo is masked by a figure or template, or turned: their cell is no rectangle. */
	private static final java.util.Set<Integer> SIN_RECTANGULO = new java.util.HashSet<>(java.util.Arrays.asList(13, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35));

	/**
	 * Used to render and to read preferences; RuntimeEnvironment provides the application under
	 * the test runner.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The set methods toggle rather than take a value, so each is called only when the current
	 * state differs from the wanted one.
	 */
	private static void opciones(boolean redondeado, boolean marco) {
		if (DefinicionesCollages.getborderedondeado() != redondeado) DefinicionesCollages.setborderedondeado();
		if (DefinicionesCollages.getmarconegroactivado() != marco) DefinicionesCollages.setmarconegroactivado();
	}

	/** Renders layout n and checks every slot's colour: enough pixels, and (plain cells) the slot's crop ratio. */
	private void comprobar(int n, boolean definitivo, String caso) {
		int huecos = DefinicionesCollages.getnumimagenescollages(n);
		// Clears the previous layout's slots so its photos cannot show up in this render.
		DefinicionesCollages.borrartodoscollages();
		for (int s = 1; s <= huecos; s++) {
			Bitmap foto = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
			foto.eraseColor(COLORES[s - 1]);
			Definiciones.addBitmapToMemoryCache("fotocollage" + s + "edit", foto);
		}
		Bitmap b = DefinicionesCollages.getcollagesBitmap(context, n, definitivo);
		assertNotNull("layout " + n, b);
		assertEquals("layout " + n + " width", 1000, b.getWidth());
		assertEquals("layout " + n + " height", 1000, b.getHeight());
		// getPixels fills rows in order, so index i is y * 1000 + x; for example, i = 2005 is x 5,
		// y 2.
		int[] px = new int[1000 * 1000];
		b.getPixels(px, 0, 1000, 0, 0, 1000, 1000);
		for (int s = 1; s <= huecos; s++) {
			// The box starts inverted, so the first matching pixel sets all four edges.
			int cuenta = 0, x0 = 1000, y0 = 1000, x1 = -1, y1 = -1;
			for (int i = 0; i < px.length; i++) {
				if (px[i] == COLORES[s - 1]) {
					cuenta++;
					x0 = Math.min(x0, i % 1000);
					x1 = Math.max(x1, i % 1000);
					y0 = Math.min(y0, i / 1000);
					y1 = Math.max(y1, i / 1000);
				}
			}
			String donde = "layout " + n + " slot " + s + " (" + caso + ")";
			// More than 40000 pixels, the area of a 200 x 200 square and 4% of the canvas.
			assertTrue(donde + ": photo missing, " + cuenta + " px", cuenta > 40000);
			if (!SIN_RECTANGULO.contains(n)) {
				int ancho = x1 - x0 + 1, alto = y1 - y0 + 1;
				String celda = ": cell [" + x0 + "," + y0 + "-" + x1 + "," + y1 + "]";
				// The matches must cover 85% of their own bounding box, so the photo forms one
				// solid rectangle rather than scattered pieces.
				assertTrue(donde + celda + " not filled by its photo, " + cuenta + " px", cuenta > 0.85 * ancho * alto);
				double recorte = DefinicionesCollages.getRatioXCuadro(n, s) / (double) DefinicionesCollages.getRatioYCuadro(n, s);
				// The box aspect divided by the crop aspect must lie within 0.15 of 1; with a 2:1
				// crop, 800 x 450 gives 0.889 and passes, while 700 x 450 gives 0.778 and fails.
				assertEquals(donde + celda + " against the crop ratio", 1, ancho / (double) alto / recorte, 0.15);
			}
		}
	}

	@Test
	public void cadaDisenoPoneCadaFotoEnSuHueco() {
		MainActivity.inicializarcachefoto();
		// The cache and collage preferences must be ready before any render; the white background
		// matches no slot colour.
		DefinicionesCollages.inicializarpref(context);
		DefinicionesCollages.setnumcolorfondohex("FFFFFF");
		DefinicionesCollages.setgradosrotacion(30);
		// Each layout is checked twice: the preview with both options off, and the final render
		// with rounded borders and frame on.
		for (int n = 1; n <= 35; n++) {
			opciones(false, false);
			comprobar(n, false, "preview");
			opciones(true, true);
			comprobar(n, true, "final, frame and rounded borders");
		}
		opciones(false, false);
		DefinicionesCollages.borrartodoscollages();
	}

	/** A cached photo already an immutable 1000 x 1000 comes back from createBitmap as itself: drawing must keep it. */
	@Test
	public void lasFigurasNoReciclanUnaFotoDe1000() {
		MainActivity.inicializarcachefoto();
		DefinicionesCollages.inicializarpref(context);
		DefinicionesCollages.borrartodoscollages();
		// A copy with isMutable false gives an immutable bitmap of the full canvas size.
		Bitmap foto = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
		Definiciones.addBitmapToMemoryCache("fotocollage1edit", foto);
		// Only slot 1 is filled; the other slots of these layouts stay empty.
		for (int n : new int[] { 28, 31, 32, 33, 34, 35 }) {
			DefinicionesCollages.getcollagesBitmap(context, n, false);
			// Recycled here would mean the render freed the bitmap still held by the cache.
			assertFalse("layout " + n, foto.isRecycled());
		}
		DefinicionesCollages.borrartodoscollages();
	}

	@Test
	public void fueraDe1a35NoHayCollage() {
		MainActivity.inicializarcachefoto();
		DefinicionesCollages.inicializarpref(context);
		// 0 and 36 lie just outside the numbered layouts.
		assertNull(DefinicionesCollages.getcollagesBitmap(context, 0, false));
		assertNull(DefinicionesCollages.getcollagesBitmap(context, 36, false));
	}
}
