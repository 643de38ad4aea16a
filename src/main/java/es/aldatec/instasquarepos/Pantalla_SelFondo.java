package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the background pictures 1 to DefinicionesCollages.getnumfondossolidos(). The result code
 * is the number of the chosen background, or 0 when none is chosen.
 */
public class Pantalla_SelFondo extends Activity {

	private GridView gridfondos;

	List<Item_Fondos> rowItemsFondos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pantalla_selfondo);

		gridfondos = (GridView) findViewById(R.id.gridfondos);

		gridfondos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//Devolvemos el número del fondo elegido
				setResult(rowItemsFondos.get(position).getidfondolist());
				finish();
			}
		});

		cargarfondos();
	}

	//CARGAMOS LOS FONDOS EN EL GRID (los mismos drawables que decodifica getFondo)
	private void cargarfondos() {
		rowItemsFondos = new ArrayList<Item_Fondos>();
		for (int i = 1; i <= DefinicionesCollages.getnumfondossolidos(); i++) {
			int numres = getResources().getIdentifier("muestra_fondo" + i, "drawable", getPackageName());
			rowItemsFondos.add(new Item_Fondos(i, numres, true));
		}

		gridfondos.setAdapter(new AdapterFondos(this, R.layout.pantalla_selfondo_item, rowItemsFondos));
	}

	/**
	 * Back chooses no background: result 0 keeps the current one in Pantalla_Editar1.
	 */
	@Override
	public void onBackPressed() {
		setResult(0);
		finish();
	}

	//Adaptador de los fondos del grid
	private class AdapterFondos extends ArrayAdapter<Item_Fondos> {

		private final int resource;

		public AdapterFondos(Context context, int resource, List<Item_Fondos> items) {
			super(context, resource, items);
			this.resource = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
			}
			Item_Fondos item = getItem(position);

			ImageView imagemuestrafondo = (ImageView) convertView.findViewById(R.id.imagemuestrafondo);
			TextView textnumerofondo = (TextView) convertView.findViewById(R.id.textnumerofondo);

			imagemuestrafondo.setImageResource(item.getnumresfondolist());
			textnumerofondo.setText(String.valueOf(item.getidfondolist()));
			return convertView;
		}
	}
}
