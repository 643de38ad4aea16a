// Plain map area of the stand-in SupportMapFragment (Google Play services maps are not here).
// The whole world in an equirectangular grid: left -180, right +180, top +90, bottom -90.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;

final class VistaMapa extends View {

    private final GoogleMap mapa;

    private final Paint pinturaRejilla = new Paint();
    private final Paint pinturaEjes = new Paint();
    private final Paint pinturaCamara = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinturaPunto = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinturaBorde = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float densidad;
    private final int distanciaToque;

    // Where the current touch went down; a touch that wanders off is a drag, not a tap.
    private float xInicio, yInicio;
    private boolean tocando = false;

    VistaMapa(Context context, GoogleMap mapa) {
        super(context);
        this.mapa = mapa;
        densidad = context.getResources().getDisplayMetrics().density;
        distanciaToque = ViewConfiguration.get(context).getScaledTouchSlop();

        pinturaRejilla.setColor(Color.rgb(0x7F, 0xA8, 0xC9));
        pinturaRejilla.setStrokeWidth(1f);
        pinturaEjes.setColor(Color.rgb(0x3E, 0x6E, 0x96));
        pinturaEjes.setStrokeWidth(2f * densidad);
        pinturaCamara.setColor(Color.DKGRAY);
        pinturaCamara.setStrokeWidth(1.5f * densidad);
        pinturaPunto.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        pinturaBorde.setColor(Color.WHITE);

        mapa.setVista(this);
    }

    /** Equirectangular reading of a point of this view. */
    LatLng aLatLng(float x, float y) {
        float xx = Math.max(0f, Math.min(x, getWidth()));
        float yy = Math.max(0f, Math.min(y, getHeight()));
        // The stub maps longitude and latitude linearly, unlike the library's maps, which use Web
        // Mercator. A tap away from the equator therefore gives a different latitude than the same
        // spot on a real map.
        double longitud = -180.0 + 360.0 * xx / getWidth();
        double latitud = 90.0 - 180.0 * yy / getHeight();
        return new LatLng(latitud, longitud);
    }

    private float aX(double longitud) {
        return (float) ((longitud + 180.0) / 360.0 * getWidth());
    }

    private float aY(double latitud) {
        return (float) ((90.0 - latitud) / 180.0 * getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int ancho = getWidth();
        int alto = getHeight();
        if (ancho == 0 || alto == 0) {
            return;
        }

        canvas.drawColor(Color.rgb(0xAA, 0xD3, 0xDF));

        // Grid every 30 degrees; the equator and the prime meridian stronger.
        for (int lon = -150; lon <= 150; lon += 30) {
            canvas.drawLine(aX(lon), 0, aX(lon), alto, lon == 0 ? pinturaEjes : pinturaRejilla);
        }
        for (int lat = -60; lat <= 60; lat += 30) {
            canvas.drawLine(0, aY(lat), ancho, aY(lat), lat == 0 ? pinturaEjes : pinturaRejilla);
        }

        LatLng centro = mapa.getCentroCamara();
        if (centro != null) {
            float cx = aX(centro.longitude);
            float cy = aY(centro.latitude);
            float brazo = 8f * densidad;
            canvas.drawLine(cx - brazo, cy, cx + brazo, cy, pinturaCamara);
            canvas.drawLine(cx, cy - brazo, cx, cy + brazo, pinturaCamara);
        }

        float radio = 5f * densidad;
        for (GoogleMap.Marcador marcador : mapa.getMarcadores()) {
            float px = aX(marcador.posicion.longitude);
            float py = aY(marcador.posicion.latitude);

            // The icon stands on the point, like a pin.
            Drawable icono = marcador.icono == null ? null : marcador.icono.cargarDrawable(getContext());
            if (icono != null) {
                int w = icono.getIntrinsicWidth() > 0 ? icono.getIntrinsicWidth() : Math.round(32 * densidad);
                int h = icono.getIntrinsicHeight() > 0 ? icono.getIntrinsicHeight() : Math.round(32 * densidad);
                int izq = Math.round(px - w / 2f);
                int arriba = Math.round(py) - h;
                icono.setBounds(izq, arriba, izq + w, arriba + h);
                icono.draw(canvas);
            }

            canvas.drawCircle(px, py, radio + 1.5f * densidad, pinturaBorde);
            canvas.drawCircle(px, py, radio, pinturaPunto);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xInicio = event.getX();
                yInicio = event.getY();
                tocando = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag here only cancels the pending tap. On the library's map it would pan the
                // view, but this view never moves.
                if (tocando && (Math.abs(event.getX() - xInicio) > distanciaToque
                        || Math.abs(event.getY() - yInicio) > distanciaToque)) {
                    tocando = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tocando && getWidth() > 0 && getHeight() > 0) {
                    tocando = false;
                    performClick();
                    mapa.pulsar(aLatLng(event.getX(), event.getY()));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tocando = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
