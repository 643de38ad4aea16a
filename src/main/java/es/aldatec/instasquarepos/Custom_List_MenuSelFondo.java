package es.aldatec.instasquarepos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Adaptador del menu de fondo de Pantalla_Editar1: una fila por elemento con su imagen. La
 * posicion de la fila es la opcion que devuelve el dialogo (0 color, 1 imagen, 2 desenfoque).
 * Las filas usan siempre custom_list_menuselfondo; el resource del constructor solo se pasa a
 * ArrayAdapter.
 */
public class Custom_List_MenuSelFondo extends ArrayAdapter<Item_Boton_SelFondo> {

	Context context;

	public Custom_List_MenuSelFondo(Context context, int resourceId, List<Item_Boton_SelFondo> items) {
		super(context, resourceId, items);
		this.context = context;
	}

	private class ViewHolder {
		ImageView imagebotonmenulist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Item_Boton_SelFondo rowItem = getItem(position);

		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.custom_list_menuselfondo, parent, false);
			holder = new ViewHolder();
			holder.imagebotonmenulist = (ImageView) convertView.findViewById(R.id.imagebotonmenulist);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.imagebotonmenulist.setImageResource(rowItem.getimagebotonmenulist());
		return convertView;
	}
}
