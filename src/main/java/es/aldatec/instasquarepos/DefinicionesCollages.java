/*
 * Renders each collage layout as a 1000x1000 ARGB bitmap, and adds helpers that lay a single photo
 * over a background drawable or over a blurred copy. getcollagesBitmap picks one builder per
 * layout id from 1 to 35. Each builder paints the frame and background, then fills every slot from
 * the edited bitmap cached in Definiciones under nombrefotocollageNedit, or from a black square
 * when that entry is missing. The slot bitmap is rounded when the global flag is on, stretched to
 * the slot's fixed pixel size and translated into place. All settings live in static fields shared
 * by every caller (slot Uris, background colour as int and hex, rounding and frame toggles,
 * rotation, selected layout), so a change shows in the next render of any layout. inicializarpref
 * has to run first, because the rounding helpers read prefs.
 */
package es.aldatec.instasquarepos;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import com.svgandroid.SVG;
import com.svgandroid.SVGParser;

public class DefinicionesCollages {

    /**
     * Private preferences store, null until inicializarpref assigns it. Both rounding helpers read
     * the int key numtipocalidadcollages from it on every call.
     */
    static SharedPreferences prefs;

    /**
     * Nine public static slots, one per photo position, holding the Uri each collage photo was
     * picked from. Every screen sees the same values, and the numbered set, clear and get methods
     * below switch over them by slot number.
     */
    public static Uri nombrefotocollage1origi;
    public static Uri nombrefotocollage2origi;
    public static Uri nombrefotocollage3origi;
    public static Uri nombrefotocollage4origi;
    public static Uri nombrefotocollage5origi;
    public static Uri nombrefotocollage6origi;
    public static Uri nombrefotocollage7origi;
    public static Uri nombrefotocollage8origi;
    public static Uri nombrefotocollage9origi;

    /**
     * Must run before any call that reaches getBitmapBordesRedondeados or
     * getBitmapBordesRedondeadosfondoigual, because both dereference prefs. Calling it again only
     * reassigns prefs to the store of the same name.
     */
    public static void inicializarpref(Context con) {

        prefs = con.getSharedPreferences("preferen", Context.MODE_PRIVATE);

    }

    /**
     * Stores the Uri for slot numfoto. A number outside 1 to 9 matches no case and is dropped
     * without error; passing null has the same effect as setborrarnombrefotocollageorigi.
     */
    public static void setnombrefotocollageorigi(int numfoto,
                                                 Uri nombrefotocollageorigitemp) {
        switch (numfoto) {
            case 1:
                nombrefotocollage1origi = nombrefotocollageorigitemp;
                break;
            case 2:
                nombrefotocollage2origi = nombrefotocollageorigitemp;
                break;
            case 3:
                nombrefotocollage3origi = nombrefotocollageorigitemp;
                break;
            case 4:
                nombrefotocollage4origi = nombrefotocollageorigitemp;
                break;
            case 5:
                nombrefotocollage5origi = nombrefotocollageorigitemp;
                break;
            case 6:
                nombrefotocollage6origi = nombrefotocollageorigitemp;
                break;
            case 7:
                nombrefotocollage7origi = nombrefotocollageorigitemp;
                break;
            case 8:
                nombrefotocollage8origi = nombrefotocollageorigitemp;
                break;
            case 9:
                nombrefotocollage9origi = nombrefotocollageorigitemp;
                break;
        }
    }

    // BORRA LA URI ORIGINAL DE UNA FOTO DEL COLLAGE
    public static void setborrarnombrefotocollageorigi(int numfoto) {
        // Only the Uri is cleared here; the slot's cached edited bitmap stays in Definiciones,
        // whereas borrarfotonum removes both. Numbers outside 1 to 9 change nothing.
        switch (numfoto) {
            case 1:
                nombrefotocollage1origi = null;
                break;
            case 2:
                nombrefotocollage2origi = null;
                break;
            case 3:
                nombrefotocollage3origi = null;
                break;
            case 4:
                nombrefotocollage4origi = null;
                break;
            case 5:
                nombrefotocollage5origi = null;
                break;
            case 6:
                nombrefotocollage6origi = null;
                break;
            case 7:
                nombrefotocollage7origi = null;
                break;
            case 8:
                nombrefotocollage8origi = null;
                break;
            case 9:
                nombrefotocollage9origi = null;
                break;
        }
    }

    /**
     * uridev starts as null, so the result is null for an unset or cleared slot and for any
     * numfoto outside 1 to 9. Callers cannot tell those cases apart.
     */
    public static Uri getnombrefotocollageorigi(int numfoto) {
        Uri uridev = null;
        switch (numfoto) {
            case 1:
                uridev = nombrefotocollage1origi;
                break;
            case 2:
                uridev = nombrefotocollage2origi;
                break;
            case 3:
                uridev = nombrefotocollage3origi;
                break;
            case 4:
                uridev = nombrefotocollage4origi;
                break;
            case 5:
                uridev = nombrefotocollage5origi;
                break;
            case 6:
                uridev = nombrefotocollage6origi;
                break;
            case 7:
                uridev = nombrefotocollage7origi;
                break;
            case 8:
                uridev = nombrefotocollage8origi;
                break;
            case 9:
                uridev = nombrefotocollage9origi;
                break;
        }
        return uridev;
    }

    // NUM COLLAGE MUESTRA
    public static String nombremuestracollage2 = "muestracollage";
    // NUM COLLAGES DISPONIBLES
    private static int NUMCOLLAGES = 35;
    // NUM COLLAGE EXTRAS
    private static int EMPIEZACOLLAGEEXTRAS = 41;
    // NUM COLLAGE PAGO
    private static int EMPIEZACOLLAGEPAGO = 41;
    // NUM COLLAGE SELECCIONADO
    private static int NUMSELCOLLAGE = 0;

    // NOMBRES CUADRO
    public static String nombrefotocollage1edit = "fotocollage1edit";
    /**
     * These keys name the Definiciones cache entries for the edited photos. Every builder reads
     * key n for slot n, so photo n fills the nth cell of whichever layout is drawn.
     */
    public static String nombrefotocollage2edit = "fotocollage2edit";
    public static String nombrefotocollage3edit = "fotocollage3edit";
    public static String nombrefotocollage4edit = "fotocollage4edit";
    public static String nombrefotocollage5edit = "fotocollage5edit";
    public static String nombrefotocollage6edit = "fotocollage6edit";
    public static String nombrefotocollage7edit = "fotocollage7edit";
    public static String nombrefotocollage8edit = "fotocollage8edit";
    public static String nombrefotocollage9edit = "fotocollage9edit";

    // NUM COLOR FONDO
    private static int numcolorfondo = -1;
    // COLOR FONDO HEXADECIMAL
    private static String numcolorfondohex = "FFFFFF";
    // ACTIVA LOS BORDES REDONDEADOS
    private static boolean borderedondeado = false;
    // ACTIVA EL MARGEN EN NEGRO
    private static boolean marconegroactivado = false;
    // DISTRIBUCION DE LOS COLORES BASICOS Y COLORES DE DEGRADADOS
    private static int NUMFONDOSNOSOLIDOS = 19;
    // NUM GRADOS ROTACION CUADROS
    private static int gradosrotacion = 30;

    // BORRAR LOS COLLAGES
    public static void borrartodoscollages() {

        // Clears all nine Uris first, then drops the nine cached edited bitmaps. Every later build
        // therefore finds empty slots and draws black squares, or transparent areas in the
        // single-photo layouts.
        setborrarnombrefotocollageorigi(1);
        setborrarnombrefotocollageorigi(2);
        setborrarnombrefotocollageorigi(3);
        setborrarnombrefotocollageorigi(4);
        setborrarnombrefotocollageorigi(5);
        setborrarnombrefotocollageorigi(6);
        setborrarnombrefotocollageorigi(7);
        setborrarnombrefotocollageorigi(8);
        setborrarnombrefotocollageorigi(9);
        // collage 1
        Definiciones.delBitmapFromMemCache(nombrefotocollage1edit);
        // collage 2
        Definiciones.delBitmapFromMemCache(nombrefotocollage2edit);
        // collage 3
        Definiciones.delBitmapFromMemCache(nombrefotocollage3edit);
        // collage 4
        Definiciones.delBitmapFromMemCache(nombrefotocollage4edit);
        // collage 5
        Definiciones.delBitmapFromMemCache(nombrefotocollage5edit);
        // collage 6
        Definiciones.delBitmapFromMemCache(nombrefotocollage6edit);
        // collage 7
        Definiciones.delBitmapFromMemCache(nombrefotocollage7edit);
        // collage 8
        Definiciones.delBitmapFromMemCache(nombrefotocollage8edit);
        // collage 9
        Definiciones.delBitmapFromMemCache(nombrefotocollage9edit);

        // Asks the runtime to collect after the nine cache entries are released. This is only a
        // hint: the collector may run later or not at all.
        Runtime.getRuntime().gc();

    }

    /**
     * Clears both the Uri and the cached edited bitmap of one slot, so the next build shows it as
     * empty. Numbers outside 1 to 9 match no case and nothing happens.
     */
    public static void borrarfotonum(int numfoto) {
        switch (numfoto) {
            case 1:
                // collage 1
                setborrarnombrefotocollageorigi(1);
                Definiciones.delBitmapFromMemCache(nombrefotocollage1edit);
                break;
            case 2:
                // collage 2
                setborrarnombrefotocollageorigi(2);
                Definiciones.delBitmapFromMemCache(nombrefotocollage2edit);
                break;
            case 3:
                // collage 3
                setborrarnombrefotocollageorigi(3);
                Definiciones.delBitmapFromMemCache(nombrefotocollage3edit);
                break;
            case 4:
                // collage 4
                setborrarnombrefotocollageorigi(4);
                Definiciones.delBitmapFromMemCache(nombrefotocollage4edit);
                break;
            case 5:
                // collage 5
                setborrarnombrefotocollageorigi(5);
                Definiciones.delBitmapFromMemCache(nombrefotocollage5edit);
                break;
            case 6:
                // collage 6
                setborrarnombrefotocollageorigi(6);
                Definiciones.delBitmapFromMemCache(nombrefotocollage6edit);
                break;
            case 7:
                // collage 7
                setborrarnombrefotocollageorigi(7);
                Definiciones.delBitmapFromMemCache(nombrefotocollage7edit);
                break;
            case 8:
                // collage 8
                setborrarnombrefotocollageorigi(8);
                Definiciones.delBitmapFromMemCache(nombrefotocollage8edit);
                break;
            case 9:
                // collage 9
                setborrarnombrefotocollageorigi(9);
                Definiciones.delBitmapFromMemCache(nombrefotocollage9edit);
                break;
        }
    }

    // NUM COLOR FONDO
    public static void setnumcolorfondo(int numcolorfondotemp) {
        // This integer background colour is read only by ponerbordecolor, the square padding used
        // by collages 13 and 29. It is separate from the hex string the canvases use, so both must
        // be set for the colours to match. The initial -1 is 0xFFFFFFFF, opaque white.
        numcolorfondo = numcolorfondotemp;
    }

    public static int getnumcolorfondo() {
        return numcolorfondo;
    }

    public static void setnumcolorfondohex(String numcolorfondohextemp) {
        // Expects six or eight hex digits without the leading '#'. Every builder prefixes '#' and
        // passes the result to Color.parseColor, which throws IllegalArgumentException for any
        // other length or a non-hex digit. The initial value is FFFFFF.
        numcolorfondohex = numcolorfondohextemp;
    }

    public static String getnumcolorfondohex() {
        return numcolorfondohex;
    }

    public static int getnumfondossolidos() {
        // Returns NUMFONDOSNOSOLIDOS, which is fixed at 19 and has no setter.
        return NUMFONDOSNOSOLIDOS;
    }

    public static int getempiezacollageextras() {
        // Returns EMPIEZACOLLAGEEXTRAS, fixed at 41; getempiezacollagepago below returns the same
        // number from its own field.
        return EMPIEZACOLLAGEEXTRAS;
    }

    public static int getempiezacollagepago() {
        return EMPIEZACOLLAGEPAGO;
    }

    // ESTABLECE LOS BORDES REDONDEADOS
    public static void setborderedondeado() {
        // Flips the flag rather than setting it, so two calls cancel out. Code that needs it on
        // checks getborderedondeado first, as collages 12, 13 and 29 do. The flag is global and
        // both rounding helpers read it on every call.
        borderedondeado = !borderedondeado;
    }

    public static boolean getborderedondeado() {
        return borderedondeado;
    }

    public static void setmarconegroactivado() {
        // Also a toggle. When on, most builders paint a 10-pixel black border with the background
        // colour inside it, and esfinalfondo no longer matters. Collages 13, 18, 23, 29 and 30
        // never read this flag.
        marconegroactivado = !marconegroactivado;
    }

    public static boolean getmarconegroactivado() {
        return marconegroactivado;
    }

    // ESTABLECE LOS GRADOS DE ROTACION DE LOS CUADROS
    public static void setgradosrotacion(int gradosrotaciontemp) {
        // Angle in degrees handed to postRotate by collage 30. The initial value is 30 and any int
        // is taken as is; positive angles turn clockwise on the y-down canvas.
        gradosrotacion = gradosrotaciontemp;
    }

    public static int getgradosrotacion() {
        return gradosrotacion;
    }

    // Num collage
    public static void setNUMSELCOLLAGE(int NUMSELCOLLAGEtemp) {

        // Holds the chosen layout id. The initial 0 is not one of the ids 1 to 35 that
        // getcollagesBitmap draws, and passing it there gives null.
        NUMSELCOLLAGE = NUMSELCOLLAGEtemp;

    }

    public static int getNUMSELCOLLAGE() {

        return NUMSELCOLLAGE;
    }

    public static int getnumcollages() {
        // Returns NUMCOLLAGES, fixed at 35, which equals the highest id getcollagesBitmap
        // dispatches.
        return NUMCOLLAGES;
    }


    // NUM IMAGENES DE LOS COLLAGES EXISTENTES
    public static int getnumimagenescollages(int idcollage) {
        // Photo count per layout, matching the number of slots each builder draws: 4 for collage
        // 1, 9 for collage 18. Ids 36 to 39 give 1, and any unlisted id, including 0 or a
        // negative, falls through to the initial 1.
        int numimadev = 1;

        switch (idcollage) {

            case 1:
                numimadev = 4;
                break;
            case 2:
                numimadev = 3;
                break;
            case 3:
                numimadev = 5;
                break;
            case 4:
                numimadev = 3;
                break;
            case 5:
                numimadev = 5;
                break;
            case 6:
                numimadev = 3;
                break;
            case 7:
                numimadev = 5;
                break;
            case 8:
                numimadev = 3;
                break;
            case 9:
                numimadev = 5;
                break;
            case 10:
                numimadev = 3;
                break;
            case 11:
                numimadev = 3;
                break;
            case 12:
                numimadev = 1;
                break;
            case 13:
                numimadev = 1;
                break;
            case 14:
                numimadev = 4;
                break;
            case 15:
                numimadev = 4;
                break;
            case 16:
                numimadev = 4;
                break;
            case 17:
                numimadev = 4;
                break;
            case 18:
                // Collage 18 is the only layout that fills all nine slots, in a 3x3 grid.
                numimadev = 9;
                break;
            case 19:
                numimadev = 2;
                break;
            case 20:
                numimadev = 2;
                break;
            case 21:
                numimadev = 2;
                break;
            case 22:
                numimadev = 2;
                break;
            case 23:
                // Collage 23 uses slots 1 to 6 around one large cell in the top-left corner.
                numimadev = 6;
                break;
            case 24:
                numimadev = 5;
                break;
            case 25:
                // From 25 on, each layout shows a single photo taken from slot 1.
                numimadev = 1;
                break;
            case 26:
                numimadev = 1;
                break;
            case 27:
                numimadev = 1;
                break;
            case 28:
                numimadev = 1;
                break;
            case 29:
                numimadev = 1;
                break;
            case 30:
                numimadev = 1;
                break;
            case 31:
                numimadev = 1;
                break;
            case 32:
                numimadev = 1;
                break;
            case 33:
                numimadev = 1;
                break;
            case 34:
                numimadev = 1;
                break;
            case 35:
                numimadev = 1;
                break;
            case 36:
                numimadev = 1;
                break;
            case 37:
                numimadev = 1;
                break;
            case 38:
                numimadev = 1;
                break;
            case 39:
                numimadev = 1;
                break;
        }
        return numimadev;
    }


