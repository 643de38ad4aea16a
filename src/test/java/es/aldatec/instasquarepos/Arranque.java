/*
 * Boots the app's launcher activity under Robolectric with native graphics and saves a PNG of what
 * its window shows. The launcher intent comes from the package manager. Its component class is
 * loaded by name and built with that same intent. The main looper is then drained, and the decor
 * view is drawn into a bitmap of its laid-out size.
 */
package es.aldatec.instasquarepos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in its host (Robolectric) as the launcher does, and writes what the screen shows
 * to target/pantalla.png. Run with: mvn test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
		// and getComponent below would then throw.
		Intent lanzador = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
		Activity actividad = Robolectric.buildActivity(clase, lanzador).setup().get();
		// Runs work posted during setup, so the drawn frame includes it.
		shadowOf(Looper.getMainLooper()).idle();

		View pantalla = actividad.getWindow().getDecorView();
		// createBitmap throws for a zero width or height, so the decor view must already have been
		// laid out by setup.
		Bitmap bmp = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(bmp));
		// The relative path resolves against the working directory, which under Maven is the
		// module root, and the target folder must already exist.
		File png = new File("target/pantalla.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Pantalla: " + png.getAbsolutePath());
	}
}
