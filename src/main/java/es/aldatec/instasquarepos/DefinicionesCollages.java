package es.aldatec.instasquarepos;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import com.svgandroid.SVG;
import com.svgandroid.SVGParser;

/**
 * All state here is static, so it is shared by the whole process and lasts until the process ends.
 * The nine photo slots are numbered 1 to 9, and each has an original Uri and an edited-bitmap
 * cache key with the same number.
 */
public class DefinicionesCollages {

    /**
     * Stays null until inicializarpref runs.
     */
    static SharedPreferences prefs;

    public static Uri nombrefotocollage1origi;
    public static Uri nombrefotocollage2origi;
    public static Uri nombrefotocollage3origi;
    public static Uri nombrefotocollage4origi;
    public static Uri nombrefotocollage5origi;
    public static Uri nombrefotocollage6origi;
    public static Uri nombrefotocollage7origi;
    public static Uri nombrefotocollage8origi;
    public static Uri nombrefotocollage9origi;

    public static void inicializarpref(Context con) {

        // The file name and private mode must match anywhere else these preferences are read, or
        // the values will not be shared.
        prefs = con.getSharedPreferences("preferen", Context.MODE_PRIVATE);

    }

    public static void setnombrefotocollageorigi(int numfoto,
                                                 Uri nombrefotocollageorigitemp) {
        // Slot numbers outside 1..9 are silently ignored, and a null Uri is stored as given.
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
        // Out-of-range slot numbers are ignored, as in setnombrefotocollageorigi.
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

    public static Uri getnombrefotocollageorigi(int numfoto) {
        // Null is returned both for an empty slot and for a number outside 1..9. Callers cannot
        // tell the two apart.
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
     * Each nombrefotocollageNedit string is the cache key for slot N. borrarfotonum and
     * borrartodoscollages depend on these exact values.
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

        // Clears every original Uri first, then removes each edited bitmap from the shared cache
        // by its slot key. The keys must match the ones used when the bitmaps were stored, or the
        // cached images survive the reset.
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

        // This only asks the runtime to collect. It comes after all nine cache removals so the
        // bitmaps just dropped from the cache can be reclaimed together.
        Runtime.getRuntime().gc();

    }

    public static void borrarfotonum(int numfoto) {
        // Clears one slot the same way borrartodoscollages clears all of them: both the original
        // Uri and the cached edited bitmap. Numbers outside 1..9 do nothing.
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
        numcolorfondo = numcolorfondotemp;
    }

    /**
     * Starts at -1 and is stored without any range check.
     */
    public static int getnumcolorfondo() {
        return numcolorfondo;
    }

    public static void setnumcolorfondohex(String numcolorfondohextemp) {
        numcolorfondohex = numcolorfondohextemp;
    }

    /**
     * Starts as "FFFFFF", six hex digits with no leading '#'. Values set through
     * setnumcolorfondohex are returned unchanged.
     */
    public static String getnumcolorfondohex() {
        return numcolorfondohex;
    }

    /**
     * Returns NUMFONDOSNOSOLIDOS, which is 19.
     */
    public static int getnumfondossolidos() {
        return NUMFONDOSNOSOLIDOS;
    }

    /**
     * Both this and getempiezacollagepago return 41, so the two starting points are the same.
     */
    public static int getempiezacollageextras() {
        return EMPIEZACOLLAGEEXTRAS;
    }

    public static int getempiezacollagepago() {
        return EMPIEZACOLLAGEPAGO;
    }

    // ESTABLECE LOS BORDES REDONDEADOS
    public static void setborderedondeado() {
        // This flips the flag instead of setting it, so two calls restore the previous state.
        // Callers must not call it just to "make sure" it is on.
        borderedondeado = !borderedondeado;
    }

    public static boolean getborderedondeado() {
        return borderedondeado;
    }

    /**
     * Toggles, like setborderedondeado. Each call inverts the black frame flag.
     */
    public static void setmarconegroactivado() {
        marconegroactivado = !marconegroactivado;
    }

    public static boolean getmarconegroactivado() {
        return marconegroactivado;
    }

    // ESTABLECE LOS GRADOS DE ROTACION DE LOS CUADROS
    public static void setgradosrotacion(int gradosrotaciontemp) {
        // Stored without any range check. The default is 30.
        gradosrotacion = gradosrotaciontemp;
    }

    public static int getgradosrotacion() {
        return gradosrotacion;
    }

    // Num collage
    public static void setNUMSELCOLLAGE(int NUMSELCOLLAGEtemp) {

        // No range check. An id the tables below do not know gives 1 image and zero ratios.
        NUMSELCOLLAGE = NUMSELCOLLAGEtemp;

    }

    public static int getNUMSELCOLLAGE() {

        return NUMSELCOLLAGE;
    }

    /**
     * Returns 35, while getnumimagenescollages and the ratio tables have entries for ids up to 39.
     */
    public static int getnumcollages() {
        return NUMCOLLAGES;
    }


    // NUM IMAGENES DE LOS COLLAGES EXISTENTES
    public static int getnumimagenescollages(int idcollage) {
        // Ids outside 1..39 fall back to 1 image, including 0, which is the starting value of
        // NUMSELCOLLAGE. The largest count is 9 (collage 18), which matches the nine photo slots.
        // No collage may need more slots than this class holds.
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
                numimadev = 6;
                break;
            case 24:
                numimadev = 5;
                break;
            case 25:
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

        // Ids outside 1..39 return 0. Collages 13, 29 and 36 to 39 also return 0 here and in
        // getRatioYCuadro, so callers must handle a zero ratio before dividing or scaling by it.
        int numratioxdev = 0;


        // The X value pairs with getRatioYCuadro for the same collage and photo to give that
        // frame's proportions. For example, collage 3 photo 1 gives x=2, y=3, a 2:3 frame, and
        // collage 5 photo 1 gives x=3, y=2, a 3:2 frame. The inner switches fall to 1 for every
        // photo number not listed.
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
                numratioxdev = 3;
                break;
            case 11:
                numratioxdev = 1;
                break;
            case 12:
                numratioxdev = 1;
                break;
            case 13:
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

        // Same id range and zero cases as getRatioXCuadro. Any change to one table has to be
        // mirrored in the other, or frames change shape.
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
                // Photo 3 is left to the default. With getRatioXCuadro returning 3 for all of
                // collage 24, photo 3 is 3:1 and photos 1, 2, 4 and 5 are 3:2.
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
     * Renders frame shape 1 to 8 from a raw SVG resource into a square bitmap. Callers own the
     * returned bitmap and its memory.
     */
    private static Bitmap getFigura(int numfigura, Context con) {

        Bitmap bmFigura;


        int rescorazon = 0;
        switch (numfigura) {
            case 1:
                rescorazon = R.raw.shape_marco1;
                break;
            case 2:
                rescorazon = R.raw.shape_marco2;
                break;
            case 3:
                rescorazon = R.raw.shape_marco3;
                break;
            case 4:
                rescorazon = R.raw.shape_marco4;
                break;
            case 5:
                rescorazon = R.raw.shape_marco5;
                break;
            case 6:
                rescorazon = R.raw.shape_marco6;
                break;
            case 7:
                rescorazon = R.raw.shape_marco7;
                break;
            case 8:
                rescorazon = R.raw.shape_marco8;
                break;
            default:
                break;

        }

        // Each call allocates a new 1000x1000 ARGB_8888 bitmap, so 1000 * 1000 * 4 = 4,000,000
        // bytes of pixels per call. ARGB_8888 bitmaps start fully transparent, so anything the
        // shape does not cover stays see-through.
        bmFigura = Bitmap.createBitmap(1000, 1000,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmFigura);

        // A zero here means numfigura was outside 1..8, and the method then returns the blank
        // transparent bitmap rather than failing. Generated resource ids are never 0, so the test
        // only separates "no shape" from a real resource.
        if (rescorazon > 0) {
            // The SVG is parsed at 1000 by 1000 so the picture fills the bitmap created above.
            // Changing one size without the other would crop the shape or leave it smaller than
            // the bitmap.
            SVG sliceLogo = SVGParser.getSVGFromInputStream(con
                            .getResources().openRawResource(rescorazon), 1000,
                    1000);
            canvas.drawPicture(sliceLogo.getPicture());
        }


        return bmFigura;
    }
}
