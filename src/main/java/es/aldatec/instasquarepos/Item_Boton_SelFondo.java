/*
 * Holds a single int for a menu button image; the constructor sets it, and the getter and setter
 * read or replace it.
 */
package es.aldatec.instasquarepos;

public class Item_Boton_SelFondo {

    private int imagebotonmenu;

    public Item_Boton_SelFondo(int imagebotonmenu) {
        super();
        this.imagebotonmenu = imagebotonmenu;
    }

    public int getimagebotonmenulist() {
        return imagebotonmenu;
    }

    public void setimagebotonmenulist(int imagebotonmenu) {
        this.imagebotonmenu = imagebotonmenu;
    }
}
