/*
 * Drives the gallery path end to end under Robolectric with native graphics. It writes an 800x600
 * JPEG with EXIF GPS tags and serves it through the test content provider. It clicks the main
 * screen's gallery button and answers the resulting ACTION_PICK with that file's content Uri. It
 * then checks that Pantalla_Editar1 comes next, that the position landed in Definiciones, and that
 * Editar1 shows the photo padded to a square.
 */
package es.aldatec.instasquarepos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FotoGaleriaTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void fotoDeLaGaleriaSeMuestraCuadradaConSuPosicion() throws Exception {
		// The provider must be registered before the picked Uri is resolved, or the app cannot
		// query or open it.
		Galeria.registrar();
		// The EXIF rationals give 40 + 25/60 + 30/3600 = 40.425 degrees, the latitude asserted
		// below.
		File foto = Galeria.foto(carpeta.getRoot(), 800, 600, new String[] { "40/1,25/1,3000/100", "N", "3/1,42/1,3000/100", "W" });
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		main.findViewById(R.id.linearboton1).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Galeria.uri(foto)));

		Intent editar = shadowOf(main).getNextStartedActivity();
		assertEquals(Pantalla_Editar1.class.getName(), editar.getComponent().getClassName());
		assertEquals(40.425, Definiciones.getLatitudfoto(), 1e-6);
		assertEquals("W", Definiciones.getLongitudfotoref());
		assertTrue(Definiciones.getHayPosicionFoto());

		Activity editar1 = Robolectric.buildActivity(Pantalla_Editar1.class, editar).setup().get();
		// Runs the main looper's pending work so the image view holds its bitmap before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap cuadrado = ((BitmapDrawable) ((ImageView) editar1.findViewById(R.id.imagefoto1)).getDrawable()).getBitmap();
		assertEquals(800, cuadrado.getWidth());
		assertEquals(800, cuadrado.getHeight());
		// Padding 600 rows up to 800 adds 200 rows of fill; row 50 is expected to be white fill
		// and (100, 400) the photo's red left half.
		assertEquals(Color.WHITE, cuadrado.getPixel(400, 50));
		int foto1 = cuadrado.getPixel(100, 400);
		assertTrue(Color.red(foto1) > 200 && Color.blue(foto1) < 60);
	}
}
