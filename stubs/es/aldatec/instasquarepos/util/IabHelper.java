// Stand-in for the in-app billing helper (the store's billing service is not here).
// It answers unpaid: setup reports billing unavailable and nothing is ever bought or owned.
package es.aldatec.instasquarepos.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {

    private static final String TAG = "IabHelper";

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private boolean liberado = false;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Reports at once, on the calling thread, that the billing service is not available. */
    public void startSetup(OnIabSetupFinishedListener listener) {
        comprobarNoLiberado();
        IabResult resultado = sinServicio("setup");
        if (listener != null) {
            listener.onIabSetupFinished(resultado);
        }
    }

    /** No purchase screen is opened; the listener gets billing unavailable and no purchase. */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        comprobarNoLiberado();
        IabResult resultado = sinServicio("purchase " + sku);
        if (listener != null) {
            listener.onIabPurchaseFinished(resultado, null);
        }
    }

    /** No purchase screen is ever opened here, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        comprobarNoLiberado();
        IabResult resultado = sinServicio("consume");
        if (listener != null) {
            listener.onConsumeFinished(purchase, resultado);
        }
    }

    public void dispose() {
        liberado = true;
    }

    private IabResult sinServicio(String operacion) {
        IabResult resultado = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable on device");
        Log.i(TAG, operacion + ": " + resultado);
        return resultado;
    }

    private void comprobarNoLiberado() {
        if (liberado) {
            throw new IllegalStateException("IabHelper was disposed of");
        }
    }
}
