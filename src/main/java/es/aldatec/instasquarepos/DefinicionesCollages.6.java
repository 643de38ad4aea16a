package es.aldatec.instasquarepos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Fixed-layout collages drawn on 1000x1000 bitmaps from photos kept in the Definiciones memory
 * cache. The key strings below are public and not final. Whatever is assigned to them decides
 * which cache entry every layout reads, so they must match the names used when the edited photos
 * were stored.
 */
public class DefinicionesCollages {

    //////////////////////////////
    //Para los collages
    public static String nombrefotocollage1edit = "fotocollage1edit";
    public static String nombrefotocollage2edit = "fotocollage2edit";
    public static String nombrefotocollage3edit = "fotocollage3edit";
    public static String nombrefotocollage4edit = "fotocollage4edit";
    public static String nombrefotocollage5edit = "fotocollage5edit";
    public static String nombrefotocollage6edit = "fotocollage6edit";
    public static String nombrefotocollage7edit = "fotocollage7edit";
    public static String nombrefotocollage8edit = "fotocollage8edit";
    public static String nombrefotocollage9edit = "fotocollage9edit";

    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros17(boolean esfinalfondo) {
        // Builds layout 17 on a 1000x1000 bitmap. The left column has three stacked slots, 470
        // wide, with heights 310, 300 and 310 at y 20, 350 and 670. The right slot is 470x960 at
        // (510, 20). Margins and gaps are all 20 px: 20+310+20 = 350, 350+300+20 = 670, 670+310 =
        // 980. Reads cache keys 1 to 4 and returns a new bitmap each call.
        Paint paintbuenacalidad = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap resultado = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(resultado);

        Paint bgPaintfondoblanco= new Paint();
        // Color.parseColor throws IllegalArgumentException unless getnumcolorfondohex() returns a
        // valid hex colour (RRGGBB or AARRGGBB) without the leading '#'.
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // Black fill, then the background colour inset by 10 px on every side, leaves a 10 px
        // black border. Slots start at 20, so 10 px of background still shows inside the border.
        // Without the frame and with esfinalfondo true, nothing is filled, and the ARGB_8888
        // canvas stays fully transparent except where photos land.
        if (getmarconegroactivado()){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        }else{
            if (!esfinalfondo){
                canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
            }
        }

        Bitmap bolafoto2;

        int widtharriba = 470;
        int heightarriba = 310;

        Bitmap bolafoto;
        // A missing cache entry is replaced by a placeholder bitmap, so an unfilled slot is still
        // drawn at its size. bolafoto2 is then read for width and height without a null check.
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
        // The whole source is scaled to exactly widtharriba x heightarriba with separate x and y
        // factors, so the aspect ratio is not kept. For example, a 940x940 photo gets factors 0.5
        // and about 0.33 and is squashed to 470x310. Passing filter false means the shrink uses no
        // bilinear smoothing.
        Bitmap resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        RectF orig = new RectF(0, 0, 90, 90);
        Matrix matrix = new Matrix();
        // boletaTransMatrix is the same object as matrix, so the postTranslate below moves the
        // bitmap that drawBitmap draws with matrix. If it became a separate Matrix, the slot would
        // be drawn at the origin.
        Matrix boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
        boletaTransMatrix.postTranslate(20,20);
        canvas.drawBitmap(resizedBitmap, matrix, paintbuenacalidad);
        // The canvas has already copied these pixels into resultado, so the scaled copy is freed
        // here. Only one slot-sized temporary is alive at a time. resizedBitmap must not be
        // touched after this line.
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
        // This slot is 300 high rather than heightarriba. That way the three left slots, two 20 px
        // gaps and two 20 px margins add up to exactly 1000.
        scaleHeight = ((float) 300 ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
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

        // The right slot spans the full inner height, 960 = 1000 - 2 * 20, and starts at x 510 =
        // 20 + 470 + 20.
        int widtharriba2 = 470;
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
        boletaTransMatrix.postTranslate(510,20);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        return resultado;
    }

    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros18(boolean esfinalfondo) {

        // Builds layout 18, a 3x3 grid with no outer margin and no black-frame option. Columns and
        // rows start at 0, 340 and 670, with sizes 330, 320 and 330. This leaves two 10 px gutters
        // each way: 0-330, 340-660, 670-1000. With esfinalfondo true the gutters stay transparent.
        // Reads cache keys 1 to 9.
        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap resultado = Bitmap.createBitmap(1000, 1000, conf);
        Canvas canvas = new Canvas(resultado);

        Paint bgPaintfondoblanco= new Paint();
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        if (!esfinalfondo){
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondoblanco);
        }

        Bitmap bolafoto2;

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

        // The middle column is 320 wide so that 330 + 10 + 320 + 10 + 330 = 1000.
        scaleWidth = ((float) 320 ) / anchooriginal;
        scaleHeight = ((float) heightarriba ) / altooriginal;
        matrixescalado = new Matrix();
        matrixescalado.postScale(scaleWidth, scaleHeight);
        resizedBitmap = Bitmap.createBitmap(bolafoto2, 0, 0, anchooriginal, altooriginal, matrixescalado, false);
        orig = new RectF(0, 0, 90, 90);
        matrix = new Matrix();
        boletaTransMatrix = matrix;
        boletaTransMatrix.mapRect(orig);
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
        // The middle row is 320 high, matching the middle column, so the row totals 1000 as well.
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
        // widtharriba is used here as the height. It equals heightarriba (330), so the bottom row
        // stays 330 high. Changing widtharriba alone would change this row's height too.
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
        // Here too widtharriba stands for the 330 px bottom-row height, while the width is the 320
        // of the middle column.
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
        // A literal 330 is used for the height here. It has to stay equal to heightarriba, or the
        // bottom-right slot no longer reaches exactly 1000.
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
     * Returns a new ARGB_8888 bitmap of exactly newWidth x newHeight, with src stretched to fill
     * it. The aspect ratio is not kept. src is left as it is and stays the caller's to recycle.
     * For example, 2000x1000 to 500x500 gives ratioX 0.25 and ratioY 0.5. A newWidth or newHeight
     * of zero or less makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {

        Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        float ratioX = newWidth / (float) src.getWidth();
        float ratioY = newHeight / (float) src.getHeight();

        Matrix scaleMatrix = new Matrix();
        // Pivot (0, 0) keeps the scaled image anchored at the top-left, so drawing src at (0, 0)
        // covers the target exactly.
        scaleMatrix.setScale(ratioX, ratioY, 0, 0);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // FILTER_BITMAP_FLAG gives bilinear sampling while scaling. The collage slots scale
        // through createBitmap with filter false instead.
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros19(boolean esfinalfondo) {
        // Builds layout 19: two 960x470 horizontal slots at (20, 20) and (20, 510). 20 + 470 + 20
        // = 510 and 510 + 470 = 980, which leaves a 20 px margin on every side. Reads cache keys 1
        // and 2.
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
        boletaTransMatrix.postTranslate(20, 510);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        return resultado;
    }

    //MARCO CUADRADO BASE 1000 PIXELS
    private static Bitmap getcollagecuadros20(boolean esfinalfondo) {
        // Builds layout 20: two 470x960 vertical slots at (20, 20) and (510, 20). 20 + 470 + 20 =
        // 510 and 510 + 470 = 980, which leaves a 20 px margin on every side. Reads cache keys 1
        // and 2.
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
        boletaTransMatrix.postTranslate(510, 20);
        canvas.drawBitmap(resizedBitmap, matrix, null);
        resizedBitmap.recycle();

        return resultado;
    }
}
