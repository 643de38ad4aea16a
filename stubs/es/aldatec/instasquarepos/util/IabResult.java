// Stand-in for the in-app billing helper's result (the store's billing service is not here).
// A billing response code; 0 is success.
package es.aldatec.instasquarepos.util;

public class IabResult {

    private final int respuesta;
    private final String mensaje;

    public IabResult(int respuesta, String mensaje) {
        this.respuesta = respuesta;
        this.mensaje = mensaje;
    }

    public int getResponse() {
        return respuesta;
    }

    public boolean isSuccess() {
        return respuesta == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mensaje + " (response: " + respuesta + ")";
    }
}
