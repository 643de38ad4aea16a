package es.aldatec.instasquarepos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Builds the square collage bitmaps. Each getcollagecuadros method paints a background on a fixed
 * 1000x1000 canvas, then stretches each cached photo to a fixed slot and draws it there. Slots
 * keep a 20 px margin to the canvas edge and a 20 px gutter between neighbours.
 */
public class DefinicionesCollages {

    /**
     * These are the keys under which Definiciones' memory cache holds the photo for each slot.
     * Every layout reads key 1 for its first slot, key 2 for its second, and so on.
     */
    public static String nombrefotocollage1edit="fotocollage1edit";
    public static String nombrefotocollage2edit="fotocollage2edit";
    public static String nombrefotocollage3edit="fotocollage3edit";
    public static String nombrefotocollage4edit="fotocollage4edit";
    public static String nombrefotocollage5edit="fotocollage5edit";

    /**
     * Builds one tall 470x960 slot on the left for photo 1 and two 470x470 squares stacked on the
     * right for photos 2 and 3. Across: 20+470+20+470+20 = 1000; down the right column:
     * 20+470+20+470+20 = 1000. Photos 4 and 5 are not read here. The returned bitmap is new on
     * every call and belongs to the caller.
     */
    public static Bitmap getcollagecuadros4(boolean esfinalfondo){
        Paint paintbuenacalidad = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        // Every size and offset below is an absolute pixel position on this 1000x1000 canvas, so
        // changing its size means changing all of them.
        Bitmap bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);

