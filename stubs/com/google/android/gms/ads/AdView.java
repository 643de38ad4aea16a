// Stand-in for the ad library's banner view (Google Play services ads are not here).
// A plain View: once an ad is "loaded" it shows a grey band with the word "Anuncio"; no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final String TAG = "AdView";

    private AdSize adSize;
    private String adUnitId;
    private boolean cargado = false;

    private final Paint pintura = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        cargado = true;
        Log.i(TAG, "loadAd " + adUnitId);
        invalidate();
    }

    // Nothing refreshes on its own here, so pausing and resuming only leave a trace in the log.
    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void destroy() {
        cargado = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int ancho = MeasureSpec.getSize(widthMeasureSpec);
        int alto = 0;
        if (adSize != null) {
            alto = Math.round(adSize.getAltoDp() * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(ancho, resolveSize(alto, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!cargado) {
            return;
        }
        canvas.drawColor(Color.rgb(0x9E, 0x9E, 0x9E));
        pintura.setColor(Color.BLACK);
        pintura.setTextAlign(Paint.Align.CENTER);
        pintura.setTextSize(getHeight() * 0.4f);
        float y = getHeight() / 2f - (pintura.descent() + pintura.ascent()) / 2f;
        canvas.drawText("Anuncio", getWidth() / 2f, y, pintura);
    }
}
