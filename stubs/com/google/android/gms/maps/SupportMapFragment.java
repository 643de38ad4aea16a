// Stand-in for the maps library's map fragment (Google Play services maps are not here).
// Its view is a plain map area (VistaMapa); getMap() gives the GoogleMap that drives it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mapa = new GoogleMap();

    public SupportMapFragment() {
    }

    public GoogleMap getMap() {
        return mapa;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new VistaMapa(inflater.getContext(), mapa);
    }

    @Override
    public void onDestroyView() {
        mapa.setVista(null);
        super.onDestroyView();
    }
}