        Paint bgPaintfondoblanco = new Paint();
        // Color.parseColor throws IllegalArgumentException unless "#" plus the text from
        // getnumcolorfondohex forms a valid colour.
        bgPaintfondoblanco.setColor(Color.parseColor("#"+getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        //imagen de fondo negro del tamaño exacto del marco (10px alrededor)
        //imagen de fondo blanco-crema del tamaño exacto del marco (10px alrededor)
        if(getmarconegroactivado()){
            // Order matters here: the black fill goes first and the background colour is drawn
            // over it inset by 10 px, which leaves a 10 px black border. Swapping the two calls
            // would hide the frame. In this branch esfinalfondo has no effect.
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            // With the frame off and esfinalfondo true, no background is painted at all. Only the
            // photos are drawn, and the gaps between them stay as the bitmap was created.
            if(!esfinalfondo){
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }

        Bitmap bitmapimagencollage;
        // An empty cache entry falls back to the bitmap from getcuadronegrorectangular1, so the
        // slot is always drawn.
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit)==null) {
            bitmapimagencollage=getcuadronegrorectangular1();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage1edit),true);
        }

        int orig_tamx = bitmapimagencollage.getWidth();
        int orig_tamy = bitmapimagencollage.getHeight();
        int nuevo_tamx = 470;//470 pixeles ancho
        int nuevo_tamy = 960;//960 pixeles alto
        // Width and height are scaled separately, so the photo is stretched to fill the slot and
        // does not keep its aspect ratio. Example: a 1000x2000 source gets 0.47 across and 0.48
        // down, ending at 470x960.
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
        // The matrix holds only a translation, so the scaled copy is drawn at its own size with
        // its top-left at (20,20). It covers up to (490,980).
        canvas.drawBitmap(imagenescaladafoto, matriximagencollagecuadrada, paintbuenacalidad);
        // This must stay after drawBitmap. The pixels are already in bmp by then, so the scaled
        // copy is no longer needed.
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
        // x=510 is the 490 right edge of slot 1 plus the 20 px gutter. The square covers (510,20)
        // to (980,490).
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

        // y=510 is slot 2's bottom edge at 490 plus the gutter. The square covers (510,510) to
        // (980,980).
        matriximagencollagecuadrada3.postTranslate(510, 510);
        canvas.drawBitmap(bitmapimagen3, matriximagencollagecuadrada3, paintbuenacalidad);
        bitmapimagen3.recycle();


        return bmp;
    }

    /**
     * Builds five slots. The left column holds photo 1 at 470x320, photo 2 at 470x280 and photo 3
     * at 470x320. The right column holds photos 4 and 5 as 470x470 squares. Left column:
     * 20+320+20+280+20+320+20 = 1000. Keys run down the left column first, then down the right.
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

        matriximagencollagecuadrada.postTranslate(20, 20);

        // Slot 1 covers (20,20) to (490,340).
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
        // The middle slot is 40 px shorter than its neighbours, so the three heights plus four 20
        // px gaps add up to exactly 1000.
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

        // y=360 is slot 1's bottom edge at 340 plus the gutter. The slot ends at 640.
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

        // y=660 is 640 plus the gutter. The 320 px slot ends at 980, 20 px above the canvas edge.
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

        // Photo 4 takes the top right square. Its offsets match slot 2 of the four-slot layout.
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

        // Photo 5 takes the bottom right square, from (510,510) to (980,980).
        matriximagencollagecuadrada5.postTranslate(510, 510);
        canvas.drawBitmap(bitmapimagen5, matriximagencollagecuadrada5, paintbuenacalidad);
        bitmapimagen5.recycle();

        return bmp;
    }

    /**
     * Two 470x470 squares on top for photos 1 and 2, and one wide 960x470 slot across the bottom
     * for photo 3. Photos 4 and 5 are not read. Unlike the two layouts above, this one and the
     * next draw with a null Paint.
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

        matriximagencollagecuadrada.postTranslate(20, 20);

        // With a null Paint the default paint is used. Because the matrix is only an integer
        // translation, the scaled copy's pixels land one to one on the canvas.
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

        matriximagencollagecuadrada2.postTranslate(510, 20);
        canvas.drawBitmap(bitmapimagen2, matriximagencollagecuadrada2, null);
        bitmapimagen2.recycle();



        //bitmapimagen3
        if(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit)==null) {
            // The wide slot falls back to getcuadronegrorectangular1. Whatever bitmap is used gets
            // stretched to 960x470 below.
            bitmapimagencollage=getcuadronegrorectangular1();
        }else{
            bitmapimagencollage= getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit),true);
        }

        orig_tamx = bitmapimagencollage.getWidth();
        orig_tamy = bitmapimagencollage.getHeight();
        // 960 is the full width inside the two 20 px margins.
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

        // Covers (20,510) to (980,980), directly under both squares after the 20 px gutter.
        matriximagencollagecuadrada3.postTranslate(20, 510);
        canvas.drawBitmap(bitmapimagen3, matriximagencollagecuadrada3, null);
        bitmapimagen3.recycle();


        return bmp;
    }

    /**
     * Two 470x470 squares on top for photos 1 and 2, and three 470 px tall slots below for photos
     * 3, 4 and 5. The lower slots are 310, 300 and 310 wide: 20+310+20+300+20+310+20 = 1000.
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

        matriximagencollagecuadrada2.postTranslate(510, 20);
        canvas.drawBitmap(bitmapimagen2, matriximagencollagecuadrada2, null);
        bitmapimagen2.recycle();

        //bitmapimagen3
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage3edit) == null) {
            // Slots 3 to 5 fall back to getcuadronegrorectangular1, which is stretched to each
            // narrow slot like a real photo.
            bitmapimagencollage = getcuadronegrorectangular1();
        } else {
            bitmapimagencollage = getBitmapBordesRedondeados(Definiciones.getBitmapFromMemCache(nombrefotocollage3edit), true);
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

        //crear bitmapimagen3 escalado
        Bitmap bitmapimagen3 = Bitmap.createBitmap(bitmapimagencollage, 0, 0, orig_tamx, orig_tamy, matriximagenescaladafoto, false);


        RectF rect_terceraimagen = new RectF(0, 0, 90, 90);
        Matrix matriximagencollagecuadrada3 = new Matrix();

        matriximagencollagecuadrada3.mapRect(rect_terceraimagen);

        // Slot 3 covers (20,510) to (330,980).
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
        // The middle slot is 10 px narrower than its neighbours, so the three widths plus four 20
        // px gaps add up to exactly 1000.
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

        // x=350 is slot 3's right edge at 330 plus the gutter. The slot ends at 650.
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

        // x=670 is 650 plus the gutter. The slot ends at 980, 20 px from the right edge.
        matriximagencollagecuadrada5.postTranslate(670, 510);
        canvas.drawBitmap(bitmapimagen5, matriximagencollagecuadrada5, null);
        bitmapimagen5.recycle();

        return bmp;
    }
}
