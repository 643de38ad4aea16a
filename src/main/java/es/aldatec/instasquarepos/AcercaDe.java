package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Pantalla "Acerca de": muestra el nombre de la app y la version del paquete.
 */
public class AcercaDe extends Activity {

	private TextView textnombreapp;
	private TextView textversionapp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acercade);

		textnombreapp = (TextView) findViewById(R.id.textnombreapp);
		textversionapp = (TextView) findViewById(R.id.textversionapp);

		textnombreapp.setText(R.string.app_name);

		// La version se lee del propio paquete (versionName del manifest)
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		textversionapp.setText(getString(R.string.versiondospuntos) + " " + version);
	}
}
