// Stand-in for the maps library's camera move (Google Play services maps are not here).
// A target point and a zoom level for GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng centro;
    final float zoom;

    CameraUpdate(LatLng centro, float zoom) {
        this.centro = centro;
        this.zoom = zoom;
    }
}
