// Stand-in for the in-app billing helper's purchase (the store's billing service is not here).
// The stand-in never makes one: nothing is ever bought here.
package es.aldatec.instasquarepos.util;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
