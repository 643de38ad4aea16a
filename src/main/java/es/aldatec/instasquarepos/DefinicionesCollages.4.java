package es.aldatec.instasquarepos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

// Collage layout builders that compose square and rectangular photo cells onto a 1000x1000
// canvas, plus the photo name keys they read from the memory cache.
public class DefinicionesCollages {

    // Collage Names
    public static String nombrefotocollage1edit = "fotocollage1edit";
    /**
     * Keys read from the memory cache, one per cell. getcollagecuadros9 reads all five,
     * getcollagecuadros8, 10 and 11 read only the first three, and getcollagecuadros12 reads only
     * the first.
     */
    public static String nombrefotocollage2edit = "fotocollage2edit";
    public static String nombrefotocollage3edit = "fotocollage3edit";
    public static String nombrefotocollage4edit = "fotocollage4edit";
    public static String nombrefotocollage5edit = "fotocollage5edit";

    /**
     * Builds a three-cell layout on a 1000x1000 canvas. Two 470x470 squares are stacked in the
     * left column at y=20 and y=510, and one 470x960 cell fills the right column from x=510. Every
     * cell keeps a 20px margin to the canvas edge and a 20px gutter to its neighbour, for example
     * 20 + 470 + 20 = 510 and 510 + 470 = 980. When esfinalfondo is true and the black frame is
     * off, no background is painted, so the space between cells stays transparent in the returned
     * ARGB_8888 bitmap. Each scaled copy is recycled right after it is drawn, because its pixels
     * are already on the canvas and only bmp is returned.
     */
    public static Bitmap getcollagecuadros8(boolean esfinalfondo){

        // Filtering, dithering and anti-aliasing apply when the scaled photos are drawn. Layouts
        // 10 to 12 pass a null paint instead.
        Paint paintbuenacalidad = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        // getnumcolorfondohex() must return hex digits without the leading '#' in a form
        // Color.parseColor accepts, RRGGBB or AARRGGBB. Any other value throws
        // IllegalArgumentException.
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // MARCO NEGRO ACTIVADO - MARCO ACTIVADO
        if(getmarconegroactivado()){

            // DIBUJAR LOS FONDOS
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            // Black fills the whole canvas first, then the background colour is painted 10px
            // inside it, which leaves a 10px black border. Cells start at 20, so a 10px band of
            // background colour shows between the border and the photos.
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

        // A missing cache entry falls back to a placeholder from getcuadronegrorectangular1().
        // Placeholders are drawn as returned and skip getBitmapBordesRedondeados.
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null){

            bmpseleccionado1 = getcuadronegrorectangular1();

        }else{

            bmpseleccionado1 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);

            // Only a cached photo goes through getBitmapBordesRedondeados, and that result, not
            // the cached bitmap, is what gets scaled and drawn.
            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, true);
        }



        // DIMENSIONES ORIGINALES
        int width = bmpseleccionado1.getWidth();
        int height = bmpseleccionado1.getHeight();

        // DIMENSIONES DE IMAGEN DESTINO
        int newWidth = 470;
        // Cell 1 is 470x470 and is translated to (20,20) below.
        int newHeight = 470;

        // ESCALADO DE ANCHO Y ALTO
        float scaleWidth = ((float) newWidth) / width;
        // Width and height are scaled independently, so the photo is stretched to fill the cell
        // exactly and does not keep its aspect ratio. A 1200x800 source gives scaleWidth 470/1200
        // ≈ 0.392 and scaleHeight 470/800 ≈ 0.588. The resize itself runs with filter false, so it
        // is unfiltered.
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

            // The square placeholder is stretched to the cell size just like a photo.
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
        // Cell 2 is 470x470 at (20,510): 20 + 470 + 20 gutter = 510.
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
        // Cell 3 spans the whole inner height, 960 = 1000 - 2*20, and sits at (510,20). A 480x480
        // placeholder would scale by about 0.979 across and 2.0 down.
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
     * Builds a five-cell layout. The left column holds the same two 470x470 squares as
     * getcollagecuadros8. The right column at x=510 stacks three cells 310, 300 and 310 high at
     * y=20, 350 and 670. These heights plus two 20px gutters fill the 960 inner height: 310 + 20 +
     * 300 + 20 + 310 = 960. The frame, background and esfinalfondo rules match getcollagecuadros8.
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

            // Cell 1 falls back to getcuadronegrorectangular1(), while cells 2 to 5 fall back to
            // getcuadronegrocuadrado().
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
        // Cell 3 is 470x310 at (510,20). It ends at y=330, which leaves a 20px gutter above cell
        // 4.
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
        // Cell 4 is 10px shorter than cells 3 and 5 so the column still ends at 980. 350 + 300 =
        // 650, and adding the 20px gutter gives 670 for cell 5.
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
        // Cell 5 ends at 670 + 310 = 980, the bottom inner margin.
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
     * Builds three full-width horizontal strips, each 960 wide at x=20, with heights 310, 300 and
     * 310 at y=20, 350 and 670. All three fall back to getcuadronegrorectangular1() when their
     * cache key has no bitmap. Drawing uses a null paint, so the high-quality paint of layouts 8
     * and 9 is not applied. The frame, background and esfinalfondo rules match getcollagecuadros8.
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
        // The middle strip is 300 high so that 310 + 300 + 310 plus two 20px gutters equals the
        // 960 inner height. A 1000x1000 source scales by 0.96 across and 0.30 down here.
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
     * Vertical counterpart of getcollagecuadros10. It builds three 960-high columns 310, 300 and
     * 310 wide at x=20, 350 and 670, all at y=20. Placeholders come from
     * getcuadronegrorectangular2(), and drawing uses a null paint.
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
        // The middle column is 300 wide at x=350, which is 20 + 310 + 20. The third column then
        // ends at 670 + 310 = 980, closing the right margin.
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
     * Builds a single-cell layout: one 960x960 photo at (20,20) that fills everything inside the
     * 20px margin. Only the first cache key is read. This builder is private, unlike the other
     * four.
     */
    private static Bitmap getcollagecuadros12(boolean esfinalfondo){

        // setborderedondeado() is called here only when getborderedondeado() returns false, and it
        // is called again unconditionally after the cell is drawn.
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

            // When the cache has no bitmap, this layout does not use a placeholder helper. It
            // builds a 1000x1000 all-black bitmap with the same ARGB_8888 config and passes it to
            // getBitmapBordesRedondeados with false, while a cached photo is passed with true.
            Bitmap bmpnegro = Bitmap.createBitmap(1000, 1000, conf);
            Canvas canvas2 = new Canvas(bmpnegro);

            // DIBUJAR RECTANGULO
            canvas2.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);

            bmpseleccionado1 = bmpnegro;

            bmpseleccionado1 = getBitmapBordesRedondeados(bmpseleccionado1, false);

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
        // 1000 - 2*20 = 960, so the 1000x1000 black fallback scales by exactly 0.96 on both axes.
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

        setborderedondeado();

        return bmp;

    }

}
