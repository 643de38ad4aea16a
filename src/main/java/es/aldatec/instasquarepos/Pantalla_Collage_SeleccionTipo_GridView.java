/*
 * Builds the grid of collage layouts and sends each tap either to the image loader or to the
 * share-or-buy dialog. cargarcollages makes one Item_Collages per layout number, with an open flag
 * worked out from two booleans in the "preferen" preferences. AdapterCollages draws each cell from
 * that flag, and seleccionarcollage uses the same flag to pick the screen to start. A receiver is
 * registered in onCreate and unregistered in onDestroy, and it closes the screen when a broadcast
 * with ACTION_CERRAR_PANTALLA_GRIDVIEW arrives.
 */
package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
 * Grid of the collage layouts 1 to DefinicionesCollages.getnumcollages(). A tap on an open layout
 * opens Pantalla_Collage_CargarImages for it; a tap on a closed one opens the share-or-buy dialog.
 */
public class Pantalla_Collage_SeleccionTipo_GridView extends Activity {

	/**
	 * Any broadcast carrying this action string, sent while the screen exists, finishes it through
	 * ProgressActualizar.
	 */
	public static final String ACTION_CERRAR_PANTALLA_GRIDVIEW = "es.aldatec.instasquarepos.intent.action.CERRARPANTALLAGRIDVIEW";

	private GridView gridcollages;

	SharedPreferences prefs;

	List<Item_Collages> rowItemsCollages;

	/**
	 * The receiver is kept in a field so that onDestroy unregisters the same instance that
	 * onCreate registered.
	 */
	ProgressActualizar rcv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pantalla_collage_selecciontipo_gridview);

		prefs = getSharedPreferences("preferen", MODE_PRIVATE);

		gridcollages = (GridView) findViewById(R.id.gridcollages);

		gridcollages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position indexes rowItemsCollages, which is the list given to the
				// adapter, so the cell shown and the item used always match.
				seleccionarcollage(rowItemsCollages.get(position));
			}
		});

		//Pantalla_Conseguir_CollagesGratis nos avisa para cerrar esta pantalla
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_CERRAR_PANTALLA_GRIDVIEW);
		rcv = new ProgressActualizar();
		registerReceiver(rcv, filter);

		cargarcollages();
	}

	//CARGAMOS LOS COLLAGES DISPONIBLES EN EL GRID
	private void cargarcollages() {
		// Both keys default to false when missing, so layouts from the extras start onward begin
		// closed.
		boolean appextrascomprada = prefs.getBoolean("appextrascomprada", false);
		boolean appextrascompartidos = prefs.getBoolean("appextrascompartidos", false);

		rowItemsCollages = new ArrayList<Item_Collages>();
		for (int i = 1; i <= DefinicionesCollages.getnumcollages(); i++) {
			// 1 abierto, 0 cerrado. Los extras se abren compartiendo o comprando; los de pago
			// solo comprando.
			int abierto = 1;
			// The paid check runs first, so a number at or above the paid start needs the purchase
			// and sharing alone does not open it. For example, with extras starting at 10 and paid
			// at 20, layout 15 opens after sharing or buying, but layout 25 opens only after
			// buying.
			if (i >= DefinicionesCollages.getempiezacollagepago()) {
				abierto = appextrascomprada ? 1 : 0;
			} else if (i >= DefinicionesCollages.getempiezacollageextras()) {
				abierto = (appextrascompartidos || appextrascomprada) ? 1 : 0;
			}
			int numres = getResources().getIdentifier(DefinicionesCollages.nombremuestracollage2 + i, "drawable", getPackageName());
			// The open flag, 1 or 0, becomes the item's numcomprado value, which both the adapter
			// and seleccionarcollage read.
			rowItemsCollages.add(new Item_Collages(i, numres, getString(R.string.nombrecollagegrid) + " " + i, abierto));
		}

		gridcollages.setAdapter(new AdapterCollages(this, R.layout.pantalla_collage_selecciontipo_gridview_item, rowItemsCollages));
	}

	private void seleccionarcollage(Item_Collages item) {
		if (item.getnumcompradocollagelist() == 1) {
			int idcollage = item.getidcollagelist();
			// The chosen number goes into DefinicionesCollages' static state before the next
			// screen starts, and the intent also carries the image count and the id.
			DefinicionesCollages.setNUMSELCOLLAGE(idcollage);

			Intent intent = new Intent(getApplicationContext(), Pantalla_Collage_CargarImages.class);
			intent.putExtra("es.aldatec.instasquarepos.NUMIMAGES", DefinicionesCollages.getnumimagenescollages(idcollage));
			intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", idcollage);
			startActivity(intent);
			// La pantalla del collage abre un grid nuevo al volver atrás
			finish();
		} else {
			// For a closed layout this grid stays open under the dialog.
			startActivity(new Intent(getApplicationContext(), PantallaFlotante_Compartirocomprar.class));
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters the receiver that onCreate registered, so it no longer holds this finished
		// activity.
		unregisterReceiver(rcv);
		super.onDestroy();
	}

	//Clase que se pone a la escucha de los mensajes broadcast
	public class ProgressActualizar extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the close action finishes the screen, and any other action reaching the
			// receiver is ignored.
			if (ACTION_CERRAR_PANTALLA_GRIDVIEW.equals(intent.getAction())) {
				finish();
			}
		}
	}

	//Adaptador de los collages del grid
	private class AdapterCollages extends ArrayAdapter<Item_Collages> {

		/**
		 * This is the row layout passed to the constructor, inflated for each new cell.
		 */
		private final int resource;

		public AdapterCollages(Context context, int resource, List<Item_Collages> items) {
			super(context, resource, items);
			this.resource = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view is reused as is, and its child views are looked up again on each
			// call.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
			}
			Item_Collages item = getItem(position);

			ImageView imagemuestracollage = (ImageView) convertView.findViewById(R.id.imagemuestracollage);
			TextView textnombrecollage = (TextView) convertView.findViewById(R.id.textnombrecollage);

			imagemuestracollage.setImageResource(item.getnumrescollagelist());
			// Both branches set the alpha and the text, because a recycled cell still shows the
			// last row's values.
			if (item.getnumcompradocollagelist() == 1) {
				imagemuestracollage.setAlpha(1f);
				textnombrecollage.setText(item.getnombrecollagelist());
			} else {
				imagemuestracollage.setAlpha(0.4f);
				textnombrecollage.setText(item.getnombrecollagelist() + " " + getString(R.string.collagecerradogrid));
			}
			return convertView;
		}
	}
}
