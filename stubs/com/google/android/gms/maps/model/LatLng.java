// Stand-in for the maps library's LatLng (Google Play services maps are not here).
// A point in degrees: latitude north positive, longitude east positive.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
