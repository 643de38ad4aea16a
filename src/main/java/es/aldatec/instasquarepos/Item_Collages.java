/*
 * Mutable value holder for one collage entry: the constructor stores four values in argument
 * order, and each getter and setter pair reads or replaces one of them with no checks.
 */
package es.aldatec.instasquarepos;

public class Item_Collages {

    private int idcollage;
    private int numrescollage;
    /**
     * Stored as given, so a null passed in is returned unchanged by the getter.
     */
    private String nombrecollage;
    private int numcompradocollage;


    /**
     * Each argument goes straight into the field of the same name; nothing is validated or
     * derived.
     */
    public Item_Collages(int idcollage, int numrescollage, String nombrecollage, int numcompradocollage) {
        super();
        this.idcollage = idcollage;
        this.numrescollage = numrescollage;
        this.nombrecollage = nombrecollage;
        this.numcompradocollage = numcompradocollage;

    }

    public int getidcollagelist() {
        return idcollage;
    }

    public void setidcollagelist(int idcollage) {
        this.idcollage = idcollage;
    }

    public int getnumrescollagelist() {
        return numrescollage;
    }

    public void setnumrescollagelist(int numrescollage) {
        this.numrescollage = numrescollage;
    }

    public String getnombrecollagelist() {
        return nombrecollage;
    }

    public void setnombrecollagelist(String nombrecollage) {
        this.nombrecollage = nombrecollage;
    }

    public int getnumcompradocollagelist() {
        return numcompradocollage;
    }

    public void setnumcompradocollagelist(int numcompradocollage) {
        this.numcompradocollage = numcompradocollage;
    }


}
