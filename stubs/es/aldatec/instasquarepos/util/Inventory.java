// Stand-in for the in-app billing helper's inventory (the store's billing service is not here).
// Owned items by SKU; with no billing service it stays empty.
package es.aldatec.instasquarepos.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, Purchase> compras = new HashMap<String, Purchase>();

    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return compras.get(sku);
    }
}