    // DEVUELVE LA ESCALA DE LA X DEL CUADRO DE UN COLLAGE
    public static int getRatioXCuadro(int numcollage, int numfoto) {

        // Gives the width term of the aspect ratio of cell numfoto in layout numcollage; paired
        // with getRatioYCuadro, it matches the pixel size the builder stretches that slot to.
        // Example: collage 3, photo 1 gives 2 here and 3 there, close to its 320x470 cell, and
        // photo 4 gives 1 and 1 for its 470x470 square. Unlisted layouts give 0, and an inner
        // default covers any photo number not named.
        int numratioxdev = 0;


        switch (numcollage) {
            case 1:
                numratioxdev = 1;
                break;
            case 2:
                switch (numfoto) {
                    case 1:
                        numratioxdev = 2;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }
                break;
            case 3:
                switch (numfoto) {
                    case 1:
                        numratioxdev = 2;
                        break;
                    case 2:
                        numratioxdev = 2;
                        break;
                    case 3:
                        numratioxdev = 2;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }
                break;
            case 4:
                numratioxdev = 1;
                break;
            case 5:

                switch (numfoto) {
                    case 1:
                        numratioxdev = 3;
                        break;
                    case 2:
                        numratioxdev = 3;
                        break;
                    case 3:
                        numratioxdev = 3;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }

                break;
            case 6:
                switch (numfoto) {
                    case 3:
                        numratioxdev = 2;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }

                break;
            case 7:
                switch (numfoto) {
                    case 3:
                        numratioxdev = 2;
                        break;
                    case 4:
                        numratioxdev = 2;
                        break;
                    case 5:
                        numratioxdev = 2;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }

                break;
            case 8:
                numratioxdev = 1;
                break;
            case 9:

                switch (numfoto) {
                    case 3:
                        numratioxdev = 3;
                        break;
                    case 4:
                        numratioxdev = 3;
                        break;
                    case 5:
                        numratioxdev = 3;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }

                break;
            case 10:
                // All three bands of collage 10 are 960 wide by 300 or 310 high, hence 3 for every
                // photo, against 1 from getRatioYCuadro.
                numratioxdev = 3;
                break;
            case 11:
                numratioxdev = 1;
                break;
            case 12:
                numratioxdev = 1;
                break;
            case 13:
                // Layout 13 returns 0 for both terms, as do 29 and 36 to 39.
                numratioxdev = 0;
                break;
            case 14:
                numratioxdev = 2;
                break;
            case 15:
                numratioxdev = 2;
                break;
            case 16:

                switch (numfoto) {
                    case 2:
                        numratioxdev = 3;
                        break;
                    case 3:
                        numratioxdev = 3;
                        break;
                    case 4:
                        numratioxdev = 3;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }

                // Collage 16 pairs 1:2 for the tall left photo with 3:2 for the three 470x310 or
                // 470x300 cells on the right.
                break;
            case 17:

                switch (numfoto) {
                    case 1:
                        numratioxdev = 3;
                        break;
                    case 2:
                        numratioxdev = 3;
                        break;
                    case 3:
                        numratioxdev = 3;
                        break;
                    default:
                        numratioxdev = 1;
                        break;
                }

                break;
            case 18:
                numratioxdev = 1;
                break;
            case 19:
                numratioxdev = 2;
                break;
            case 20:
                numratioxdev = 1;
                break;
            case 21:
                numratioxdev = 1;
                break;
            case 22:
                numratioxdev = 1;
                break;
            case 23:
                numratioxdev = 1;
                break;
            case 24:
                numratioxdev = 3;
                break;
            case 25:
                numratioxdev = 1;
                break;
            case 26:
                numratioxdev = 1;
                break;
            case 27:
                numratioxdev = 1;
                break;
            case 28:
                numratioxdev = 1;
                break;
            case 29:
                numratioxdev = 0;
                break;
            case 30:
                numratioxdev = 1;
                break;
            case 31:
                numratioxdev = 1;
                break;
            case 32:
                numratioxdev = 1;
                break;
            case 33:
                numratioxdev = 1;
                break;
            case 34:
                numratioxdev = 1;
                break;
            case 35:
                numratioxdev = 1;
                break;
            case 36:
                numratioxdev = 0;
                break;
            case 37:
                numratioxdev = 0;
                break;
            case 38:
                numratioxdev = 0;
                break;
            case 39:
                numratioxdev = 0;
                break;

        }
        return numratioxdev;
    }

    // DEVUELVE LA ESCALA DE LA Y DEL CUADRO DE UN COLLAGE
    public static int getRatioYCuadro(int numcollage, int numfoto) {

        // Height term of the same ratio. For collage 24 the pair is 3:2 for photos 1, 2, 4 and 5
        // (470x320 cells) and 3:1 for photo 3 (960x300). Unlisted layouts give 0 here too.
        int numratioydev = 0;


        switch (numcollage) {
            case 1:
                numratioydev = 1;
                break;
            case 2:
                numratioydev = 1;
                break;
            case 3:
                switch (numfoto) {
                    case 1:
                        numratioydev = 3;
                        break;
                    case 2:
                        numratioydev = 3;
                        break;
                    case 3:
                        numratioydev = 3;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }
                break;

            case 4:
                switch (numfoto) {
                    case 1:
                        numratioydev = 2;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }
                break;
            case 5:
                switch (numfoto) {
                    case 1:
                        numratioydev = 2;
                        break;
                    case 2:
                        numratioydev = 2;
                        break;
                    case 3:
                        numratioydev = 2;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }

                break;
            case 6:
                numratioydev = 1;
                break;
            case 7:
                switch (numfoto) {
                    case 3:
                        numratioydev = 3;
                        break;
                    case 4:
                        numratioydev = 3;
                        break;
                    case 5:
                        numratioydev = 3;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }

                break;
            case 8:
                switch (numfoto) {
                    case 3:
                        numratioydev = 2;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }

                break;
            case 9:
                switch (numfoto) {
                    case 3:
                        numratioydev = 2;
                        break;
                    case 4:
                        numratioydev = 2;
                        break;
                    case 5:
                        numratioydev = 2;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }

                break;
            case 10:
                numratioydev = 1;
                break;
            case 11:
                // Collage 11's three bands are about 310 wide and 960 high, hence 1:3 for every
                // photo.
                numratioydev = 3;
                break;
            case 12:
                numratioydev = 1;
                break;
            case 13:
                numratioydev = 0;
                break;
            case 14:
                switch (numfoto) {
                    case 2:
                        numratioydev = 3;
                        break;
                    case 3:
                        numratioydev = 3;
                        break;
                    case 4:
                        numratioydev = 3;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }
                break;
            case 15:
                switch (numfoto) {
                    case 1:
                        numratioydev = 3;
                        break;
                    case 2:
                        numratioydev = 3;
                        break;
                    case 3:
                        numratioydev = 3;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }

                break;
            case 16:
                numratioydev = 2;
                break;
            case 17:
                numratioydev = 2;
                break;
            case 18:
                numratioydev = 1;
                break;
            case 19:
                numratioydev = 1;
                break;
            case 20:
                numratioydev = 2;
                break;
            case 21:
                numratioydev = 1;
                break;
            case 22:
                numratioydev = 1;
                break;
            case 23:
                numratioydev = 1;
                break;
            case 24:
                // Photo 3 of collage 24 takes the default 1 here, giving 3:1 for its 960x300 band.
                switch (numfoto) {
                    case 1:
                        numratioydev = 2;
                        break;
                    case 2:
                        numratioydev = 2;
                        break;
                    case 4:
                        numratioydev = 2;
                        break;
                    case 5:
                        numratioydev = 2;
                        break;
                    default:
                        numratioydev = 1;
                        break;
                }
                break;
            case 25:
                numratioydev = 1;
                break;
            case 26:
                numratioydev = 1;
                break;
            case 27:
                numratioydev = 1;
                break;
            case 28:
                numratioydev = 1;
                break;
            case 29:
                numratioydev = 0;
                break;
            case 30:
                numratioydev = 1;
                break;
            case 31:
                numratioydev = 1;
                break;
            case 32:
                numratioydev = 1;
                break;
            case 33:
                numratioydev = 1;
                break;
            case 34:
                numratioydev = 1;
                break;
            case 35:
                numratioydev = 1;
                break;
            case 36:
                numratioydev = 0;
                break;
            case 37:
                numratioydev = 0;
                break;
            case 38:
                numratioydev = 0;
                break;
            case 39:
                numratioydev = 0;
                break;

        }
        return numratioydev;
    }


    /**
     * Draws shape n (1 to 8) from a raw SVG resource onto a fresh transparent 1000x1000 bitmap. A
     * number outside 1 to 8 leaves resfigura at 0, and the blank bitmap is returned. The resource
     * is parsed again on every call.
     */
    private static Bitmap getFigura(int numfigura, Context con) {

        Bitmap bmFigura;


        int resfigura = 0;
        switch (numfigura) {
            case 1:
                resfigura = R.raw.shape_marco1;
                break;
            case 2:
                resfigura = R.raw.shape_marco2;
                break;
            case 3:
                resfigura = R.raw.shape_marco3;
                break;
            case 4:
                resfigura = R.raw.shape_marco4;
                break;
            case 5:
                resfigura = R.raw.shape_marco5;
                break;
            case 6:
                resfigura = R.raw.shape_marco6;
                break;
            case 7:
                resfigura = R.raw.shape_marco7;
                break;
            case 8:
                resfigura = R.raw.shape_marco8;
                break;
            default:
                break;

        }

        // The size is always 1000x1000, so callers that scale it by 960 or 1000 over its width get
        // exactly 0.96 or 1.0.
        bmFigura = Bitmap.createBitmap(1000, 1000,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmFigura);

        if (resfigura > 0) {
            // The parsed picture is drawn at the canvas origin. The masking callers then use only
            // its alpha: opaque parts let the photo through.
            SVG svgFigura = SVGParser.getSVGFromInputStream(con
                            .getResources().openRawResource(resfigura), 1000,
                    1000);
            canvas.drawPicture(svgFigura.getPicture());
        }


        return bmFigura;
    }

    /**
     * Maps a layout id to its builder and returns the finished 1000x1000 bitmap; ids outside 1 to
     * 35 hit the empty default and return null. esdefinitivofondo becomes each builder's
     * esfinalfondo, and when it is true with the frame off, the area around the photos is left
     * transparent.
     */
    public static Bitmap getcollagesBitmap (Context context, int numcollage, boolean esdefinitivofondo) {

        Bitmap bitmapdev = null;

        //numcollage es del 1 al 35
        switch (numcollage) {

            case 1: { bitmapdev = getcollagecuadros1 (esdefinitivofondo);
                break;
            }
            case 2: { bitmapdev = getcollagecuadros2 (esdefinitivofondo);
                break;
            }
            case 3: { bitmapdev = getcollagecuadros3 (esdefinitivofondo);
                break;
            }
            case 4: { bitmapdev = getcollagecuadros4 (esdefinitivofondo);
                break;
            }
            case 5: { bitmapdev = getcollagecuadros5 (esdefinitivofondo);
                break;
            }
            case 6: { bitmapdev = getcollagecuadros6 (esdefinitivofondo);
                break;
            }
            case 7: { bitmapdev = getcollagecuadros7 (esdefinitivofondo);
                break;
            }
            case 8: { bitmapdev = getcollagecuadros8 (esdefinitivofondo);
                break;
            }
            case 9: { bitmapdev = getcollagecuadros9 (esdefinitivofondo);
                break;
            }
            case 10: { bitmapdev = getcollagecuadros10 (esdefinitivofondo);
                break;
            }
            case 11: { bitmapdev = getcollagecuadros11 (esdefinitivofondo);
                break;
            }
            case 12: { bitmapdev = getcollagecuadros12 (esdefinitivofondo);
                break;
            }
            // Layouts 13, 26 to 29 and 31 to 35 need the context to load drawables or raw SVG
            // shapes; the rest draw from the cache alone.
            case 13: { bitmapdev = getcollagecuadros13 (context, esdefinitivofondo);
                break;
            }
            case 14: { bitmapdev = getcollagecuadros14 (esdefinitivofondo);
                break;
            }
            case 15: { bitmapdev = getcollagecuadros15 (esdefinitivofondo);
                break;
            }
            case 16: { bitmapdev = getcollagecuadros16 (esdefinitivofondo);
                break;
            }
            case 17: { bitmapdev = getcollagecuadros17 (esdefinitivofondo);
                break;
            }
            case 18: { bitmapdev = getcollagecuadros18 (esdefinitivofondo);
                break;
            }
            case 19: { bitmapdev = getcollagecuadros19 (esdefinitivofondo);
                break;
            }
            case 20: { bitmapdev = getcollagecuadros20 (esdefinitivofondo);
                break;
            }
            case 21: { bitmapdev = getcollagecuadros21 (esdefinitivofondo);
                break;
            }
            case 22: { bitmapdev = getcollagecuadros22 (esdefinitivofondo);
                break;
            }
            case 23: { bitmapdev = getcollagecuadros23 (esdefinitivofondo);
                break;
            }
            case 24: { bitmapdev = getcollagecuadros24 (esdefinitivofondo);
                break;
            }
            case 25: { bitmapdev = getcollagecuadros25 (esdefinitivofondo);
                break;
            }
            case 26: { bitmapdev = getcollagecuadros26 (context, esdefinitivofondo);
                break;
            }
            case 27: { bitmapdev = getcollagecuadros27 (context, esdefinitivofondo);
                break;
            }
            case 28: { bitmapdev = getcollagecuadros28 (context, esdefinitivofondo);
                break;
            }
            case 29: { bitmapdev = getcollagecuadros29 (context, esdefinitivofondo);
                break;
            }
            case 30: { bitmapdev = getcollagecuadros30 (esdefinitivofondo);
                break;
            }
            case 31: { bitmapdev = getcollagecuadros31 (context, esdefinitivofondo);
                break;
            }
            case 32: { bitmapdev = getcollagecuadros32 (context, esdefinitivofondo);
                break;
            }
            case 33: { bitmapdev = getcollagecuadros33 (context, esdefinitivofondo);
                break;
            }
            case 34: { bitmapdev = getcollagecuadros34 (context, esdefinitivofondo);
                break;
            }
            case 35: { bitmapdev = getcollagecuadros35 (context, esdefinitivofondo);
                break;
            }
            // Empty default: bitmapdev stays null.
            default:
          }
        return bitmapdev;
    }

    /**
     * Black 1000x1000 square drawn in a slot whose photo is not cached. It goes through the
     * rounding helper with esfotografia false, so when rounding is on its radius is the fixed 100,
     * and scaled into a 470 cell the corner becomes 47 pixels.
     */
    private static Bitmap getcuadronegrocuadrado() {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas2 = new Canvas(bmpnegro);
        canvas2.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);

