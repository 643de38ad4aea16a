// Stand-in for the maps library's marker image (Google Play services maps are not here).
// Remembers a drawable resource; the stand-in map view loads it when it draws the marker.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {

    private final int idRecurso;

    BitmapDescriptor(int idRecurso) {
        this.idRecurso = idRecurso;
    }

    /** Used by the stand-in map view only; null when the resource can't be loaded. */
    public Drawable cargarDrawable(Context context) {
        try {
            return context.getResources().getDrawable(idRecurso, context.getTheme());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
