package es.aldatec.instasquarepos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Builds 1000 x 1000 collage bitmaps from the edited photos held in the Definiciones memory cache.
 * Each layout puts every slot at fixed pixel coordinates.
 */
public class DefinicionesCollages {
    /**
     * Cache keys for the edited photo of each slot, and the number is the slot. When a key has no
     * cached bitmap, the layouts draw a getcuadronegro* bitmap in that slot instead.
     */
    public static String nombrefotocollage1edit = "fotocollage1edit";
    public static String nombrefotocollage2edit = "fotocollage2edit";
    public static String nombrefotocollage3edit = "fotocollage3edit";
    public static String nombrefotocollage4edit = "fotocollage4edit";
    public static String nombrefotocollage5edit = "fotocollage5edit";
    public static String nombrefotocollage6edit = "fotocollage6edit";

    //Collage de 2, cuadros.
    private static Bitmap getcollagecuadros21(boolean esfinalfondo) {
        final Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        // The returned bitmap is newly created on each call, and every slot is drawn onto it in
        // order, so later slots paint over earlier ones where they overlap.
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Paint bgPaintfondoblanco = new Paint();
        // Color.parseColor accepts only RRGGBB or AARRGGBB after the "#" added here, and throws
        // IllegalArgumentException otherwise. getnumcolorfondohex must therefore return bare hex
        // digits.
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        final Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        // With the frame on, the whole canvas is filled black and then the background colour is
        // painted over 10..990. This leaves a 10 px black band round the edge. It is drawn even
        // when esfinalfondo is true.
        if (getmarconegroactivado()) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            // With no frame and esfinalfondo true nothing is painted here. Every pixel outside the
            // photos then stays transparent, because a new ARGB_8888 bitmap starts fully
            // transparent.
            if (!esfinalfondo) {
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }
        Bitmap resizedBitmap;
        Bitmap source;
        // If no edited photo is cached, slot 1 here takes the rectangular source and slot 2 the
        // square one. Both end up 475 x 475 after scaling.
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            source = getcuadronegrorectangular1();
        } else {
            source = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit), true);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // Width and height are scaled separately, so any source is stretched to 475 x 475 without
        // keeping its aspect ratio. The rectangular source from getcuadronegrorectangular1 is
        // stretched the same way. For example, a 950 x 600 photo gets factors 0.5 and about 0.79.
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
        // Slot 1 at (20,275) and slot 2 at (505,275) leave 20 px outer margins and a 10 px gap
        // between them: 20+475=495 and 505+475=980. Vertically the pair spans 275..750.
        m.postTranslate(20,275);
        canvas.drawBitmap(resizedBitmap, m, paintbuenacalidad);
        // drawBitmap has already copied the pixels into bmp, so the scaled copy can be freed here.
        // It must not be drawn again after this point.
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
        m2.postTranslate(505,275);
        canvas.drawBitmap(resizedBitmap, m2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;
    }

    //Collage de 2, cuadros.
    private static Bitmap getcollagecuadros22(boolean esfinalfondo) {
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
        // The same two 475 px squares as in getcollagecuadros21, stacked vertically. They span
        // 20..495 and 505..980 in y and 275..750 in x.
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
        m2.postTranslate(275,505);
        canvas.drawBitmap(resizedBitmap, m2, paintbuenacalidad);
        resizedBitmap.recycle();

        return bmp;
    }

    //Collage de 6 cuadros (uno grande arriba a la izquierda), sin marco.
    private static Bitmap getcollagecuadros23(boolean esfinalfondo) {
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bmp);
        final Paint bgPaintfondoblanco = new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        final Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);
        // This layout never checks getmarconegroactivado. Its tiles run to the canvas edges with
        // 10 px gaps, so only esfinalfondo decides whether the background is painted.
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
        // The top-right tile spans 670..1000 in x and 0..330 in y.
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
        // This tile is only 320 tall, spanning 340..660, so it keeps a 10 px gap both to the
        // top-right tile and to the bottom row at 670.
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
        // The bottom row starts at y=670 and the 330 px tiles reach the bottom edge at 1000.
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
        // This tile is only 320 wide, spanning 340..660, so it keeps 10 px gaps to the tiles
        // ending at 330 and starting at 670.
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
        m6.postTranslate(670,670);
        canvas.drawBitmap(resizedBitmap, m6, null);
        resizedBitmap.recycle();
        return bmp;
    }

    //Collage de 5, cuadros.
    public static Bitmap getcollagecuadros24(boolean esfinalfondo) {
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
        // The top row holds two 470 x 320 tiles at x=20 and x=510. They leave a 20 px gap
        // (490..510) and end at 980, with 20 px outer margins.
        float scaleWidth = ((float) 470) / width;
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
        // The full-width band is 960 x 300 at y=350. The top row covers 20..340, then a 10 px gap,
        // then the band at 350..650, another 10 px gap, and the bottom row at 660..980.
        scaleWidth = ((float) 960) / width;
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
        // The bottom row at y=660 is 320 tall and ends at 980, so the bottom margin matches the 20
        // px top margin.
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
            // Without a photo a black disc is drawn instead, centred at (500,500) with radius 480.
            // It spans 20..980, the same box the photo fills otherwise. The integer divisions are
            // exact: 1000/2=500 and 960/2=480.
            canvas.drawCircle(1000/2, 1000/2, 960/2, bgPaintfondonegro);
        } else {
            source = getCroppedBitmap(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit));
            int width = source.getWidth();
            int height = source.getHeight();
            // The output of getCroppedBitmap is stretched to 960 x 960 and placed at (20,20). It
            // covers 20..980 on both axes, matching the disc.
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
}