        // With rounding off, the helper hands back bmpnegro itself.
        return getBitmapBordesRedondeados (bmpnegro, false);

    }
    /**
     * Landscape 1000x500 black block for wide slots. Builders scale each axis separately, so its
     * proportions do not limit which cell it fills.
     */
    private static Bitmap getcuadronegrorectangular1() {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        Bitmap bmpnegro = Bitmap.createBitmap(1000, 500, conf);
        Canvas canvas2 = new Canvas(bmpnegro);
        canvas2.drawRect(0, 0, 1000, 500, bgPaintfondonegro);

        return getBitmapBordesRedondeados (bmpnegro, false);

    }
    /**
     * Portrait 500x1000 black block, used for tall slots such as the bands of collage 11 and the
     * tall cells of collages 16, 17 and 20.
     */
    private static Bitmap getcuadronegrorectangular2() {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        Bitmap bmpnegro = Bitmap.createBitmap(500, 1000, conf);
        Canvas canvas2 = new Canvas(bmpnegro);
        canvas2.drawRect(0, 0, 500, 1000, bgPaintfondonegro);

        return getBitmapBordesRedondeados (bmpnegro, false);

    }

    /**
     * Layout 1: a 2x2 grid of 470-pixel squares with 20-pixel margins and gaps, at (20,20),
     * (510,20), (20,510) and (510,510). Each slot repeats the same steps: pick the cached photo or
     * a black square, round it, stretch it to the cell, draw it at the cell corner and recycle the
     * scaled copy.
     */
    public static Bitmap getcollagecuadros1(boolean esfinalfondo) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        // The background paint takes the user's hex colour. An invalid string throws here, before
        // anything is drawn.
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        // With the frame on, the whole canvas turns black and the background fills 10 to 990,
        // leaving a 10-pixel black border. The cells start at 20, so a 10-pixel strip of
        // background shows between the border and the photos.
        if (getmarconegroactivado()) {

            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        } else {

            // Without the frame, esfinalfondo true skips the fill, and everything outside the
            // cells stays transparent in the result.
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        Bitmap source, resizedBitmap;
        //si la foto no está en caché se dibuja un cuadro negro en su lugar
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {

            // No cached photo for slot 1: the black square takes its place, so the layout still
            // shows every cell.
            source = getcuadronegrocuadrado();

        } else {

            // The cached bitmap passes through the rounding helper first. With rounding off it
            // comes back as the very same object, not a copy.
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        }
        int width = source.getWidth();
        int height = source.getHeight();
        float wtamaño = 470;
        float htamaño = 470;

        // Width and height are scaled separately, so the source is stretched to 470x470 whatever
        // its shape. A 1000x1000 black square gives 0.47 on both axes; a 1200x800 photo gives
        // about 0.392 and 0.5875.
        float scaleWidth = wtamaño / width;
        float scaleHeight = htamaño / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // With filter false, createBitmap makes the scaled copy without bilinear filtering; the
        // copy is a bitmap sized to the cell.
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0, 0, 90, 90);
        Matrix matrix2 = new Matrix();
        matrix2.mapRect(r);
        // The draw matrix is a pure translation, so the scaled copy is drawn at its own size with
        // its top-left corner at (20,20).
        matrix2.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, matrix2, null);
        // The scaled copy is recycled right after drawing, because its pixels already live in bmp.
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 470;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Top-right cell: 510 = 20 + 470 + 20.
        matrix2.postTranslate(510, 20);
        canvas.drawBitmap(resizedBitmap, matrix2, null);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 470;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Bottom-left cell at (20,510), 20 pixels below the first row.
        matrix2.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, null);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 470;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Bottom-right cell. It ends at 980, leaving the same 20-pixel margin as on the left and
        // top.
        matrix2.postTranslate(510, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, null);
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 2: one 960x470 band across the top at (20,20), and two 470-pixel squares below at
     * (20,510) and (510,510).
     */
    public static Bitmap getcollagecuadros2(boolean esfinalfondo) {
        // The paint adds antialias, dither and bitmap filtering to every slot draw in this layout.
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG|Paint.FILTER_BITMAP_FLAG);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        if (getmarconegroactivado()) {

            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        } else {

            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        Bitmap source, resizedBitmap;
        //si la foto no está en caché se dibuja un cuadro negro en su lugar
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {

            // The wide top slot falls back to the 1000x500 block, which scales by 0.96 across and
            // 0.94 down.
            source = getcuadronegrorectangular1();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        }
        int width = source.getWidth();
        int height = source.getHeight();
        // 960 is the full inner width: 1000 minus two 20-pixel margins.
        float wtamaño = 960;
        float htamaño = 470;

        float scaleWidth = wtamaño / width;
        float scaleHeight = htamaño / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0, 0, 90, 90);
        Matrix matrix2 = new Matrix();
        matrix2.mapRect(r);
        matrix2.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 470;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Bottom-left square under the band, at (20,510).
        matrix2.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 470;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Bottom-right square at (510,510), ending at 980 on both axes.
        matrix2.postTranslate(510, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 3: a top row of three cells 320, 280 and 320 wide by 470 high at x 20, 360 and 660,
     * with 20-pixel gaps, and two 470 squares below at (20,510) and (510,510).
     */
    public static Bitmap getcollagecuadros3(boolean esfinalfondo) {
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG|Paint.FILTER_BITMAP_FLAG);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        if (getmarconegroactivado()) {

            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        } else {

            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        Bitmap source, resizedBitmap;
        //si la foto no está en caché se dibuja un cuadro negro en su lugar
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {

            // Slot 1 is portrait here but falls back to the landscape 1000x500 block. Scaling each
            // axis on its own gives 0.32 and 0.94, so the block still fills 320x470.
            source = getcuadronegrorectangular1();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The outer cells of the top row are 320 wide.
        float wtamaño = 320;
        float htamaño = 470;

        float scaleWidth = wtamaño / width;
        float scaleHeight = htamaño / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0, 0, 90, 90);
        Matrix matrix2 = new Matrix();
        matrix2.mapRect(r);
        matrix2.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        // The middle cell is 40 pixels narrower than its neighbours: 320 + 280 + 320 plus two
        // 20-pixel gaps is 960.
        wtamaño = 280;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // 360 = 20 + 320 + 20; the third cell then starts at 360 + 280 + 20 = 660.
        matrix2.postTranslate(360, 20);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 320;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Top-right cell, 320x470, ending at 980.
        matrix2.postTranslate(660, 20);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 470;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Slot 4 is the bottom-left square.
        matrix2.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage5edit) == null) {

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage5edit), true);

        }
        width = source.getWidth();
        height = source.getHeight();
        wtamaño = 470;
        htamaño = 470;

        scaleWidth = wtamaño / width;
        scaleHeight = htamaño / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        // Slot 5 is the bottom-right square.
        matrix2.postTranslate(510, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;

    }



    /**
     * Layout 4: a tall 470x960 cell on the left at (20,20), and two 470 squares stacked on the
     * right at (510,20) and (510,510).
     */
    public static Bitmap getcollagecuadros4(boolean esfinalfondo){
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        //imagen de fondo negro del tamaño exacto del marco (10px alrededor)
        //imagen de fondo blanco-crema del tamaño exacto del marco (10px alrededor)
        if(getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if(!esfinalfondo){
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }

        Bitmap bitmapimagencollage;
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
            // The tall slot falls back to the landscape 1000x500 block, scaled 0.47 across and
            // 1.92 down to reach 470x960.
            bitmapimagencollage=getcuadronegrorectangular1();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit),true);
        }

        int orig_tamx = bitmapimagencollage.getWidth();
        int orig_tamy = bitmapimagencollage.getHeight();
        int nuevo_tamx = 470;//470 pixeles ancho
        int nuevo_tamy = 960;//960 pixeles alto
        // The int sizes are cast to float before dividing. Integer division would give 0 for any
        // source larger than the cell.
        float scalaAncho = (float)nuevo_tamx / orig_tamx;
        float scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        Matrix matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear imagenescaladafoto escalado
        Bitmap imagenescaladafoto = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);

        RectF rect_primeraimagen = new RectF(0, 0, 90, 90);

        Matrix matriximagencollagecuadrada = new Matrix();

        matriximagencollagecuadrada.mapRect(rect_primeraimagen);

        //añadimos margen
        matriximagencollagecuadrada.postTranslate(20, 20);
        // First cell at the 20-pixel margin; the matrix carries only that translation.
        canvas.drawBitmap(imagenescaladafoto, matriximagencollagecuadrada, paintbuenacalidad);
        imagenescaladafoto.recycle();

        //bitmapimagen2
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit),true);
        }
        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen2 escalado
        Bitmap bitmapimagen2 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);

        RectF rect_segundaimagen = new RectF(0, 0, 90, 90);

        Matrix matriximagencollagecuadrada2 = new Matrix();

        matriximagencollagecuadrada2.mapRect(rect_segundaimagen);

        //pasarlo al lado derecho
        matriximagencollagecuadrada2.postTranslate(510, 20);
        // Top-right square: 510 is 20 + 470 + 20.
        canvas.drawBitmap(bitmapimagen2, matriximagencollagecuadrada2, paintbuenacalidad);
        bitmapimagen2.recycle();


        //imagen3
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen3 escalado
        Bitmap bitmapimagen3 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);

        RectF rect_terceraimagen = new RectF(0, 0, 90, 90);

        Matrix matriximagencollagecuadrada3 = new Matrix();

        matriximagencollagecuadrada3.mapRect(rect_terceraimagen);

        matriximagencollagecuadrada3.postTranslate(510, 510);
        // Bottom-right square, ending at 980 on both axes.
        canvas.drawBitmap(bitmapimagen3, matriximagencollagecuadrada3, paintbuenacalidad);
        bitmapimagen3.recycle();


        return bmp;
    }

    /**
     * Layout 5: a left column of three 470-wide cells 320, 280 and 320 high at y 20, 360 and 660,
     * and two 470 squares on the right at (510,20) and (510,510). It is layout 3 with rows and
     * columns swapped.
     */
    public static Bitmap getcollagecuadros5(boolean esfinalfondo){

        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        //imagen de fondo negro del tamaño exacto del marco (10px alrededor)
        //imagen de fondo blanco del tamaño exacto del marco (10px alrededor)
        if(getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if(!esfinalfondo){
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        //imagen1


        Bitmap bitmapimagencollage;
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
            // Slot 1 is 470x320, wider than high, and falls back to the landscape block, scaled
            // 0.47 across and 0.64 down.
            bitmapimagencollage=getcuadronegrorectangular1();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit),true);
        }

        int orig_tamx = bitmapimagencollage.getWidth();
        int orig_tamy = bitmapimagencollage.getHeight();
        int nuevo_tamx = 470;//470 pixeles ancho
        int nuevo_tamy = 320;//320 pixeles alto
        float scalaAncho = (float)nuevo_tamx / orig_tamx;
        float scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        Matrix matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear imagenescaladafoto escalado
        Bitmap imagenescaladafoto = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_primeraimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada = new Matrix();

        matriximagencollagecuadrada.mapRect(rect_primeraimagen);

        // First cell at the top-left margin.
        matriximagencollagecuadrada.postTranslate(20, 20);

        canvas.drawBitmap(imagenescaladafoto, matriximagencollagecuadrada, paintbuenacalidad);
        imagenescaladafoto.recycle();


        //bitmapimagen2

        if(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        // The middle cell is 280 high, so the column totals 320 + 280 + 320 + 40 = 960.
        nuevo_tamy = 280;//280 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen2 escalado
        Bitmap bitmapimagen2 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_segundaimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada2 = new Matrix();

        matriximagencollagecuadrada2.mapRect(rect_segundaimagen);

        // 360 = 20 + 320 + 20.
        matriximagencollagecuadrada2.postTranslate(20, 360);
        canvas.drawBitmap(bitmapimagen2, matriximagencollagecuadrada2, paintbuenacalidad);
        bitmapimagen2.recycle();


        //bitmapimagen3
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        nuevo_tamy = 320;//320 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen3 escalado
        Bitmap bitmapimagen3 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);

        RectF rect_terceraimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada3 = new Matrix();

        matriximagencollagecuadrada3.mapRect(rect_terceraimagen);

        // 660 = 360 + 280 + 20, so this cell ends at 980.
        matriximagencollagecuadrada3.postTranslate(20, 660);
        canvas.drawBitmap(bitmapimagen3, matriximagencollagecuadrada3, paintbuenacalidad);
        bitmapimagen3.recycle();


        //bitmapimagen4
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen4 escalado
        Bitmap bitmapimagen4 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);

        RectF rect_cuartaimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada4 = new Matrix();

        matriximagencollagecuadrada4.mapRect(rect_cuartaimagen);

        // Slot 4 is the top-right square.
        matriximagencollagecuadrada4.postTranslate(510, 20);
        canvas.drawBitmap(bitmapimagen4, matriximagencollagecuadrada4, paintbuenacalidad);
        bitmapimagen4.recycle();


        //bitmapimagen5
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage5edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage5edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen5 escalado
        Bitmap bitmapimagen5 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);

        RectF rect_quintaimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada5 = new Matrix();

        matriximagencollagecuadrada5.mapRect(rect_quintaimagen);

        // Slot 5 is the bottom-right square.
        matriximagencollagecuadrada5.postTranslate(510, 510);
        canvas.drawBitmap(bitmapimagen5, matriximagencollagecuadrada5, paintbuenacalidad);
        bitmapimagen5.recycle();

        return bmp;
    }

    /**
     * Layout 6: two 470 squares on top at (20,20) and (510,20), and one 960x470 band across the
     * bottom at (20,510). Slots are drawn with a null paint, that is with default settings.
     */
    public static Bitmap getcollagecuadros6(boolean esfinalfondo){
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        //imagen de fondo negro del tamaño exacto del marco (10px alrededor)
        //imagen de fondo blanco del tamaño exacto del marco (10px alrededor)
        if(getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if(!esfinalfondo){
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }


        //imagen 1
        Bitmap bitmapimagencollage;
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit),true);
        }

        int orig_tamx = bitmapimagencollage.getWidth();
        int orig_tamy = bitmapimagencollage.getHeight();
        int nuevo_tamx = 470;//470 pixeles ancho
        int nuevo_tamy = 470;//470 pixeles alto
        float scalaAncho = (float)nuevo_tamx / orig_tamx;
        float scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        Matrix matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear imagenescaladafoto escalado
        Bitmap imagenescaladafoto = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_primeraimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada = new Matrix();

        matriximagencollagecuadrada.mapRect(rect_primeraimagen);

        // First square at the top-left margin.
        matriximagencollagecuadrada.postTranslate(20, 20);

        canvas.drawBitmap(imagenescaladafoto, matriximagencollagecuadrada, null);
        imagenescaladafoto.recycle();



        //bitmapimagen2
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit)==null) {
            bitmapimagencollage=getcuadronegrocuadrado();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen2 escalado
        Bitmap bitmapimagen2 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_segundaimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada2 = new Matrix();

        matriximagencollagecuadrada2.mapRect(rect_segundaimagen);

        // Second square at (510,20).
        matriximagencollagecuadrada2.postTranslate(510, 20);
        canvas.drawBitmap(bitmapimagen2, matriximagencollagecuadrada2, null);
        bitmapimagen2.recycle();



        //bitmapimagen3
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit)==null) {
            // The wide bottom band falls back to the 1000x500 block, stretched 0.96 by 0.94.
            bitmapimagencollage=getcuadronegrorectangular1();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 960;//960 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float)nuevo_tamx / orig_tamx;
        scalaAlto = (float)nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen3 escalado
        Bitmap bitmapimagen3 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_terceraimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada3 = new Matrix();

        matriximagencollagecuadrada3.mapRect(rect_terceraimagen);

        // The bottom band starts at y 510 and covers the full inner width.
        matriximagencollagecuadrada3.postTranslate(20, 510);
        canvas.drawBitmap(bitmapimagen3, matriximagencollagecuadrada3, null);
        bitmapimagen3.recycle();


        return bmp;
    }

    /**
     * Layout 7: two 470 squares on top, and a bottom row of three cells 310, 300 and 310 wide by
     * 470 high at x 20, 350 and 670.
     */
    public static Bitmap getcollagecuadros7(boolean esfinalfondo){
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        //imagen de fondo negro del tamaño exacto del marco (10px alrededor)
        //imagen de fondo blanco del tamaño exacto del marco (10px alrededor)
        if(getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if(!esfinalfondo){
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        //imagen 1
        Bitmap bitmapimagencollage;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            bitmapimagencollage = getcuadronegrocuadrado();
        } else {
            bitmapimagencollage = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);
        }

        int orig_tamx = bitmapimagencollage.getWidth();
        int orig_tamy = bitmapimagencollage.getHeight();
        int nuevo_tamx = 470;//470 pixeles ancho
        int nuevo_tamy = 470;//470 pixeles alto
        float scalaAncho = (float) nuevo_tamx / orig_tamx;
        float scalaAlto = (float) nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        Matrix matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear imagenescaladafoto escalado
        Bitmap imagenescaladafoto = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_primeraimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada = new Matrix();

        matriximagencollagecuadrada.mapRect(rect_primeraimagen);

        // First square at the top-left margin.
        matriximagencollagecuadrada.postTranslate(20, 20);

        canvas.drawBitmap(imagenescaladafoto, matriximagencollagecuadrada, null);
        imagenescaladafoto.recycle();


        //bitmapimagen2
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {
            bitmapimagencollage = getcuadronegrocuadrado();
        } else {
            bitmapimagencollage = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 470;//470 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float) nuevo_tamx / orig_tamx;
        scalaAlto = (float) nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen2 escalado
        Bitmap bitmapimagen2 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_segundaimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada2 = new Matrix();

        matriximagencollagecuadrada2.mapRect(rect_segundaimagen);

        // Second square at (510,20).
        matriximagencollagecuadrada2.postTranslate(510, 20);
        canvas.drawBitmap(bitmapimagen2, matriximagencollagecuadrada2, null);
        bitmapimagen2.recycle();

        //bitmapimagen3
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null) {
            // The three bottom slots fall back to the landscape block although their cells are
            // portrait; per-axis scaling stretches it to 310x470 or 300x470.
            bitmapimagencollage = getcuadronegrorectangular1();
        } else {
            bitmapimagencollage = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        // The outer cells are 310 wide and the middle one 300: 310 + 300 + 310 + 2 x 20 = 960.
        nuevo_tamx = 310;//310 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float) nuevo_tamx / orig_tamx;
        scalaAlto = (float) nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen3 escalado
        Bitmap bitmapimagen3 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_terceraimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada3 = new Matrix();

        matriximagencollagecuadrada3.mapRect(rect_terceraimagen);

        // Bottom-left cell at (20,510).
        matriximagencollagecuadrada3.postTranslate(20, 510);
        canvas.drawBitmap(bitmapimagen3, matriximagencollagecuadrada3, null);
        bitmapimagen3.recycle();

        //bitmapimagen4
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null) {
            bitmapimagencollage = getcuadronegrorectangular1();
        } else {
            bitmapimagencollage = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 300;//300 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float) nuevo_tamx / orig_tamx;
        scalaAlto = (float) nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen4 escalado
        Bitmap bitmapimagen4 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_cuartaimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada4 = new Matrix();

        matriximagencollagecuadrada4.mapRect(rect_cuartaimagen);

        // 350 = 20 + 310 + 20.
        matriximagencollagecuadrada4.postTranslate(350, 510);
        canvas.drawBitmap(bitmapimagen4, matriximagencollagecuadrada4, null);
        bitmapimagen4.recycle();

        //bitmapimagen5
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage5edit) == null) {
            bitmapimagencollage = getcuadronegrorectangular1();
        } else {
            bitmapimagencollage = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage5edit), true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        nuevo_tamx = 310;//310 pixeles ancho
        nuevo_tamy = 470;//470 pixeles alto
        scalaAncho = (float) nuevo_tamx / orig_tamx;
        scalaAlto = (float) nuevo_tamy / orig_tamy;

        // matrix para redimensionar
        matriximagenescaladafoto = new Matrix();
        matriximagenescaladafoto.postScale(scalaAncho, scalaAlto);

        //crear bitmapimagen5 escalado
        Bitmap bitmapimagen5 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_quintaimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada5 = new Matrix();

        matriximagencollagecuadrada5.mapRect(rect_quintaimagen);

        // 670 = 350 + 300 + 20, so the last cell ends at 980.
        matriximagencollagecuadrada5.postTranslate(670, 510);
        canvas.drawBitmap(bitmapimagen5, matriximagencollagecuadrada5, null);
        bitmapimagen5.recycle();

        return bmp;
    }

    /**
     * Layout 8: two 470 squares stacked on the left at (20,20) and (20,510), and one tall 470x960
     * cell on the right at (510,20).
     */
    public static Bitmap getcollagecuadros8(boolean esfinalfondo){

        Paint paintbuenacalidad = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // MARCO NEGRO ACTIVADO - MARCO ACTIVADO
        if(getmarconegroactivado()){

            // DIBUJAR LOS FONDOS
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        }else{
            // MARCO NEGRO NO ACTIVADO

            if (!esfinalfondo){
                // DIBUJAR LOS FONDOS
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        // FOTO 1

        // SI ES NULL APAÑO
        Bitmap bmpseleccionado1 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){

            // Slot 1 falls back to the 1000x500 block although its cell is square, so the block is
            // stretched 0.47 by 0.94.
            bmpseleccionado1 = getcuadronegrorectangular1();

        }else{

            bmpseleccionado1 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

            // Rounding is applied to the full-size cached photo before scaling, so the visible
            // corner radius shrinks by the scale factor.
            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, true);
        }



        // DIMENSIONES ORIGINALES
        int width = bmpseleccionado1.getWidth();
        int height = bmpseleccionado1.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        int newWidth = 470;
        // First cell: 470x470 at the top-left margin.
        int newHeight = 470;

        // ESCALADO DE ANCHO Y ALTO
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix = new Matrix();

        // CAMBIAR TAMAÑO
        matrix.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        Bitmap resizedBitmap = Bitmap.createBitmap(bmpseleccionado1, 0, 0, width, height, matrix, false);

        // RECTANGULO
        RectF r = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo = new Matrix();
        matrixdibujo.mapRect(r);

        // POSICION DE FORMA
        matrixdibujo.postTranslate(20, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        /////////////////////////////////////////////////////////////////////////

        // FOTO 2

        // SI ES NULL APAÑO
        Bitmap bmpseleccionado2 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){

            bmpseleccionado2 = getcuadronegrocuadrado();

        }else{

            bmpseleccionado2 = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);

            bmpseleccionado2 = getBitmapBordesRedondeados(bmpseleccionado2, true);

        }

        // DIMENSIONES ORIGINALES
        width = bmpseleccionado2.getWidth();
        height = bmpseleccionado2.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 470;
        // The second cell is also 470x470, drawn at (20,510) below the first with a 20-pixel gap.
        newHeight = 470;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix2 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix2.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado2, 0, 0, width, height, matrix2, false);

        // RECTANGULO
        RectF r2 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo2 = new Matrix();
        matrixdibujo2.mapRect(r2);

        // POSICION DE FORMA
        matrixdibujo2.postTranslate(20, 510);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo2, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        // FOTO 3

        //SI ES NULL APAÑO
        Bitmap bmpseleccionado3 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null){

            bmpseleccionado3 = getcuadronegrocuadrado();

        }else{

            bmpseleccionado3 = Definiciones.getBitmapFromMemCache(nombrefotocollage3edit);

            bmpseleccionado3 = getBitmapBordesRedondeados(bmpseleccionado3, true);

        }

        // DIMENSIONES ORIGINALES
        width = bmpseleccionado3.getWidth();
        height = bmpseleccionado3.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 470;
        // Cell 3 spans the whole inner height, 960 = 1000 - 2*20, and sits at (510,20). The 1000x1000
        // placeholder from getcuadronegrocuadrado scales by 0.47 across and 0.96 down.
        newHeight = 960;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix3 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix3.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado3, 0, 0, width, height, matrix3, false);

        // RECTANGULO
        RectF r3 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo3 = new Matrix();
        matrixdibujo3.mapRect(r3);

        // POSICION DE FORMA
        matrixdibujo3.postTranslate(510, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo3, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 9: two 470 squares on the left at (20,20) and (20,510), and a right column of three
     * 470-wide cells 310, 300 and 310 high at y 20, 350 and 670.
     */
    public static Bitmap getcollagecuadros9(boolean esfinalfondo){

        Paint paintbuenacalidad = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // MARCO NEGRO ACTIVADO - MARCO ACTIVADO
        if(getmarconegroactivado()){

            // DIBUJAR LOS FONDOS
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        }else{
            // MARCO NEGRO NO ACTIVADO

            if (!esfinalfondo) {
                // DIBUJAR LOS FONDOS
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        Bitmap bmpseleccionado1 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){

            // Square slot 1 falls back to the landscape block, stretched 0.47 by 0.94.
            bmpseleccionado1 = getcuadronegrorectangular1();

        }else{

            bmpseleccionado1 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, true);

        }

        // FOTO 1
        // DIMENSIONES ORIGINALES
        int width = bmpseleccionado1.getWidth();
        int height = bmpseleccionado1.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        int newWidth = 470;
        // First cell: 470x470 at (20,20).
        int newHeight = 470;

        // ESCALADO DE ANCHO Y ALTO
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix = new Matrix();

        // CAMBIAR TAMAÑO
        matrix.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        Bitmap resizedBitmap = Bitmap.createBitmap(bmpseleccionado1, 0, 0, width, height, matrix, false);

        // RECTANGULO
        RectF r = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo = new Matrix();
        matrixdibujo.mapRect(r);

        // POSICION DE FORMA
        matrixdibujo.postTranslate(20, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        ////////////////////////////////////////////////////////////

        Bitmap bmpseleccionado2 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){

            bmpseleccionado2 = getcuadronegrocuadrado();

        }else{

            bmpseleccionado2 = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);

            bmpseleccionado2 = getBitmapBordesRedondeados(bmpseleccionado2, true);

        }

        // FOTO 2
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado2.getWidth();
        height = bmpseleccionado2.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 470;
        // Second cell: 470x470 at (20,510).
        newHeight = 470;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix2 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix2.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado2, 0, 0, width, height, matrix2, false);

        // RECTANGULO
        RectF r2 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo2 = new Matrix();
        matrixdibujo2.mapRect(r2);

        // POSICION DE FORMA
        matrixdibujo2.postTranslate(20, 510);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo2, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        //////////////////////////////////////////////////////////

        // FOTO 3


        Bitmap bmpseleccionado3 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null){

            bmpseleccionado3 = getcuadronegrocuadrado();

        }else{

            bmpseleccionado3 = Definiciones.getBitmapFromMemCache(nombrefotocollage3edit);

            bmpseleccionado3 = getBitmapBordesRedondeados(bmpseleccionado3, true);

        }

        // FOTO 3
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado3.getWidth();
        height = bmpseleccionado3.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 470;
        // Right column, top cell: 470x310 at (510,20); the black square scales 0.47 by 0.31.
        newHeight = 310;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix3 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix3.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado3, 0, 0, width, height, matrix3, false);

        // RECTANGULO
        RectF r3 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo3 = new Matrix();
        matrixdibujo3.mapRect(r3);

        // POSICION DE FORMA
        matrixdibujo3.postTranslate(510, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo3, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        Bitmap bmpseleccionado4 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null){

            bmpseleccionado4 = getcuadronegrocuadrado();

        }else{

            bmpseleccionado4 = Definiciones.getBitmapFromMemCache(nombrefotocollage4edit);

            bmpseleccionado4 = getBitmapBordesRedondeados(bmpseleccionado4, true);

        }

        // FOTO 4
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado4.getWidth();
        height = bmpseleccionado4.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 470;
        // The middle cell at (510,350) is 300 high: 310 + 300 + 310 + 40 = 960.
        newHeight = 300;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix4 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix4.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado4, 0, 0, width, height, matrix4, false);

        // RECTANGULO
        RectF r4 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo4 = new Matrix();
        matrixdibujo4.mapRect(r4);

        // POSICION DE FORMA
        matrixdibujo4.postTranslate(510, 350);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo4, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        // //////////////////////////////////////////////////////////

        // FOTO 5

        Bitmap bmpseleccionado5 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage5edit) == null){

            bmpseleccionado5 = getcuadronegrocuadrado();

        }else{

            bmpseleccionado5 = Definiciones.getBitmapFromMemCache(nombrefotocollage5edit);

            bmpseleccionado5 = getBitmapBordesRedondeados(bmpseleccionado5, true);

        }

        // FOTO 5
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado5.getWidth();
        height = bmpseleccionado5.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 470;
        // Bottom cell of the right column: 470x310 at (510,670), ending at 980.
        newHeight = 310;


        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix5 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix5.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado5, 0, 0, width, height, matrix5, false);

        // RECTANGULO
        RectF r5 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo5 = new Matrix();
        matrixdibujo5.mapRect(r5);

        // POSICION DE FORMA
        matrixdibujo5.postTranslate(510, 670);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo5, paintbuenacalidad);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 10: three full-width bands 960 wide and 310, 300 and 310 high at y 20, 350 and 670.
     * Each falls back to the 1000x500 block and is drawn with a null paint.
     */
    public static Bitmap getcollagecuadros10(boolean esfinalfondo){

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // MARCO NEGRO ACTIVADO - MARCO ACTIVADO
        if(getmarconegroactivado()){

            // DIBUJAR LOS FONDOS
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        }else{
            // MARCO NEGRO NO ACTIVADO

            if (!esfinalfondo) {
                // DIBUJAR LOS FONDOS
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        Bitmap bmpseleccionado1 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){

            bmpseleccionado1 = getcuadronegrorectangular1();

        }else{

            bmpseleccionado1 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, true);

        }

        // FOTO 1
        // DIMENSIONES ORIGINALES
        int width = bmpseleccionado1.getWidth();
        int height = bmpseleccionado1.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        int newWidth = 960;
        // Top band: 960x310 at (20,20); the black block scales 0.96 by 0.31.
        int newHeight = 310;

        // ESCALADO DE ANCHO Y ALTO
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix = new Matrix();

        // CAMBIAR TAMAÑO
        matrix.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        Bitmap resizedBitmap = Bitmap.createBitmap(bmpseleccionado1, 0, 0, width, height, matrix, false);

        // RECTANGULO
        RectF r = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo = new Matrix();
        matrixdibujo.mapRect(r);

        // POSICION DE FORMA
        matrixdibujo.postTranslate(20, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo, null);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        // //////////////////////////////////////////////////////////

        Bitmap bmpseleccionado2 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){

            bmpseleccionado2 = getcuadronegrorectangular1();

        }else{

            bmpseleccionado2 = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);

            bmpseleccionado2 = getBitmapBordesRedondeados(bmpseleccionado2, true);

        }

        // FOTO 2
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado2.getWidth();
        height = bmpseleccionado2.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 960;
        // Middle band: 960x300 at (20,350), with 20-pixel gaps above and below.
        newHeight = 300;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix2 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix2.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado2, 0, 0, width, height, matrix2, false);

        // RECTANGULO
        RectF r2 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo2 = new Matrix();
        matrixdibujo2.mapRect(r2);

        // POSICION DE FORMA
        matrixdibujo2.postTranslate(20, 350);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo2, null);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        // //////////////////////////////////////////////////////////

        // FOTO 3

        Bitmap bmpseleccionado3 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null){

            bmpseleccionado3 = getcuadronegrorectangular1();

        }else{

            bmpseleccionado3 = Definiciones.getBitmapFromMemCache(nombrefotocollage3edit);

            bmpseleccionado3 = getBitmapBordesRedondeados(bmpseleccionado3, true);

        }

        // FOTO 3
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado3.getWidth();
        height = bmpseleccionado3.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 960;
        // Bottom band: 960x310 at (20,670), ending at 980.
        newHeight = 310;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix3 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix3.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado3, 0, 0, width, height, matrix3, false);

        // RECTANGULO
        RectF r3 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo3 = new Matrix();
        matrixdibujo3.mapRect(r3);

        // POSICION DE FORMA
        matrixdibujo3.postTranslate(20, 670);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo3, null);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 11: three full-height bands 310, 300 and 310 wide by 960 high at x 20, 350 and 670,
     * each falling back to the portrait 500x1000 block.
     */
    public static Bitmap getcollagecuadros11(boolean esfinalfondo){

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // MARCO NEGRO ACTIVADO - MARCO ACTIVADO
        if(getmarconegroactivado()){

            // DIBUJAR LOS FONDOS
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        }else{
            // MARCO NEGRO NO ACTIVADO

            if (!esfinalfondo) {
                // DIBUJAR LOS FONDOS
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        Bitmap bmpseleccionado1 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){

            bmpseleccionado1 = getcuadronegrorectangular2();

        }else{

            bmpseleccionado1 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, true);

        }

        // FOTO 1
        // DIMENSIONES ORIGINALES
        int width = bmpseleccionado1.getWidth();
        int height = bmpseleccionado1.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        int newWidth = 310;
        // Left band: 310x960 at (20,20); the 500x1000 block scales 0.62 by 0.96.
        int newHeight = 960;

        // ESCALADO DE ANCHO Y ALTO
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix = new Matrix();

        // CAMBIAR TAMAÑO
        matrix.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        Bitmap resizedBitmap = Bitmap.createBitmap(bmpseleccionado1, 0, 0, width, height, matrix, false);

        // RECTANGULO
        RectF r = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo = new Matrix();
        matrixdibujo.mapRect(r);

        // POSICION DE FORMA
        matrixdibujo.postTranslate(20, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo, null);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        // //////////////////////////////////////////////////////////

        Bitmap bmpseleccionado2 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){

            bmpseleccionado2 = getcuadronegrorectangular2();

        }else{

            bmpseleccionado2 = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);

            bmpseleccionado2 = getBitmapBordesRedondeados(bmpseleccionado2, true);

        }

        // FOTO 2
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado2.getWidth();
        height = bmpseleccionado2.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 300;
        // Middle band: 300x960 at (350,20).
        newHeight = 960;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix2 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix2.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado2, 0, 0, width, height, matrix2, false);

        // RECTANGULO
        RectF r2 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo2 = new Matrix();
        matrixdibujo2.mapRect(r2);

        // POSICION DE FORMA
        matrixdibujo2.postTranslate(350, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo2, null);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        // //////////////////////////////////////////////////////////

        // FOTO 3

        Bitmap bmpseleccionado3 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null){

            bmpseleccionado3 = getcuadronegrorectangular2();

        }else{

            bmpseleccionado3 = Definiciones.getBitmapFromMemCache(nombrefotocollage3edit);

            bmpseleccionado3 = getBitmapBordesRedondeados(bmpseleccionado3, true);

        }

        // FOTO 3
        // DIMENSIONES ORIGINALES
        width = bmpseleccionado3.getWidth();
        height = bmpseleccionado3.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        newWidth = 310;
        // Right band: 310x960 at (670,20), ending at 980.
        newHeight = 960;

        // ESCALADO DE ANCHO Y ALTO
        scaleWidth = ((float) newWidth) / width;
        scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix3 = new Matrix();

        // CAMBIAR TAMAÑO
        matrix3.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        resizedBitmap = Bitmap.createBitmap(bmpseleccionado3, 0, 0, width, height, matrix3, false);

        // RECTANGULO
        RectF r3 = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo3 = new Matrix();
        matrixdibujo3.mapRect(r3);

        // POSICION DE FORMA
        matrixdibujo3.postTranslate(670, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo3, null);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 12: a single 960x960 cell at (20,20). It forces the global rounded-corner flag on for
     * its own drawing and flips it once more before returning.
     */
    private static Bitmap getcollagecuadros12(boolean esfinalfondo){

        // Turns rounding on when it is off, so the photo or black square below is always rounded.
        if(!getborderedondeado()){

            setborderedondeado();
        }

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // MARCO NEGRO ACTIVADO - MARCO ACTIVADO
        if(getmarconegroactivado()){

            // DIBUJAR LOS FONDOS
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);

        }else{
            // MARCO NEGRO NO ACTIVADO

            if (!esfinalfondo) {
                // DIBUJAR LOS FONDOS
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }

        }

        Bitmap bmpseleccionado1 = null;

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){

            // The black square is built inline, with the same steps as getcuadronegrocuadrado, and
            // then rounded with the fixed 100-pixel radius.
            Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf);
            Canvas canvas2 = new Canvas(bmpnegro);

            // DIBUJAR RECTANGULO
            canvas2.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);

            bmpseleccionado1 = bmpnegro;

            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, false);

        }else{

            bmpseleccionado1 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

            // A cached photo gets the quality-based radius from prefs.
            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, true);

        }

        // FOTO 1
        // DIMENSIONES ORIGINALES
        int width = bmpseleccionado1.getWidth();
        int height = bmpseleccionado1.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        int newWidth = 960;
        // The cell is 960 on both axes, so a non-square photo is stretched to a square.
        int newHeight = 960;

        // ESCALADO DE ANCHO Y ALTO
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // MATRIX PARA MANIPULAR LA IMAGEN
        Matrix matrix = new Matrix();

        // CAMBIAR TAMAÑO
        matrix.postScale(scaleWidth, scaleHeight);

        // REDIMENSIONAR FOTO ANTES DE USARLA
        Bitmap resizedBitmap = Bitmap.createBitmap(bmpseleccionado1, 0, 0, width, height, matrix, false);

        // RECTANGULO
        RectF r = new RectF(0, 0, 90, 90);

        // MATRIZ FORMA
        Matrix matrixdibujo = new Matrix();
        matrixdibujo.mapRect(r);

        // POSICION DE FORMA
        matrixdibujo.postTranslate(20, 20);

        // DIBUJAR BITMAP REDIMENSIONADO SOBRE LA FORMA
        canvas.drawBitmap(resizedBitmap, matrixdibujo, null);

        // RECICLAR BITMAP
        resizedBitmap.recycle();

        // Flips the flag again. It was forced true above, so it is false when this method returns,
        // whatever its value on entry.
        setborderedondeado();

        return bmp;

    }


    /**
     * Masks bitmapconvertir to a rounded rectangle when the global flag is on, and otherwise
     * returns bitmapconvertir itself. The radius is in source pixels and is applied before the
     * callers scale, so the corner seen in the collage depends on the source size: a 2000-pixel
     * photo rounded at 100 and stretched to 470 shows corners of about 23.5 pixels, a 500-pixel
     * one about 94.
     */
    public static Bitmap getBitmapBordesRedondeados(Bitmap bitmapconvertir, boolean esfotografia) {
        // Read on every call, so a change to the quality preference shows in the next render.
        // prefs must already be set by inicializarpref.
        int numtipocalidadcollages = prefs.getInt("numtipocalidadcollages", 1);
        Bitmap output = bitmapconvertir;
        // With rounding off, the input object is returned, so the caller holds the cached bitmap
        // itself and not a copy.
        if (DefinicionesCollages.getborderedondeado()) {
            // The output is a new transparent ARGB bitmap of the same size as the input.
            output = Bitmap.createBitmap(bitmapconvertir.getWidth(), bitmapconvertir
                    .getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(output);

            final int color = 0xff424242;
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmapconvertir.getWidth(), bitmapconvertir.getHeight());

            final RectF rectF = new RectF(rect);
            float roundPx=100;
            // Photos take the radius from the quality setting: 1 gives 100, 2 gives 50, 3 gives
            // 20, and any other stored value keeps the initial 100. Black squares always get 100.
            if(esfotografia==true)
            {
                switch(numtipocalidadcollages)
                {
                    case 1:
                        roundPx=100;
                        break;

                    case 2:
                        roundPx=50;
                        break;

                    case 3:
                        roundPx=20;
                        break;
                }
            }
            else roundPx=100;


            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            // The opaque grey rounded rectangle only supplies alpha; its colour is replaced in the
            // next step.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            // SRC_IN keeps source pixels only where the destination is already opaque, so the
            // photo survives inside the rounded rectangle and the corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The same rectangle serves as source and destination, so the photo is copied one to
            // one without scaling.
            canvas.drawBitmap(bitmapconvertir, rect, rect, paint);
        }
        return output;
    }


    /**
     * Layout 13, a film-negative look. The photo is padded to a square in the int background
     * colour, the plantilla_negativopel drawable is laid over it, and the result is stretched over
     * the whole canvas. No black frame is drawn, and the rounded-corner flag is switched on and
     * left on for later renders.
     */
    private static Bitmap getcollagecuadros13(Context context, boolean esfinalfondo) {
        if (!DefinicionesCollages.getborderedondeado())
            DefinicionesCollages.setborderedondeado();
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        // The background is painted only when esfinalfondo is false; with a photo, an opaque
        // padding colour then covers it completely.
        if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);


        }
        // antes de pintar se comprueba si el bitmap existe; si no existe se usa uno vacío de 1000x1000
        Bitmap fotomarco;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            // Without a photo, a transparent 1000x1000 bitmap goes under the template, so only the
            // template shows.
            fotomarco = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        } else {
            // A cached photo is padded to a square before the template is applied.
            fotomarco = DefinicionesCollages.ponerbordecolor(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit));
        }
        // The overlay is scaled to the padded image's height.
        Bitmap newBmp = DefinicionesCollages.getImagenMarcosPeliculas(context.getResources(), fotomarco);

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        // Stretches the composed image to exactly 1000x1000; for a 1500-pixel square input that is
        // about 0.667 on each axis.
        float scaleWidth = ((float) 1000) / width;
        float scaleHeight = ((float) 1000) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(0, 0);
        // Drawn at the origin, covering the whole canvas.
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        return bmp;
    }

    /**
     * Copies source into a new bitmap of the same size and draws plantilla_negativopel on top,
     * scaled uniformly to the source height and anchored at the top-left corner. Any part of the
     * template wider than the source is cut off, and a narrower template leaves the right side
     * uncovered.
     */
    private static Bitmap getImagenMarcosPeliculas(Resources res, Bitmap source) {


        int w = source.getWidth();
        int h = source.getHeight();


        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas c = new Canvas(bmp);
        c.drawBitmap(source, 0, 0, paint);
        // The drawable is decoded on every call and recycled at the end, so nothing is kept
        // between renders.
        Bitmap watermark = BitmapFactory.decodeResource(res, R.drawable.plantilla_negativopel);

        // la plantilla de negativo se escala a la altura de la imagen
        float scale = h * 1.0f / watermark.getHeight();

        Matrix matrix = new Matrix();

        // The same factor on both axes keeps the template's proportions: a 400x800 template over a
        // 1200-high image scales by 1.5 to 600x1200.
        matrix.postScale(scale, scale);

        RectF r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        matrix.mapRect(r);
        matrix.postTranslate(0, 0);
        c.drawBitmap(watermark, matrix, paint);

        watermark.recycle();

        return bmp;
    }


    /**
     * Pads the shorter side so the result is square, fills it with the int background colour and
     * centres the photo. A 1200x800 photo gives paddingY 400, a 1200x1200 result, and the photo
     * drawn at y 200. A square input keeps its size.
     */
    private static Bitmap ponerbordecolor(Bitmap bitmap) {
        int paddingX = 0;
        int paddingY = 0;
        // se rellena el lado más corto para que la imagen quede cuadrada
        if (bitmap.getWidth() == bitmap.getHeight()) {

        } else if (bitmap.getWidth() > bitmap.getHeight())
            paddingY = bitmap.getWidth() - bitmap.getHeight();
        else
            paddingX = bitmap.getHeight() - bitmap.getWidth();

        Bitmap paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + paddingX, bitmap .getHeight() + paddingY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddedBitmap);
        canvas.drawColor(DefinicionesCollages.getnumcolorfondo());
        // Halving the padding splits it evenly on both sides; with an odd difference, the extra
        // pixel goes after the photo.
        canvas.drawBitmap(bitmap, paddingX / 2, paddingY / 2, new Paint(Paint.FILTER_BITMAP_FLAG));

        return paddedBitmap;
    }


    /**
     * Layout 14: one 960x470 band across the top at (20,20), and a bottom row of three cells 310,
     * 300 and 310 wide by 470 high at x 20, 350 and 670. All four slots fall back to the landscape
     * 1000x500 block.
     */
    private static Bitmap getcollagecuadros14(boolean esfinalfondo) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        // Frame first; without it, the background is filled only when esfinalfondo is false.
        if (DefinicionesCollages.getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Bitmap newBmp;
        // FOTOGRAFIA SUPERIOR ANCHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        float scaleWidth = ((float) 960) / width;
        // Top band: the black block scales 0.96 across and 0.94 down.
        float scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR IZQUIERDA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Bottom-left cell: 310x470.
        scaleWidth = ((float) 310) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        // 510 = 20 + 470 + 20, just under the top band.
        m.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR CENTRAL
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Bottom-centre cell: 300x470 at x 350.
        scaleWidth = ((float) 300) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(350, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR DERECHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Bottom-right cell: 310x470 at x 670, ending at 980.
        scaleWidth = ((float) 310) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(670, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        return bmp;
    }

    /**
     * Layout 15: layout 14 flipped vertically, with three cells 310, 300 and 310 wide by 470 high
     * on top and one 960x470 band at (20,510). Slots 2 and 3 fall back to the black square, slots
     * 1 and 4 to the landscape block.
     */
    private static Bitmap getcollagecuadros15(boolean esfinalfondo) {
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (DefinicionesCollages.getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Bitmap newBmp;
        // FOTOGRAFIA SUPERIOR IZQUIERDA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        // Top-left cell: 310x470 at (20,20).
        float scaleWidth = ((float) 310) / width;
        float scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA SUPERIOR CENTRAL
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Top-centre cell: 300x470 at (350,20); the black square scales 0.3 by 0.47.
        scaleWidth = ((float) 300) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(350, 20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA SUPERIOR DERECHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Top-right cell: 310x470 at (670,20).
        scaleWidth = ((float) 310) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(670, 20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA INFERIOR ANCHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular1();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Bottom band: 960x470 at (20,510), drawn with a null paint.
        scaleWidth = ((float) 960) / width;
        scaleHeight = ((float) 470) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        return bmp;
    }

    /**
     * Layout 16: a tall 470x960 cell on the left, and a right column of three 470-wide cells 310,
     * 300 and 310 high at y 20, 350 and 670.
     */
    private static Bitmap getcollagecuadros16(boolean esfinalfondo) {
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + DefinicionesCollages.getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (DefinicionesCollages.getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Bitmap newBmp;
        // FOTOGRAFIA VERTICAL LARGA IZQUIERDA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular2();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        int width = newBmp.getWidth();
        int height = newBmp.getHeight();
        // Left cell: 470x960 at (20,20); the portrait 500x1000 block scales 0.94 by 0.96.
        float scaleWidth = ((float) 470) / width;
        float scaleHeight = ((float) 960) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0f, 0f, 90f, 90f);
        Matrix m = new Matrix();
        m.mapRect(r);
        m.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();
        // FOTOGRAFIA DERECHA SUPERIOR
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrorectangular2();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);

        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Right column, top: 470x310 at (510,20). Its fallback is the portrait block, stretched
        // 0.94 by 0.31.
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 310) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(510, 20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA DERECHA CENTRAL
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Right column, middle: 470x300 at (510,350); the black square scales 0.47 by 0.3.
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 300) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(510, 350);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        // FOTOGRAFIA DERECHA INFERIOR
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null)
            newBmp = DefinicionesCollages.getcuadronegrocuadrado();
        else
            newBmp = DefinicionesCollages.getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        width = newBmp.getWidth();
        height = newBmp.getHeight();
        // Right column, bottom: 470x310 at (510,670), ending at 980.
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 310) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(
                newBmp, 0, 0, width, height, matrix, false);
        r = new RectF(0f, 0f, 90f, 90f);
        m = new Matrix();
        m.mapRect(r);
        m.postTranslate(510, 670);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();
        return bmp;
    }


    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros17(boolean esfinalfondo) {
        // Layout 17: layout 16 mirrored, with a left column of three 470-wide cells 310, 300 and
        // 310 high at y 20, 350 and 670, and a tall 470x960 cell on the right at (510,20).
        Paint paintbuenacalidad = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap resultado = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(resultado);

        Paint bgPaintfondoblanco= new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if (!esfinalfondo){
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }

        Bitmap bolafoto2;

        // Size of the top and bottom cells of the left column; the middle one uses 300 for its
        // height.
        int widtharriba = 470;
        int heightarriba = 310;

        Bitmap bolafoto;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrorectangular2();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
            // Rounded with the quality radius before scaling.
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        int anchooriginal = bolafoto2.getWidth();
        int altooriginal = bolafoto2.getHeight();

        // For the portrait 500x1000 block this is 0.94 across and 0.31 down.
        float scaleWidth = ((float) widtharriba ) / anchooriginal;
        float scaleHeight = ((float) heightarriba ) / altooriginal;
        Matrix matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        RectF orig = new RectF(0, 0, 90, 90);
        Matrix matrix = new Matrix();
        // boletaTransMatrix refers to the same object as matrix, so the translation set through it
        // is what the draw below uses.
        Matrix boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(20,20);
        // Top-left cell at (20,20), 470x310.
        canvas.drawBitmap(resizedBitmap, matrix, paintbuenacalidad);
        resizedBitmap.recycle();

        //2
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        // The middle cell is 300 high: 310 + 300 + 310 + 40 = 960.
        scaleHeight = ((float) 300 ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // 350 = 20 + 310 + 20.
        boletaTransMatrix.postTranslate(20,350);
        canvas.drawBitmap(resizedBitmap, matrix, paintbuenacalidad);
        resizedBitmap.recycle();

        //3
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage3edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        scaleHeight = ((float) heightarriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // 670 = 350 + 300 + 20.
        boletaTransMatrix.postTranslate(20,670);
        canvas.drawBitmap(resizedBitmap, matrix, paintbuenacalidad);
        resizedBitmap.recycle();

        //4
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrorectangular2();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage4edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        int widtharriba2 = 470;
        // The right cell spans the full inner height.
        int heightarriba2 = 960;

        scaleWidth = ((float) widtharriba2 ) / anchooriginal;
        scaleHeight = ((float) heightarriba2 ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // Tall right cell at (510,20), drawn with a null paint.
        boletaTransMatrix.postTranslate(510,20);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        return resultado;
    }

    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros18(boolean esfinalfondo) {

        // Layout 18: a 3x3 grid with no outer margin and 10-pixel gaps. Columns and rows are 330,
        // 320 and 330 pixels starting at 0, 340 and 670, so the last ends at 1000. The frame
        // toggle is not read here.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap resultado = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(resultado);

        Paint bgPaintfondoblanco= new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // With esfinalfondo true, the 10-pixel gaps stay transparent.
        if (!esfinalfondo){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }

        Bitmap bolafoto2;

        // 330 is the size of the outer rows and columns; the middle ones use 320.
        int widtharriba = 330;
        int heightarriba = 330;

        Bitmap bolafoto;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        int anchooriginal = bolafoto2.getWidth();
        int altooriginal = bolafoto2.getHeight();

        float scaleWidth = ((float) widtharriba ) / anchooriginal;
        float scaleHeight = ((float) heightarriba ) / altooriginal;
        Matrix matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        RectF orig = new RectF(0, 0, 90, 90);
        Matrix matrix = new Matrix();
        Matrix boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // Cell 1 at the top-left corner, with no margin.
        boletaTransMatrix.postTranslate(0,0);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //2
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        // Cell 2 is 320 wide, in the middle column.
        scaleWidth = ((float) 320 ) / anchooriginal;
        scaleHeight = ((float) heightarriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // 340 = 330 + 10.
        boletaTransMatrix.postTranslate(340,0);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //3
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage3edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        scaleHeight = ((float) heightarriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // 670 = 340 + 320 + 10.
        boletaTransMatrix.postTranslate(670,0);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //4
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage4edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        // Cell 4 is 330 wide and 320 high: the middle row.
        scaleHeight = ((float) 320 ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(0,340);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //5

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage5edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage5edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        // Centre cell 5: 320x320 at (340,340).
        scaleWidth = ((float) 320 ) / anchooriginal;
        scaleHeight = ((float) 320 ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(340,340);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //6

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage6edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage6edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        // Cell 6: 330x320 at (670,340).
        scaleWidth = ((float) widtharriba ) / anchooriginal;
        scaleHeight = ((float) 320 ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(670,340);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //7

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage7edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage7edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        // widtharriba (330) is used for the height as well, giving cell 7 330x330 at (0,670).
        scaleHeight = ((float) widtharriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(0,670);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //8

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage8edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage8edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) 320 ) / anchooriginal;
        // Cell 8: 320 wide by 330 high at (340,670).
        scaleHeight = ((float) widtharriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(340,670);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //9

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage9edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrocuadrado();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage9edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        // Cell 9: 330x330 at (670,670), reaching the canvas corner.
        scaleHeight = ((float) 330 ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(670,670);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        return resultado;
    }

    /**
     * Returns a new ARGB bitmap of exactly newWidth x newHeight with src stretched into it through
     * the canvas matrix. The axes scale separately, so 2000x1000 into 1000x1000 gives 0.5 across
     * and 1.0 down. Bitmap filtering is on for the draw, and src is only read.
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {

        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float ratioX = newWidth / (float) src.getWidth();
        float ratioY = newHeight / (float) src.getHeight();

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros19(boolean esfinalfondo) {
        // Layout 19: two full-width 960x470 bands at (20,20) and (20,510), both falling back to
        // the landscape block.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap resultado = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(resultado);

        Paint bgPaintfondoblanco= new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+ getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }

        //Montar
        Bitmap bolafoto;
        // 960x470 holds for both bands.
        int widtharriba = 960;
        int heightarriba = 470;

        Bitmap bolafoto2;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrorectangular1();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        int anchooriginal = bolafoto2.getWidth();
        int altooriginal = bolafoto2.getHeight();
        float scaleWidth = ((float) widtharriba ) / anchooriginal;
        float scaleHeight = ((float) heightarriba ) / altooriginal;
        Matrix matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        RectF orig = new RectF(0, 0, 90, 90);
        Matrix matrix = new Matrix();
        Matrix boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // Top band at the margin.
        boletaTransMatrix.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //2
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrorectangular1();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }


        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        scaleHeight = ((float) heightarriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // Lower band: 510 = 20 + 470 + 20.
        boletaTransMatrix.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        return resultado;
    }

    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros20(boolean esfinalfondo) {
        // Layout 20: two full-height 470x960 bands side by side at (20,20) and (510,20), both
        // falling back to the portrait block.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap resultado = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(resultado);

        Paint bgPaintfondoblanco= new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#"+ getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }

        //Montar
        Bitmap bolafoto;
        int widtharriba = 470;
        int heightarriba = 960;

        Bitmap bolafoto2;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrorectangular2();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }

        int anchooriginal = bolafoto2.getWidth();
        int altooriginal = bolafoto2.getHeight();
        float scaleWidth = ((float) widtharriba ) / anchooriginal;
        float scaleHeight = ((float) heightarriba ) / altooriginal;
        Matrix matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        RectF orig = new RectF(0, 0, 90, 90);
        Matrix matrix = new Matrix();
        Matrix boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        //2
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null){
            //PONER IMAGEN DE ERROR
            bolafoto2 = getcuadronegrorectangular2();

        }else{
            bolafoto = Definiciones.getBitmapFromMemCache(nombrefotocollage2edit);
            bolafoto2 = getBitmapBordesRedondeados(bolafoto,true);

        }


        anchooriginal = bolafoto2.getWidth();
        altooriginal = bolafoto2.getHeight();

        scaleWidth = ((float) widtharriba ) / anchooriginal;
        scaleHeight = ((float) heightarriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        // 510 = 20 + 470 + 20.
        boletaTransMatrix.postTranslate(510, 20);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        return resultado;
    }

    /**
     * Builds 1000 x 1000 collage bitmaps from the edited photos held in the Definiciones memory cache.
     * Each layout puts every slot at fixed pixel coordinates.
     */
    //Collage de 2, cuadros.
    private static Bitmap getcollagecuadros21(boolean esfinalfondo) {
        // Two 475 squares in one row at (20,275) and (505,275), with a 10-pixel gap; vertically
        // they span 275 to 750. Slot 1 falls back to the landscape block and slot 2 to the black
        // square.
        final Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        final Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        Bitmap resizedBitmap;
        Bitmap source;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            source = getcuadronegrorectangular1();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // 475 on both axes; the 1000x500 block becomes 0.475 by 0.95.
        float scaleWidth = ((float) 475) / width;
        float scaleHeight = ((float) 475) / height;
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                        width, height, matrix, false);
        RectF src = new RectF(0,0, 90, 90);
        Matrix m = new Matrix();
        m.mapRect(src);
        m.postTranslate(20,275);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);
        }

        width = source.getWidth();
        height = source.getHeight();

        scaleWidth = ((float) 475) / width;
        scaleHeight = ((float) 475) / height;
        Matrix matrix2 = new Matrix();
        // RESIZE THE BIT MAP
        matrix2.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix2, false);

        RectF src2 = new RectF(0,0, 90, 90);
        Matrix m2 = new Matrix();
        m2.mapRect(src2);
        // 505 = 20 + 475 + 10, so the pair ends at 980.
        m2.postTranslate(505,275);
        canvas.drawBitmap(resizedBitmap, m2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;
    }

    //Collage de 2, cuadros.
    private static Bitmap getcollagecuadros22(boolean esfinalfondo) {
        // Layout 22: layout 21 turned sideways, with two 475 squares in one column at (275,20) and
        // (275,505), spanning x 275 to 750.
        final Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        final Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        Bitmap resizedBitmap;
        Bitmap source;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            source = getcuadronegrorectangular1();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float scaleWidth = ((float) 475) / width;
        float scaleHeight = ((float) 475) / height;
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix, false);
        RectF src = new RectF(0,0, 90, 90);
        Matrix m = new Matrix();
        m.mapRect(src);
        // First square at x 275, y 20.
        m.postTranslate(275,20);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);
        }
        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = ((float) 475) / width;
        scaleHeight = ((float) 475) / height;
        Matrix matrix2 = new Matrix();
        // RESIZE THE BIT MAP
        matrix2.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix2, false);

        RectF src2 = new RectF(0,0, 90, 90);
        Matrix m2 = new Matrix();
        m2.mapRect(src2);
        // 505 = 20 + 475 + 10.
        m2.postTranslate(275,505);
        canvas.drawBitmap(resizedBitmap, m2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;
    }

    //Collage de 6 cuadros (uno grande arriba a la izquierda), sin marco.
    private static Bitmap getcollagecuadros23(boolean esfinalfondo) {
        // Layout 23: one 660 square in the top-left corner, two cells down its right side and
        // three across the bottom, all with no outer margin and 10-pixel gaps. The frame toggle is
        // not read, so only esfinalfondo decides the background.
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        final Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (!esfinalfondo) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Bitmap resizedBitmap;
        Bitmap source;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        //Tama?o de la imagen grande arriba-izquierda
        float scaleWidth = ((float) 660) / width;
        // The large cell covers 0 to 660 on both axes.
        float scaleHeight = ((float) 660) / height;
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix, false);
        RectF src = new RectF(0,0, 90, 90);
        Matrix m = new Matrix();
        m.mapRect(src);
        m.postTranslate(0,0);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);
        }

        width = source.getWidth();
        height = source.getHeight();

        //Tama?o de la imagen arriba-derecha
        scaleWidth = ((float) 330) / width;
        scaleHeight = ((float) 330) / height;
        Matrix matrix2 = new Matrix();
        // RESIZE THE BIT MAP
        matrix2.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix2, false);

        RectF src2 = new RectF(0,0, 90, 90);
        Matrix m2 = new Matrix();
        m2.mapRect(src2);
        // 670 = 660 + 10; this cell spans 670 to 1000.
        m2.postTranslate(670,0);
        canvas.drawBitmap(resizedBitmap, m2, null);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        }

        width = source.getWidth();
        height = source.getHeight();

        //Tama?o de la imagen mitad-derecha
        scaleWidth = ((float) 330) / width;
        scaleHeight = ((float) 320) / height;
        Matrix matrix3 = new Matrix();
        // RESIZE THE BIT MAP
        matrix3.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix3, false);

        RectF src3 = new RectF(0,0, 90, 90);
        Matrix m3 = new Matrix();
        m3.mapRect(src3);
        // Right side, second cell: 330x320 at (670,340), ending at 660, level with the large cell.
        m3.postTranslate(670,340);
        canvas.drawBitmap(resizedBitmap, m3, null);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        }

        width = source.getWidth();
        height = source.getHeight();

        //Tama?o de la imagen abajo-izquierda
        scaleWidth = ((float) 330) / width;
        scaleHeight = ((float) 330) / height;
        Matrix matrix4 = new Matrix();
        // RESIZE THE BIT MAP
        matrix4.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix4, false);

        RectF src4 = new RectF(0,0, 90, 90);
        Matrix m4 = new Matrix();
        m4.mapRect(src4);
        // The bottom row starts at y 670, under the large cell.
        m4.postTranslate(0,670);
        canvas.drawBitmap(resizedBitmap, m4, null);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage5edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage5edit), true);
        }

        width = source.getWidth();
        height = source.getHeight();

        //Tama?o de la imagen abajo-centro
        scaleWidth = ((float) 320) / width;
        scaleHeight = ((float) 330) / height;
        Matrix matrix5 = new Matrix();
        // RESIZE THE BIT MAP
        matrix5.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix5, false);

        RectF src5 = new RectF(0,0, 90, 90);
        Matrix m5 = new Matrix();
        m5.mapRect(src5);
        // 340 = 330 + 10; the 320-wide middle cell ends at 660.
        m5.postTranslate(340,670);
        canvas.drawBitmap(resizedBitmap, m5, null);
        resizedBitmap.recycle();

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage6edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage6edit), true);
        }

        width = source.getWidth();
        height = source.getHeight();

        //Tama?o de la imagen abajo-derecha
        scaleWidth = ((float) 330) / width;
        scaleHeight = ((float) 330) / height;
        Matrix matrix6 = new Matrix();
        // RESIZE THE BIT MAP
        matrix6.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix6, false);

        RectF src6 = new RectF(0,0, 90, 90);
        Matrix m6 = new Matrix();
        m6.mapRect(src6);
        // Bottom-right corner cell, 670 to 1000 on both axes.
        m6.postTranslate(670,670);
        canvas.drawBitmap(resizedBitmap, m6, null);
        resizedBitmap.recycle();
        return bmp;
    }

    //Collage de 5, cuadros.
    public static Bitmap getcollagecuadros24(boolean esfinalfondo) {
        // Layout 24: two 470x320 cells on top at (20,20) and (510,20), a 960x300 band at (20,350),
        // and two 470x320 cells below at (20,660) and (510,660), with 10-pixel gaps between rows.
        // Every slot falls back to the black square.
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        final Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        Bitmap resizedBitmap;
        Bitmap source;
        //ARRIBA IZQ
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float scaleWidth = ((float) 470) / width;
        // The black square scales 0.47 by 0.32.
        float scaleHeight = ((float) 320) / height;
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix, false);
        RectF src = new RectF(0,0, 90, 90);
        Matrix m = new Matrix();
        m.mapRect(src);
        m.postTranslate(20,20);
        canvas.drawBitmap(resizedBitmap, m, null);
        resizedBitmap.recycle();

        //ARRIBA DERECHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage2edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage2edit), true);
        }
        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 320) / height;
        Matrix matrix2 = new Matrix();
        // RESIZE THE BIT MAP
        matrix2.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix2, false);

        RectF src2 = new RectF(0,0, 90, 90);
        Matrix m2 = new Matrix();
        m2.mapRect(src2);
        m2.postTranslate(510,20);
        canvas.drawBitmap(resizedBitmap, m2, null);
        resizedBitmap.recycle();

        //MITAD
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
        }
        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = ((float) 960) / width;
        // Middle band: 960x300, at y 350 = 20 + 320 + 10.
        scaleHeight = ((float) 300) / height;
        Matrix matrix3 = new Matrix();
        matrix3.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix3, false);

        RectF src3 = new RectF(0,0, 90, 90);
        Matrix m3 = new Matrix();
        m3.mapRect(src3);
        m3.postTranslate(20,350);
        canvas.drawBitmap(resizedBitmap, m3, null);
        resizedBitmap.recycle();

        //ABAJO IZQ
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage4edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage4edit), true);
        }
        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 320) / height;
        Matrix matrix4 = new Matrix();
        // RESIZE THE BIT MAP
        matrix4.postScale(scaleWidth, scaleHeight);
        // RECREATE THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix4, false);
        RectF src4 = new RectF(0,0, 90, 90);
        Matrix m4 = new Matrix();
        m4.mapRect(src4);
        // 660 = 350 + 300 + 10, so the bottom row ends at 980.
        m4.postTranslate(20,660);
        canvas.drawBitmap(resizedBitmap, m4, null);
        resizedBitmap.recycle();

        //ABAJO DERECHA
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage5edit) == null) {
            source = getcuadronegrocuadrado();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage5edit), true);
        }
        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = ((float) 470) / width;
        scaleHeight = ((float) 320) / height;
        Matrix matrix5 = new Matrix();
        matrix5.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                width, height, matrix5, false);
        RectF src5 = new RectF(0,0, 90, 90);
        Matrix m5 = new Matrix();
        m5.mapRect(src5);
        m5.postTranslate(510,660);
        canvas.drawBitmap(resizedBitmap, m5, null);
        resizedBitmap.recycle();
        return bmp;
    }

    //Collage de 1, cuadro REDONDO.
    private static Bitmap getcollagecuadros25(boolean esfinalfondo) {
        // Layout 25: one photo cut to a circle 960 across at (20,20). Without a photo, a black
        // circle of the same size is drawn instead.
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        final Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        if (getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        Bitmap resizedBitmap;
        Bitmap source;
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            // Centre (500,500), radius 480: it covers 20 to 980, the same area the photo takes.
            canvas.drawCircle(1000/2, 1000/2, 960/2, bgPaintfondonegro);
        } else {
            // getCroppedBitmap is reached only when slot 1 is cached, so its null result does not
            // occur here.
            source = getCroppedBitmap(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit));
            int width = source.getWidth();
            int height = source.getHeight();
            // A non-square photo is masked with a circle of radius width/2 and then stretched to
            // 960x960, so the circle becomes an ellipse unless the photo is square.
            float scaleWidth = ((float) 960) / width;
            float scaleHeight = ((float) 960) / height;
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight);
            // RECREATE THE NEW BITMAP
            resizedBitmap = Bitmap.createBitmap(source, 0, 0,
                    width, height, matrix, false);
            RectF src = new RectF(0, 0, 90, 90);
            Matrix m = new Matrix();
            m.mapRect(src);
            m.postTranslate(20, 20);
            canvas.drawBitmap(resizedBitmap, m, null);
            resizedBitmap.recycle();
        }
        return bmp;
    }

	//********************************************** FIGURAS CUADROS **********************************************

    /**
     * Returns a copy of bitmapconvertir masked to a circle centred in it, with radius width/2, or
     * null when nothing is cached under nombrefotocollage1edit.
     */
	public static Bitmap getCroppedBitmap(Bitmap bitmapconvertir) {
		Bitmap output = null;

		// Whether the result is null depends only on slot 1 of the cache; bitmapconvertir is read
		// only on the other branch.
		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {

		} else {
			output = Bitmap.createBitmap(bitmapconvertir.getWidth(), bitmapconvertir
					.getHeight(), Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(output);

			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, bitmapconvertir.getWidth(), bitmapconvertir
					.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xFF424242);
			// Integer halves fix the centre. The radius uses the width alone, so on a landscape
			// photo the circle is taller than the image and is cut off at top and bottom.
			canvas.drawCircle(bitmapconvertir.getWidth()/2, bitmapconvertir
					.getHeight()/2, bitmapconvertir.getWidth()/2, paint);

			// SRC_IN keeps photo pixels inside the opaque circle; everything outside stays
			// transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmapconvertir, rect, rect, paint);
		}

		return output;
	}

	/**
	 * Layout 26: the photo cut to figure 1, drawn over the frame and background. Layouts 27, 28
	 * and 31 to 35 repeat these steps with figures 2 to 8. With no photo, the figure itself is
	 * shown at 960 pixels; with a photo, it is masked by the figure at 1000 pixels and then either
	 * shrunk into the frame or returned on its own.
	 */
	private static Bitmap getcollagecuadros26(Context context,boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;
		Bitmap resizedBitmapcorazon;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos marco
		if (getmarconegroactivado()==true) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
			canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
		}
		else {
			if (esfinalfondo==false) {
				canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
			}
		}

		//Obtenemos la mascara de la figura
		final Bitmap sourcefigura=getFigura(1,context);

		// No photo: the figure's own pixels are drawn, scaled 0.96 to 960x960 at (20,20).
		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 960) / width;
			scaleHeight = ((float) 960) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			RectF r = new RectF(0, 0, 90, 90);

			Matrix matrixfinal = new Matrix();
			matrixfinal.mapRect(r);

			matrixfinal.postTranslate(20, 20);

			canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
			resizedBitmapcorazon.recycle();

		}
		else {
			final Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			// With a photo, the figure is used at 1000x1000. Since getFigura always returns that
			// size, the factor is exactly 1.0.
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			width = source.getWidth();
			height = source.getHeight();
			// The photo is stretched to 1000x1000 whatever its shape, so it lines up pixel for
			// pixel with the figure.
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			Matrix matrixfotomarco = new Matrix();
			// resize the bit map
			matrixfotomarco.postScale(scaleWidth, scaleHeight);

			final Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0,
					width, height, matrixfotomarco, false);

			//EFECTO MASCARA//
			Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(), resizedBitmapcorazon.getHeight(),
					Bitmap.Config.ARGB_8888);
			// output is a new transparent bitmap the size of the figure; canvas2 draws into it,
			// not into bmp.
			Canvas canvas2 = new Canvas(output);

			final int color = 0xFF424242;
			final Paint paint = new Paint();
			// The 1000x1000 rectangle serves as both source and destination for the figure and the
			// photo, so neither is scaled again.
			final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// The figure sets output's alpha: where the figure is transparent, output stays
			// transparent.
			canvas2.drawBitmap(resizedBitmapcorazon, rect, rect, paint);

			// The 1000-pixel figure copy is no longer needed once it has been drawn into output.
			resizedBitmapcorazon.recycle();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			// SRC_IN keeps the photo only where the figure left opaque pixels.
			canvas2.drawBitmap(sourcefin, rect, rect, paint);

			//FIN EFECTO MASCARA//

			if (getmarconegroactivado()==true) {
				// With the frame on, output is shrunk to 960 and drawn at (20,20), inside the
				// 10-pixel border and the background.
				width = output.getWidth();
				height = output.getHeight();
				scaleWidth = ((float) 960) / width;
				scaleHeight = ((float) 960) / height;

				// createa matrix for the manipulation
				matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				resizedBitmapcorazon = Bitmap.createBitmap(output, 0, 0,
						width, height, matrix, false);

				RectF r = new RectF(0, 0, 90, 90);

				Matrix matrixfinal = new Matrix();
				matrixfinal.mapRect(r);

				matrixfinal.postTranslate(20, 20);

				canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
				resizedBitmapcorazon.recycle();

			}
			else {
				// Without the frame, output replaces bmp. The background painted above is dropped,
				// and the area outside the figure is transparent whatever esfinalfondo was.
				bmp = output;
			}
		}



		return bmp;
	}


	/**
	 * Layout 27: the masking steps of layout 26 with figure 2.
	 */
	private static Bitmap getcollagecuadros27(Context context,boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;
		Bitmap resizedBitmapcorazon;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos marco
		if (getmarconegroactivado()==true) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
			canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
		}
		else {
			if (esfinalfondo==false) {
				canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
			}
		}

		//Obtenemos la mascara de la figura
		final Bitmap sourcefigura=getFigura(2,context);

		// No photo: figure 2 alone, at 960 pixels inside the margins.
		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 960) / width;
			scaleHeight = ((float) 960) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			RectF r = new RectF(0, 0, 90, 90);

			Matrix matrixfinal = new Matrix();
			matrixfinal.mapRect(r);

			matrixfinal.postTranslate(20, 20);

			canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
			resizedBitmapcorazon.recycle();

		}
		else {
			final Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			// The figure scales by exactly 1.0 here as well.
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			width = source.getWidth();
			height = source.getHeight();
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			Matrix matrixfotomarco = new Matrix();
			// resize the bit map
			matrixfotomarco.postScale(scaleWidth, scaleHeight);

			final Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0,
					width, height, matrixfotomarco, false);

			//EFECTO MASCARA//
			Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(), resizedBitmapcorazon.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(output);

			final int color = 0xFF424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas2.drawBitmap(resizedBitmapcorazon, rect, rect, paint);

			resizedBitmapcorazon.recycle();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas2.drawBitmap(sourcefin, rect, rect, paint);

			//FIN EFECTO MASCARA//

			if (getmarconegroactivado()==true) {
				width = output.getWidth();
				height = output.getHeight();
				scaleWidth = ((float) 960) / width;
				scaleHeight = ((float) 960) / height;

				// createa matrix for the manipulation
				matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				resizedBitmapcorazon = Bitmap.createBitmap(output, 0, 0,
						width, height, matrix, false);

				RectF r = new RectF(0, 0, 90, 90);

				Matrix matrixfinal = new Matrix();
				matrixfinal.mapRect(r);

				matrixfinal.postTranslate(20, 20);

				canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
				resizedBitmapcorazon.recycle();

			}
			else {
				// Frame off: the masked output alone is returned.
				bmp = output;
			}
		}

		return bmp;
	}

	/**
	 * Layout 28: the masking steps of layout 26 with figure 3.
	 */
	private static Bitmap getcollagecuadros28(Context context, boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;
		Bitmap resizedBitmapcorazon;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos marco
		if (getmarconegroactivado()==true) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
			canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
		}
		else {
			if (esfinalfondo==false) {
				canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
			}
		}

		//Obtenemos la mascara de la figura
		final Bitmap sourcefigura=getFigura(3,context);

		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 960) / width;
			scaleHeight = ((float) 960) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			RectF r = new RectF(0, 0, 90, 90);

			Matrix matrixfinal = new Matrix();
			matrixfinal.mapRect(r);

			matrixfinal.postTranslate(20, 20);

			// No photo: figure 3 at 960 pixels inside the margins.
			canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
			resizedBitmapcorazon.recycle();

		}
		else {
			final Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

			width = sourcefigura.getWidth();
			height = sourcefigura.getHeight();
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			matrix = new Matrix();
			// resize the bit map
			matrix.postScale(scaleWidth, scaleHeight);

			resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0,
					width, height, matrix, false);

			width = source.getWidth();
			height = source.getHeight();
			scaleWidth = ((float) 1000) / width;
			scaleHeight = ((float) 1000) / height;

			// createa matrix for the manipulation
			Matrix matrixfotomarco = new Matrix();
			// resize the bit map
			matrixfotomarco.postScale(scaleWidth, scaleHeight);

			final Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0,
					width, height, matrixfotomarco, false);

			//EFECTO MASCARA//
			Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(), resizedBitmapcorazon.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas2 = new Canvas(output);

			final int color = 0xFF424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			// Figure first, then the photo with SRC_IN, as in layout 26.
			canvas2.drawBitmap(resizedBitmapcorazon, rect, rect, paint);

			resizedBitmapcorazon.recycle();

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas2.drawBitmap(sourcefin, rect, rect, paint);

			// sourcefin is not read after the mask, so it is freed here, unless createBitmap handed back
			// the cached photo itself (already 1000x1000 and immutable).
			if (sourcefin != source) {
				sourcefin.recycle();
			}

			//FIN EFECTO MASCARA//

			if (getmarconegroactivado()==true) {
				width = output.getWidth();
				height = output.getHeight();
				scaleWidth = ((float) 960) / width;
				scaleHeight = ((float) 960) / height;

				// createa matrix for the manipulation
				matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				resizedBitmapcorazon = Bitmap.createBitmap(output, 0, 0,
						width, height, matrix, false);

				RectF r = new RectF(0, 0, 90, 90);

				Matrix matrixfinal = new Matrix();
				matrixfinal.mapRect(r);

				matrixfinal.postTranslate(20, 20);

				canvas.drawBitmap(resizedBitmapcorazon, matrixfinal, null);
				resizedBitmapcorazon.recycle();

			}
			else {
				// Frame off: output replaces bmp, and the background is dropped.
				bmp = output;
			}
		}



		return bmp;
	}

	//collage 29

	private static Bitmap getcollagecuadros29(Context context,boolean esfinalfondo) {
		// Layout 29: a single photo padded to a square and covered by the plantilla_collage25
		// drawable, stretched over the whole canvas. It switches the global rounded-corner flag
		// on, leaves it on, and never reads the frame toggle.
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;

		if (getborderedondeado()==false) {
			setborderedondeado();
		}

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos fondo
		if (esfinalfondo==false) {
			// The background is painted only when esfinalfondo is false.
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
		}

		Bitmap source2=null; //Imagen marco mostrar siempre

		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			// Without a photo, a transparent 1000x1000 bitmap is passed, so only the overlay
			// drawable shows.
			Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
			source2=getImagenMarcosBordeDifuminado(context.getResources(),R.drawable.plantilla_collage25,bmpnegro);
		}
		else {
			// A cached photo is first padded to a square in the int background colour by
			// ponerbordecolor.
			final Bitmap source = ponerbordecolor (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit));
			source2=getImagenMarcosBordeDifuminado(context.getResources(),R.drawable.plantilla_collage25,source);
		}

		width = source2.getWidth();
		height = source2.getHeight();
		// The composed image is stretched to 1000x1000; a 1200x1200 padded photo scales by about
		// 0.833 on each axis.
		scaleWidth = ((float) 1000) / width;
		scaleHeight = ((float) 1000) / height;

		// createa matrix for the manipulation
		matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedBitmap = Bitmap.createBitmap(source2, 0, 0,
				width, height, matrix, false);

		RectF r = new RectF(0, 0, 90, 90);

		Matrix matrixfinal = new Matrix();
		matrixfinal.mapRect(r);

		// Drawn at the origin, over the full canvas.
		matrixfinal.postTranslate(0, 0);

		canvas.drawBitmap(resizedBitmap, matrixfinal, null);
		resizedBitmap.recycle();

		return bmp;
	}

	/**
	 * Copies source into a fresh bitmap and draws the drawable resmostrar on top, scaled uniformly
	 * to the source height and anchored at the top-left. These are the steps of
	 * getImagenMarcosPeliculas, with the drawable passed in.
	 */
	private static Bitmap getImagenMarcosBordeDifuminado(Resources res,int resmostrar,Bitmap source){

		int w = source.getWidth();

		int h = source.getHeight();

		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		Canvas c = new Canvas(bmp);
		c.drawBitmap(source, 0, 0, paint);

		// Decoded on every call and recycled before returning.
		Bitmap watermark = BitmapFactory.decodeResource(res, resmostrar);

		// Scale the overlay to the height of the source
		float scale = h * 1.0f / watermark.getHeight();

		Matrix matrix = new Matrix();
		// Uniform scale: a 500x500 overlay over a 1200-high source grows to 1200x1200.
		matrix.postScale(scale, scale);

		RectF r = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
		matrix.mapRect(r);

		matrix.postTranslate(0, 0);

		c.drawBitmap(watermark, matrix, paint);

		watermark.recycle();

		return bmp;
	}

	/**
	 * Layout 30: one photo, rounded, shrunk to 700x700 and rotated by getgradosrotacion, drawn
	 * with its bounding box at (20,20). The frame toggle is not read.
	 */
	private static Bitmap getcollagecuadros30(boolean esfinalfondo) {
		int width;
		int height;
		float scaleWidth;
		float scaleHeight;
		Matrix matrix;

		Bitmap.Config conf = Bitmap.Config.ARGB_8888;
		Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

		Canvas canvas = new Canvas(bmp);

		final Paint bgPaintfondoblanco = new Paint();
		bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

		final Paint bgPaintfondonegro = new Paint();
		bgPaintfondonegro.setColor(Color.BLACK);

		//Dibujamos fondo
		if (esfinalfondo==false) {
			canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
		}

		Bitmap source2=null; //Imagen marco mostrar siempre

		if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
			//Creamos fondo negro para usar transparencia
			Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
			// The black square for a missing photo is built inline, then rounded with the fixed
			// 100 radius when rounding is on.
			Canvas canvas2 = new Canvas(bmpnegro);
			canvas2.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);

			//Aplicamos borde redondeado
			source2=getBitmapBordesRedondeadosfondoigual(bmpnegro,false);
		}
		else {
			// A cached photo gets a rounded copy. fondoigual always returns a new bitmap, unlike
			// getBitmapBordesRedondeados.
			source2=getBitmapBordesRedondeadosfondoigual(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit),true);
		}

		//Escalamos imagen y rotamos
		width = source2.getWidth();
		height = source2.getHeight();
		// Scaled to 700 on both axes, so the photo is stretched to a square before rotating.
		scaleWidth = ((float) 700) / width;
		scaleHeight = ((float) 700) / height;

		// createa matrix for the manipulation
		matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);

		// rotate the Bitmap
		matrix.postRotate(getgradosrotacion ());

		// With a rotation, createBitmap returns the bounding box of the turned square. At 30
		// degrees it is 700 x (cos 30 + sin 30), about 956 pixels, so the drawing reaches about
		// 976. At 45 degrees it is 990 and reaches 1010, so 10 pixels are lost off the right and
		// bottom. The corners of the box outside the square are transparent.
		Bitmap resizedBitmap = Bitmap.createBitmap(source2, 0, 0,
				width, height, matrix, false);

		RectF r = new RectF(0, 0, 90, 90);

		Matrix matrixfinal = new Matrix();
		matrixfinal.mapRect(r);

		// The bounding box, not the square, is placed at (20,20), so the photo's centre moves with
		// the angle: 370 at 0 degrees, about 498 at 30.
		matrixfinal.postTranslate(20, 20);

		canvas.drawBitmap(resizedBitmap, matrixfinal, null);
		resizedBitmap.recycle();

		return bmp;
	}

	/**
	 * Always returns a new bitmap the size of bitmapconvertir: a rounded-rectangle mask when the
	 * global flag is on, and a plain rectangle (radius 0) when it is off, which makes an exact
	 * copy. The radius follows getBitmapBordesRedondeados: 100, 50 or 20 by quality for photos,
	 * otherwise 100.
	 */
	public static Bitmap getBitmapBordesRedondeadosfondoigual(Bitmap bitmapconvertir, boolean esfotografia) {

		// prefs must already be set; the value is read on every call.
		int numtipocalidadcollages = prefs.getInt("numtipocalidadcollages", 1);

		Bitmap output = Bitmap.createBitmap(bitmapconvertir.getWidth(), bitmapconvertir
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmapconvertir.getWidth(), bitmapconvertir
				.getHeight());
		RectF rectF = new RectF(rect);

		float roundPx =0;
		roundPx = 100;

		if (esfotografia==true) {
			// Corner radius depends on the collage quality setting
			switch (numtipocalidadcollages) {

				case 1:
					roundPx = 100;
					break;
				case 2:
					roundPx = 50;
					break;
				case 3:
					roundPx = 20;
					break;
				// Unknown quality values keep 100.
				default:
					break;
			}
		}
		else {
			roundPx = 100;
		}

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		// The flag changes only the radius; the mask and the copy happen either way.
		if (getborderedondeado()==true) {
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		}
		else {
			canvas.drawRoundRect(rectF, 0, 0, paint);
		}

		// SRC_IN copies the photo only inside the mask.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmapconvertir, rect, rect, paint);

		return output;
	}


    /**
     * Lays a photo over the background drawable numfondo on a new 1000x1000 canvas. The drawable
     * is stretched over the whole canvas, and the photo is fitted by Definiciones.getResizedBitmap
     * and centred on its shorter side.
     */
    public static Bitmap getimagenconfondonosolido(Context context, Bitmap bitmapori, int numfondo) {
        // Decoded fresh from the drawable named muestra_fondo plus the number.
        Bitmap bitmapfondo = getFondo(context, numfondo);
        Bitmap bitmapresized, resizedBitmapnuevo;
        Canvas canvas;
        Bitmap bmp;


        int width, height;
        float scaleWidth, scaleHeight;
        Matrix matrix;

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

        canvas = new Canvas(bmp);


        width = bitmapfondo.getWidth();
        height = bitmapfondo.getHeight();
        // Per-axis stretch to 1000x1000, so the drawable fills the canvas whatever its
        // proportions.
        scaleWidth = 1000 / (float) width;
        scaleHeight = 1000 / (float) height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmapnuevo = Bitmap.createBitmap(
                bitmapfondo, 0, 0, width, height, matrix, false);


        RectF r = new RectF(0, 0, 90, 90);
        Matrix m2 = new Matrix();

        m2.mapRect(r);
        m2.postTranslate(0, 0);


        canvas.drawBitmap(
                resizedBitmapnuevo,
                m2, null);

        int paddingleft = 0;
        int paddingtop = 0;
        // The fitted photo is drawn without further scaling, so its size depends on
        // getResizedBitmap alone.
        bitmapresized = Definiciones.getResizedBitmap(bitmapori, 1000);
        // A square result needs no padding and is drawn at (0,0).
        if (bitmapresized.getWidth() == bitmapresized.getHeight()) {
            paddingleft = 0;
            paddingtop = 0;
        } else if (bitmapresized.getWidth() > bitmapresized.getHeight()) {
            paddingleft = 0;
            // Centres the photo along its shorter side: a 1000x750 result gives paddingtop 250 and
            // is drawn at y 125; integer halving drops an odd pixel.
            paddingtop = bitmapresized.getWidth() - bitmapresized.getHeight();
        } else {
            // Portrait case: a 750x1000 result gives paddingleft 250 and is drawn at x 125.
            paddingleft = bitmapresized.getHeight() - bitmapresized.getWidth();
            paddingtop = 0;
        }


        canvas.drawBitmap(
                bitmapresized,
                (paddingleft / 2), (paddingtop / 2), new Paint(Paint.FILTER_BITMAP_FLAG));


        // Recycled only after both draws, since drawing a recycled bitmap throws; bmp holds its
        // own pixels. getResizedBitmap hands back bitmapori itself when its longer side is
        // already 1000, and the caller still uses that one, so it is kept.
        resizedBitmapnuevo.recycle();
        if (bitmapresized != bitmapori) {
            bitmapresized.recycle();
        }

        return bmp;
    }




    /**
     * Looks the drawable up by name at run time: numfondo 7 resolves muestra_fondo7 in the app
     * package. A new bitmap is decoded on every call.
     */
    private static Bitmap getFondo(Context context, int numfondo) {
        String nombrefondo = "muestra_fondo" + numfondo;
        return BitmapFactory.decodeResource(context.getResources(),
                context.getResources().getIdentifier(nombrefondo, "drawable", context.getPackageName()));
    }

    /**
     * Same composition as getimagenconfondonosolido, but the bottom layer is bitmapblur, supplied
     * by the caller, instead of a numbered drawable.
     */
    public static Bitmap getimagenfusionarblur(Context context, Bitmap bitmapori, Bitmap bitmapblur) {

        int width, height;
        float scaleWidth, scaleHeight;
        Matrix matrix;
        Bitmap resizedBitmapnuevo, bitmapresized;
        Canvas canvas;
        Bitmap bmp;


        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

        canvas = new Canvas(bmp);


        width = bitmapblur.getWidth();
        height = bitmapblur.getHeight();
        scaleWidth = 1000 / (float) width;
        // bitmapblur is stretched to 1000x1000 on each axis; a 500x700 blur scales by 2.0 and
        // about 1.43.
        scaleHeight = 1000 / (float) height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmapnuevo = Bitmap.createBitmap(
                bitmapblur, 0, 0, width, height, matrix, false);


        RectF r = new RectF(0, 0, 90, 90);
        Matrix m2 = new Matrix();

        m2.mapRect(r);
        m2.postTranslate(0, 0);


        canvas.drawBitmap(
                resizedBitmapnuevo,
                m2, null);


        int paddingleft = 0;
        int paddingtop = 0;
        // The sharp photo is fitted and centred over the blur in the same way.
        bitmapresized = Definiciones.getResizedBitmap(bitmapori, 1000);
        if (bitmapresized.getWidth() == bitmapresized.getHeight()) {
            paddingleft = 0;
            paddingtop = 0;
        } else if (bitmapresized.getWidth() > bitmapresized.getHeight()) {
            paddingleft = 0;
            // A 1000x600 result gives paddingtop 400 and is drawn at y 200.
            paddingtop = bitmapresized.getWidth() - bitmapresized.getHeight();
        } else {
            // A 600x1000 result gives paddingleft 400 and is drawn at x 200.
            paddingleft = bitmapresized.getHeight() - bitmapresized.getWidth();
            paddingtop = 0;
        }


        canvas.drawBitmap(
                bitmapresized,
                (paddingleft / 2), (paddingtop / 2), new Paint(Paint.FILTER_BITMAP_FLAG));


        // The stretched background is freed after drawing; the fitted photo is freed only when it
        // is a different object from bitmapori.
        resizedBitmapnuevo.recycle();
        if (bitmapresized != bitmapori) {
            bitmapresized.recycle();
        }
        return bmp;
    }


    /**
     * Layout 31: the figure-mask steps of layout 26 with figure 4.
     */
    private static Bitmap getcollagecuadros31(Context context, boolean esfinalfondo) {
        Bitmap resizedBitmap, bitmap2, resizedBitmapcorazon;
        Canvas canvas, canvas3;
        Bitmap bmp, sourcefin, sourcefigura, output;
        int width, height;
        float scaleWidth, scaleHeight;
        Matrix matrix;

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

        canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        if (getmarconegroactivado()) {
            canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondonegro);

            canvas.drawRect(10.0f, 10.0f, 990.0f, 990.0f, bgPaintfondoblanco);

        } else {
            if (!esfinalfondo) {
                canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondoblanco);

            }
        }


        // Figure 4 at 1000x1000, as getFigura always returns.
        sourcefigura = getFigura(4, context);

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            scaleWidth = 960 / (float) width;
            scaleHeight = 960 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(
                    sourcefigura, 0, 0, width, height, matrix, false);
            RectF r = new RectF(0, 0, 90, 90);
            Matrix m2 = new Matrix();
            m2.mapRect(r);
            // No photo: the figure alone, at 960 pixels inside the margins.
            m2.postTranslate(20, 20);
            canvas.drawBitmap(
                    resizedBitmap,
                    m2, null);


            resizedBitmap.recycle();
        } else {
            bitmap2 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);


            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            scaleWidth = 1000 / (float) width;
            scaleHeight = 1000 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmapcorazon = Bitmap.createBitmap(
                    sourcefigura, 0, 0, width, height, matrix, false);


            width = bitmap2.getWidth();
            height = bitmap2.getHeight();

            scaleWidth = 1000 / (float) width;
            scaleHeight = 1000 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // The photo is stretched to 1000x1000 to match the figure.
            sourcefin = Bitmap.createBitmap(
                    bitmap2, 0, 0, width, height, matrix, false);

            output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(),
                    resizedBitmapcorazon.getHeight(), Bitmap.Config.ARGB_8888);

            canvas3 = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);
            canvas3.drawBitmap(resizedBitmapcorazon, rect, rect, paint);
            resizedBitmapcorazon.recycle();
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
            canvas3.drawBitmap(sourcefin, rect, rect, paint);
            // The stretched photo copy is freed after masking; when createBitmap hands back the
            // cached bitmap itself, this check keeps that bitmap alive.
            if (sourcefin != bitmap2) {
                sourcefin.recycle();
            }

            if (getmarconegroactivado()) {
                width = output.getWidth();
                height = output.getHeight();

                scaleWidth = 960 / (float) width;
                scaleHeight = 960 / (float) height;

                matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                resizedBitmap = Bitmap.createBitmap(
                        output, 0, 0, width, height, matrix, false);


                RectF r = new RectF(0, 0, 90, 90);
                Matrix m2 = new Matrix();
                m2.mapRect(r);
                m2.postTranslate(20, 20);
                canvas.drawBitmap(
                        resizedBitmap,
                        m2, null);


                resizedBitmap.recycle();

            } else {
                // Frame off: the masked output is returned and the background dropped.
                bmp = output;
            }

        }


        return bmp;
    }


    /**
     * Layout 32: the same steps with figure 5.
     */
    private static Bitmap getcollagecuadros32(Context context, boolean esfinalfondo) {
        Bitmap resizedBitmap, bitmap2, resizedBitmapcorazon;
        Canvas canvas, canvas3;
        Bitmap bmp, sourcefin, sourcefigura, output;
        int width, height;
        float scaleWidth, scaleHeight;
        Matrix matrix;

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

        canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        if (getmarconegroactivado()) {
            canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondonegro);

            canvas.drawRect(10.0f, 10.0f, 990.0f, 990.0f, bgPaintfondoblanco);

        } else {
            if (!esfinalfondo) {
                canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondoblanco);

            }
        }

        // Figure 5 for this layout.
        sourcefigura = getFigura(5, context);


        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            scaleWidth = 960 / (float) width;
            scaleHeight = 960 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(
                    sourcefigura, 0, 0, width, height, matrix, false);
            RectF r = new RectF(0, 0, 90, 90);
            Matrix m2 = new Matrix();
            m2.mapRect(r);
            m2.postTranslate(20, 20);
            canvas.drawBitmap(
                    resizedBitmap,
                    m2, null);


            resizedBitmap.recycle();
        } else {
            bitmap2 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            scaleWidth = 1000 / (float) width;
            scaleHeight = 1000 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmapcorazon = Bitmap.createBitmap(
                    sourcefigura, 0, 0, width, height, matrix, false);


            width = bitmap2.getWidth();
            height = bitmap2.getHeight();

            scaleWidth = 1000 / (float) width;
            scaleHeight = 1000 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            sourcefin = Bitmap.createBitmap(
                    bitmap2, 0, 0, width, height, matrix, false);

            output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(),
                    resizedBitmapcorazon.getHeight(), Bitmap.Config.ARGB_8888);

            canvas3 = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);

            canvas3.drawBitmap(resizedBitmapcorazon, rect, rect, paint);
            resizedBitmapcorazon.recycle();
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
            canvas3.drawBitmap(sourcefin, rect, rect, paint);
            // The scaled photo copy is freed unless it is the cached bitmap itself.
            if (sourcefin != bitmap2) {
                sourcefin.recycle();
            }

            if (getmarconegroactivado()) {
                width = output.getWidth();
                height = output.getHeight();

                scaleWidth = 960 / (float) width;
                scaleHeight = 960 / (float) height;

                matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                resizedBitmap = Bitmap.createBitmap(
                        output, 0, 0, width, height, matrix, false);


                RectF r = new RectF(0, 0, 90, 90);
                Matrix m2 = new Matrix();
                m2.mapRect(r);
                m2.postTranslate(20, 20);
                canvas.drawBitmap(
                        resizedBitmap,
                        m2, null);


                resizedBitmap.recycle();

            } else {
                // Frame off: output replaces bmp.
                bmp = output;
            }

        }

        return bmp;
    }


    /**
     * Layout 33: the same steps with figure 6.
     */
    private static Bitmap getcollagecuadros33(Context context, boolean esfinalfondo) {
        Bitmap resizedBitmap, bitmap2, resizedBitmapcorazon;
        Canvas canvas, canvas3;
        Bitmap bmp, sourcefin, sourcefigura, output;
        int width, height;
        float scaleWidth, scaleHeight;
        Matrix matrix;

        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap

        canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        if (getmarconegroactivado()) {
            canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondonegro);

            canvas.drawRect(10.0f, 10.0f, 990.0f, 990.0f, bgPaintfondoblanco);

        } else {
            if (!esfinalfondo) {
                canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondoblanco);

            }
        }



        // Figure 6 for this layout.
        sourcefigura = getFigura(6, context);

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            scaleWidth = 960 / (float) width;
            scaleHeight = 960 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(
                    sourcefigura, 0, 0, width, height, matrix, false);

            RectF r = new RectF(0, 0, 90, 90);
            Matrix m2 = new Matrix();
            m2.mapRect(r);
            m2.postTranslate(20, 20);
            canvas.drawBitmap(
                    resizedBitmap,
                    m2, null);

            resizedBitmap.recycle();
        } else {
            bitmap2 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);


            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            scaleWidth = 1000 / (float) width;
            scaleHeight = 1000 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmapcorazon = Bitmap.createBitmap(
                    sourcefigura, 0, 0, width, height, matrix, false);


            width = bitmap2.getWidth();
            height = bitmap2.getHeight();

            scaleWidth = 1000 / (float) width;
            scaleHeight = 1000 / (float) height;


            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            sourcefin = Bitmap.createBitmap(
                    bitmap2, 0, 0, width, height, matrix, false);

            output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(),
                    resizedBitmapcorazon.getHeight(), Bitmap.Config.ARGB_8888);

            canvas3 = new Canvas(output);
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xff424242);

            canvas3.drawBitmap(resizedBitmapcorazon, rect, rect, paint);
            resizedBitmapcorazon.recycle();
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
            canvas3.drawBitmap(sourcefin, rect, rect, paint);
            // Same guard as in layouts 31 and 32 before freeing the scaled photo.
            if (sourcefin != bitmap2) {
                sourcefin.recycle();
            }

            if (getmarconegroactivado()) {
                width = output.getWidth();
                height = output.getHeight();

                scaleWidth = 960 / (float) width;
                scaleHeight = 960 / (float) height;

                matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                resizedBitmap = Bitmap.createBitmap(
                        output, 0, 0, width, height, matrix, false);


                RectF r = new RectF(0, 0, 90, 90);
                Matrix m2 = new Matrix();
                m2.mapRect(r);
                m2.postTranslate(20, 20);
                canvas.drawBitmap(
                        resizedBitmap,
                        m2, null);


                resizedBitmap.recycle();

            } else {
                // Frame off: output replaces bmp.
                bmp = output;
            }

        }
        return bmp;
    }


    /**
     * Layout 34: the same steps with figure 7, using a separate matrix for the photo.
     */
    private static Bitmap getcollagecuadros34(Context context, boolean esfinalfondo) {
        Bitmap bmp = null;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (getmarconegroactivado() == true) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            if (esfinalfondo == false) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        Bitmap sourcefigura;
        Matrix matrix;
        Bitmap resizedBitmap;
        int width;
        int height;
        float scaleWidth;
        float scaleHeight;
        Bitmap resizedBitmapcorazon;
        // Figure 7 for this layout.
        sourcefigura = getFigura(7, context);

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();
            // 0.96 on both axes, since the figure is always 1000 square.
            scaleWidth = 960f / width;
            scaleHeight = 960f / height;
            // CREATE A MATRIX FOR THE MANIPULATION
            matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight);
            // "RECREATE" THE NEW BITMAP
            resizedBitmap = Bitmap.createBitmap(sourcefigura, 0, 0, width, height, matrix, false);
            RectF r = new RectF(0,
                    0,
                    90,
                    90);
            Matrix transformMatrix = new Matrix();
            transformMatrix.mapRect(r);
            transformMatrix.postTranslate(20, 20);
            canvas.drawBitmap(resizedBitmap, transformMatrix, null);
            resizedBitmap.recycle();

        } else {

            Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();
            scaleWidth = 1000f / width;
            scaleHeight = 1000f / height;
            // CREATE A MATRIX FOR THE MANIPULATION
            matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight);
            // "RECREATE" THE NEW BITMAP
            resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0, width, height, matrix, false);

            width = source.getWidth();
            height = source.getHeight();
            scaleWidth = 1000f / width;
            scaleHeight = 1000f / height;
            Matrix sourceMatrix = new Matrix();
            sourceMatrix.postScale(scaleWidth, scaleHeight);
            // The photo is stretched to 1000x1000 so the rectangle below fits both bitmaps.
            Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0, width, height, sourceMatrix, false);
            int w = sourcefin.getWidth();
            int h = sourcefin.getHeight();
            Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(),
                    resizedBitmapcorazon.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, w, h);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(0xff424242);
            // the figure acts as a mask for the photo
            c.drawBitmap(resizedBitmapcorazon, rect, rect, paint);
            resizedBitmapcorazon.recycle();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(sourcefin, rect, rect, paint);
            // Freed only when createBitmap made a new bitmap rather than returning the cached one.
            if (sourcefin != source) {
                sourcefin.recycle();
            }
            if (getmarconegroactivado() == true) {
                width = output.getWidth();
                height = output.getHeight();
                scaleWidth = 960f / width;
                scaleHeight = 960f / height;
                // CREATE A MATRIX FOR THE MANIPULATION
                matrix = new Matrix();
                // RESIZE THE BIT MAP
                matrix.postScale(scaleWidth, scaleHeight);
                // "RECREATE" THE NEW BITMAP
                resizedBitmap = Bitmap.createBitmap(output, 0, 0, width, height, matrix, false);
                RectF r = new RectF(0,
                        0,
                        90,
                        90);
                Matrix transformMatrix = new Matrix();
                transformMatrix.mapRect(r);
                transformMatrix.postTranslate(20, 20);
                canvas.drawBitmap(resizedBitmap, transformMatrix, null);
                resizedBitmap.recycle();
            } else {
                // Frame off: the masked output is the result.
                bmp = output;
            }
        }
        return bmp;
    }

    /**
     * Layout 35: the same steps with figure 8.
     */
    private static Bitmap getcollagecuadros35(Context context, boolean esfinalfondo) {
        Bitmap bmp = null;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (getmarconegroactivado() == true) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            if (esfinalfondo == false) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        Bitmap sourcefigura;
        Matrix matrix;
        Bitmap resizedBitmap;
        int width;
        int height;
        float scaleWidth;
        float scaleHeight;
        Bitmap resizedBitmapcorazon;
        // Figure 8 for this layout.
        sourcefigura = getFigura(8, context);

        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();
            scaleWidth = 960f / width;
            scaleHeight = 960f / height;
            // CREATE A MATRIX FOR THE MANIPULATION
            matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight);
            // "RECREATE" THE NEW BITMAP
            resizedBitmap = Bitmap.createBitmap(sourcefigura, 0, 0, width, height, matrix, false);
            RectF r = new RectF(0,
                    0,
                    90,
                    90);
            Matrix transformMatrix = new Matrix();
            transformMatrix.mapRect(r);
            transformMatrix.postTranslate(20, 20);
            canvas.drawBitmap(resizedBitmap, transformMatrix, null);
            resizedBitmap.recycle();

        } else {

            Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();
            scaleWidth = 1000f / width;
            scaleHeight = 1000f / height;
            // CREATE A MATRIX FOR THE MANIPULATION
            matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight);
            // "RECREATE" THE NEW BITMAP
            resizedBitmapcorazon = Bitmap.createBitmap(sourcefigura, 0, 0, width, height, matrix, false);

            width = source.getWidth();
            height = source.getHeight();
            scaleWidth = 1000f / width;
            scaleHeight = 1000f / height;
            Matrix sourceMatrix = new Matrix();
            sourceMatrix.postScale(scaleWidth, scaleHeight);
            Bitmap sourcefin = Bitmap.createBitmap(source, 0, 0, width, height, sourceMatrix, false);
            int w = sourcefin.getWidth();
            int h = sourcefin.getHeight();
            Bitmap output = Bitmap.createBitmap(resizedBitmapcorazon.getWidth(),
                    resizedBitmapcorazon.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(output);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, w, h);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(0xff424242);
            // the figure acts as a mask for the photo
            c.drawBitmap(resizedBitmapcorazon, rect, rect, paint);
            resizedBitmapcorazon.recycle();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(sourcefin, rect, rect, paint);
            // Same guard before freeing the scaled photo.
            if (sourcefin != source) {
                sourcefin.recycle();
            }
            if (getmarconegroactivado() == true) {
                width = output.getWidth();
                height = output.getHeight();
                scaleWidth = 960f / width;
                scaleHeight = 960f / height;
                // CREATE A MATRIX FOR THE MANIPULATION
                matrix = new Matrix();
                // RESIZE THE BIT MAP
                matrix.postScale(scaleWidth, scaleHeight);
                // "RECREATE" THE NEW BITMAP
                resizedBitmap = Bitmap.createBitmap(output, 0, 0, width, height, matrix, false);
                RectF r = new RectF(0,
                        0,
                        90,
                        90);
                Matrix transformMatrix = new Matrix();
                transformMatrix.mapRect(r);
                transformMatrix.postTranslate(20, 20);
                canvas.drawBitmap(resizedBitmap, transformMatrix, null);
                resizedBitmap.recycle();
            } else {
                // Frame off: the masked output is the result.
                bmp = output;
            }
        }
        return bmp;
    }

    /**
     * Draws slot 1 stretched over the whole 1000x1000 canvas at the origin, or a transparent
     * bitmap when nothing is cached. No frame is drawn and no rounding is applied here, but the
     * global rounded-corner flag is switched on and left on.
     */
    private static Bitmap getcollagecuadros34NAVIDAD(Context context, boolean esfinalfondo) {
        if (getborderedondeado() == false) {
            setborderedondeado();
        }
        Bitmap bmp = null;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (esfinalfondo == false) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Matrix matrix;
        Bitmap resizedBitmap;
        int width;
        int height;
        float scaleWidth;
        float scaleHeight;
        Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
        if (source == null) {
            // no photo yet: use an empty bitmap
            source = Bitmap.createBitmap(1000, 1000, conf);
        }

        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = 1000f / width;
        // Per-axis stretch to exactly 1000x1000.
        scaleHeight = 1000f / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0,
                0,
                90,
                90);
        float xdif = 0;
        float ydif = 0;
        Matrix transformMatrix = new Matrix();
        transformMatrix.mapRect(r);
        // xdif and ydif are both 0, so the image is drawn at the origin.
        transformMatrix.postTranslate(xdif, ydif);
        canvas.drawBitmap(resizedBitmap, transformMatrix, null);
        // A 1000x1000 source gives a scale of 1, and createBitmap may then return the source
        // itself; this check keeps the cached photo from being recycled.
        if (resizedBitmap != source) {
            resizedBitmap.recycle();
        }

        return bmp;
    }

    /**
     * Same steps as getcollagecuadros34NAVIDAD: slot 1 over the full canvas, no frame, rounding
     * flag forced on.
     */
    private static Bitmap getcollagecuadros35NAVIDAD(Context context, boolean esfinalfondo) {
        if (getborderedondeado() == false) {
            setborderedondeado();
        }
        Bitmap bmp = null;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (esfinalfondo == false) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Matrix matrix;
        Bitmap resizedBitmap;
        int width;
        int height;
        float scaleWidth;
        float scaleHeight;
        Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
        if (source == null) {
            // no photo yet: use an empty bitmap
            source = Bitmap.createBitmap(1000, 1000, conf);
        }

        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = 1000f / width;
        scaleHeight = 1000f / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0,
                0,
                90,
                90);
        float xdif = 0;
        float ydif = 0;
        Matrix transformMatrix = new Matrix();
        transformMatrix.mapRect(r);
        transformMatrix.postTranslate(xdif, ydif);
        canvas.drawBitmap(resizedBitmap, transformMatrix, null);
        if (resizedBitmap != source) {
            resizedBitmap.recycle();
        }

        return bmp;
    }

    /**
     * Same steps again: slot 1 stretched to 1000x1000 at the origin.
     */
    private static Bitmap getcollagecuadros36NAVIDAD(Context context, boolean esfinalfondo) {
        if (getborderedondeado() == false) {
            setborderedondeado();
        }
        Bitmap bmp = null;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (esfinalfondo == false) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Matrix matrix;
        Bitmap resizedBitmap;
        int width;
        int height;
        float scaleWidth;
        float scaleHeight;
        Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
        if (source == null) {
            // no photo yet: use an empty bitmap
            source = Bitmap.createBitmap(1000, 1000, conf);
        }

        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = 1000f / width;
        scaleHeight = 1000f / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0,
                0,
                90,
                90);
        float xdif = 0;
        float ydif = 0;
        Matrix transformMatrix = new Matrix();
        transformMatrix.mapRect(r);
        transformMatrix.postTranslate(xdif, ydif);
        canvas.drawBitmap(resizedBitmap, transformMatrix, null);
        if (resizedBitmap != source) {
            resizedBitmap.recycle();
        }

        return bmp;
    }

    /**
     * Same steps again: slot 1 stretched to 1000x1000 at the origin.
     */
    private static Bitmap getcollagecuadros37NAVIDAD(Context context, boolean esfinalfondo) {
        if (getborderedondeado() == false) {
            setborderedondeado();
        }
        Bitmap bmp = null;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (esfinalfondo == false) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }
        Matrix matrix;
        Bitmap resizedBitmap;
        int width;
        int height;
        float scaleWidth;
        float scaleHeight;
        Bitmap source = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);
        if (source == null) {
            // no photo yet: use an empty bitmap
            source = Bitmap.createBitmap(1000, 1000, conf);
        }

        width = source.getWidth();
        height = source.getHeight();
        scaleWidth = 1000f / width;
        scaleHeight = 1000f / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0,
                0,
                90,
                90);
        float xdif = 0;
        float ydif = 0;
        Matrix transformMatrix = new Matrix();
        transformMatrix.mapRect(r);
        transformMatrix.postTranslate(xdif, ydif);
        canvas.drawBitmap(resizedBitmap, transformMatrix, null);
        if (resizedBitmap != source) {
            resizedBitmap.recycle();
        }

        return bmp;
    }
}
