/*
 * Mutable value holder for one background entry, keeping two ints and a boolean that the
 * constructor sets and each getter and setter pair reads or replaces.
 */
package es.aldatec.instasquarepos;

public class Item_Fondos {

    private int idfondo;
    private int numresfondo;
    private boolean compradofondo;


    /**
     * Values are stored as passed, with no range or consistency checks between them.
     */
    public Item_Fondos(int idfondo, int numresfondo, boolean compradofondo) {
        super();
        this.idfondo = idfondo;
        this.numresfondo = numresfondo;
        this.compradofondo = compradofondo;

    }

    public int getidfondolist() {
        return idfondo;
    }

    public void setidfondolist(int idfondo) {
        this.idfondo = idfondo;
    }

    public int getnumresfondolist() {
        return numresfondo;
    }

    public void setnumresfondolist(int numresfondo) {
        this.numresfondo = numresfondo;
    }

    public boolean getcompradofondolist() {
        return compradofondo;
    }

    public void setcompradofondolist(boolean compradofondo) {
        this.compradofondo = compradofondo;
    }


}
