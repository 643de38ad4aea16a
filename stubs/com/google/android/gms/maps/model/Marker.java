// Stand-in for the maps library's marker handle (Google Play services maps are not here).
// remove() takes the marker off the stand-in map it was added to.
package com.google.android.gms.maps.model;

public final class Marker {

    private Runnable alQuitar;

    /** Made by the stand-in GoogleMap only; alQuitar takes the marker off that map. */
    public Marker(Runnable alQuitar) {
        this.alQuitar = alQuitar;
    }

    public void remove() {
        if (alQuitar != null) {
            alQuitar.run();
            alQuitar = null;
        }
    }
}
