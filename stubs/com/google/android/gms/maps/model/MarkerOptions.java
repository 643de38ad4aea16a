// Stand-in for the maps library's marker options (Google Play services maps are not here).
// Holds the position and icon that GoogleMap.addMarker puts on the stand-in map.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng posicion;
    private BitmapDescriptor icono;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latlng) {
        this.posicion = latlng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icono = icon;
        return this;
    }

    // The stand-in map never drags markers, so a marker is fixed whatever is asked here.
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** Used by the stand-in GoogleMap only. */
    public LatLng getPosition() {
        return posicion;
    }

    /** Used by the stand-in GoogleMap only; may be null (the map then draws just a dot). */
    public BitmapDescriptor getIcon() {
        return icono;
    }
}
