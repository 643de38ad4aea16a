// Stand-in for the maps library's map controller (Google Play services maps are not here).
// Keeps the markers and camera target that VistaMapa draws and passes its taps to the listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** One marker as the map view draws it. */
    static final class Marcador {
        final LatLng posicion;
        final BitmapDescriptor icono;

        Marcador(LatLng posicion, BitmapDescriptor icono) {
            this.posicion = posicion;
            this.icono = icono;
        }
    }

    private final List<Marcador> marcadores = new ArrayList<Marcador>();
    private OnMapClickListener oyenteClick;
    private CameraUpdate camara;
    private VistaMapa vista;

    GoogleMap() {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.oyenteClick = listener;
    }

    // The stand-in map always shows the whole world; the camera target is only marked on it.
    public void moveCamera(CameraUpdate update) {
        this.camara = update;
        redibujar();
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("MarkerOptions without position");
        }
        final Marcador marcador = new Marcador(options.getPosition(), options.getIcon());
        marcadores.add(marcador);
        redibujar();
        return new Marker(new Runnable() {
            @Override
            public void run() {
                marcadores.remove(marcador);
                redibujar();
            }
        });
    }

    List<Marcador> getMarcadores() {
        return marcadores;
    }

    LatLng getCentroCamara() {
        return camara == null ? null : camara.centro;
    }

    void setVista(VistaMapa vista) {
        this.vista = vista;
        redibujar();
    }

    void pulsar(LatLng punto) {
        if (oyenteClick != null) {
            oyenteClick.onMapClick(punto);
        }
    }

    private void redibujar() {
        if (vista != null) {
            vista.invalidate();
        }
    }
}
