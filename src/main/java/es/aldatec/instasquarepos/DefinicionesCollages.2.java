package es.aldatec.instasquarepos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class DefinicionesCollages {

    /**
     * Cache keys for photo slots 1 to 5. Each layout reads the slots in order from 1, and a layout
     * reads only as many as it has cells.
     */
    public static String nombrefotocollage1edit = "fotocollage1edit";
    public static String nombrefotocollage2edit = "fotocollage2edit";
    public static String nombrefotocollage3edit = "fotocollage3edit";
    public static String nombrefotocollage4edit = "fotocollage4edit";
    public static String nombrefotocollage5edit = "fotocollage5edit";

    /**
     * Builds collage layout numcollage. Any value outside 1 to 35 falls to default and returns
     * null, so callers must handle null. Only some layouts take the context. esdefinitivofondo is
     * passed on as esfinalfondo, which decides whether the background is painted when there is no
     * frame.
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
            default:
          }
        return bitmapdev;
    }

    /**
     * Black placeholders in three shapes: 1000 x 1000 square, 1000 x 500 landscape (rectangular1)
     * and 500 x 1000 portrait (rectangular2). They go through getBitmapBordesRedondeados with
     * false, while cached photos go through it with true.
     */
    private static Bitmap getcuadronegrocuadrado() {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas2 = new Canvas(bmpnegro);
        canvas2.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);

        return getBitmapBordesRedondeados (bmpnegro, false);

    }
    private static Bitmap getcuadronegrorectangular1() {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        Bitmap bmpnegro = Bitmap.createBitmap(1000, 500, conf);
        Canvas canvas2 = new Canvas(bmpnegro);
        canvas2.drawRect(0, 0, 1000, 500, bgPaintfondonegro);

        return getBitmapBordesRedondeados (bmpnegro, false);

    }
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
     * Layout 1: a 2 x 2 grid of 470 px squares on a 1000 x 1000 canvas, filled from slots 1 to 4.
     * The photos are drawn with no Paint, unlike layouts 2 and 3.
     */
    public static Bitmap getcollagecuadros1(boolean esfinalfondo) {
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        // Color.parseColor throws IllegalArgumentException if the string is not a colour format it
        // accepts, so getnumcolorfondohex must return hex digits without the leading '#'.
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        // With the frame on, black fills the canvas and the background colour is painted 10 px in
        // from each edge, leaving a 10 px black border. The cells start at 20, so 10 px of
        // background sits between border and photos. With the frame off and esfinalfondo true
        // nothing is painted, so gaps and margins stay transparent, as createBitmap leaves them.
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

            source = getcuadronegrocuadrado();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        }
        int width = source.getWidth();
        int height = source.getHeight();
        float wtamaño = 470;
        float htamaño = 470;

        // Width and height are scaled separately, so the aspect ratio is not kept: the source is
        // stretched to fill the cell exactly. The 1000 x 1000 placeholder scales by 0.47 on both
        // axes to give 470 x 470.
        float scaleWidth = ((float) wtamaño) / width;
        float scaleHeight = ((float) htamaño) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        RectF r = new RectF(0, 0, 90, 90);
        Matrix matrix2 = new Matrix();
        matrix2.mapRect(r);
        // matrix2 is still the identity here, so the cell is drawn unscaled with its top-left
        // corner at this offset. Cells at 20 and 510 with size 470 give 20 + 470 = 490, a 20 px
        // gap to 510, and 510 + 470 = 980, a 20 px margin to 1000. Changing a cell size means
        // moving the next offset too.
        matrix2.postTranslate(20, 20);
        canvas.drawBitmap(resizedBitmap, matrix2, null);
        // The canvas has already drawn these pixels into bmp, so the scaled copy is freed at once
        // and must not be used after this line.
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        matrix2.postTranslate(510, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, null);
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 2: one wide 960 x 470 cell across the top (20 + 960 = 980) and two 470 px squares
     * below it. Only slots 1 to 3 are read.
     */
    public static Bitmap getcollagecuadros2(boolean esfinalfondo) {
        // A Paint with anti-alias, dither and bitmap-filter flags, used for every photo draw in
        // this layout.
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

            source = getcuadronegrorectangular1();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        }
        int width = source.getWidth();
        int height = source.getHeight();
        // The slot 1 placeholder here is the 1000 x 500 landscape one, so it scales by 0.96 across
        // and 0.94 down.
        float wtamaño = 960;
        float htamaño = 470;

        float scaleWidth = ((float) wtamaño) / width;
        float scaleHeight = ((float) htamaño) / height;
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        matrix2.postTranslate(510, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;

    }

    /**
     * Layout 3: a top row of three cells 320, 280 and 320 wide at x = 20, 360 and 660, with 20 px
     * gaps (20 + 320 + 20 = 360, 360 + 280 + 20 = 660, 660 + 320 = 980), and two 470 px squares
     * below. All five slots are read.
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

            // The landscape placeholder also fills this tall 320 x 470 cell, scaled by 0.32 across
            // and 0.94 down.
            source = getcuadronegrorectangular1();

        } else {

            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);

        }
        int width = source.getWidth();
        int height = source.getHeight();
        float wtamaño = 320;
        float htamaño = 470;

        float scaleWidth = ((float) wtamaño) / width;
        float scaleHeight = ((float) htamaño) / height;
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
        // The middle cell is 40 px narrower than its neighbours so that three cells and four 20 px
        // gaps fit in 1000. The square placeholder scales by 0.28 x 0.47 here.
        wtamaño = 280;
        htamaño = 470;

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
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

        scaleWidth = ((float) wtamaño) / width;
        scaleHeight = ((float) htamaño) / height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix, false);
        r = new RectF(0, 0, 90, 90);
        matrix2 = new Matrix();
        matrix2.mapRect(r);
        matrix2.postTranslate(510, 510);
        canvas.drawBitmap(resizedBitmap, matrix2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;

    }


}
