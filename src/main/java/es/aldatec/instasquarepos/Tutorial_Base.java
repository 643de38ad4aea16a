package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

/**
 * Base de las pantallas de tutorial. Muestra la explicacion de una pantalla y, al cerrarla con el
 * boton o con atras, marca su preferencia como mostrada en "preferen" para que no vuelva a salir.
 */
public abstract class Tutorial_Base extends Activity {

	private final String clavemostrado;
	private final int textotutorial;

	protected Tutorial_Base(String clavemostrado, int textotutorial) {
		this.clavemostrado = clavemostrado;
		this.textotutorial = textotutorial;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial);
		// Tocar fuera del dialogo no lo cierra, asi siempre se guarda la preferencia
		setFinishOnTouchOutside(false);

		TextView texttutorial = (TextView) findViewById(R.id.texttutorial);
		Button botoncerrartutorial = (Button) findViewById(R.id.botoncerrartutorial);

		texttutorial.setText(textotutorial);
		botoncerrartutorial.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				cerrartutorial();
			}
		});
	}

	private void cerrartutorial() {
		SharedPreferences prefs = getSharedPreferences("preferen", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(clavemostrado, true);
		editor.commit();
		finish();
	}

	@Override
	public void onBackPressed() {
		cerrartutorial();
	}
}
