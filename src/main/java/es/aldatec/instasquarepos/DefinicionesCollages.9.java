package es.aldatec.instasquarepos;

import android.content.Context;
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

public class DefinicionesCollages {
    /**
     * Memory-cache key of the edited photo; whether it is present decides if the collage methods
     * draw the bare figure or mask the photo with it.
     */
    public static String nombrefotocollage1edit = "fotocollage1edit";


    /**
     * Returns a new 1000x1000 bitmap: the drawable background numfondo stretched to fill it, with
     * bitmapori, resized by getResizedBitmap, centred on top.
     */
    public static Bitmap getimagenconfondonosolido(Context context, Bitmap bitmapori, int numfondo) {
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
        // Each axis is scaled separately to exactly 1000, so the background's aspect ratio is not
        // kept.
        scaleWidth = 1000 / (float) width;
        scaleHeight = 1000 / (float) height;
        matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        resizedBitmapnuevo = Bitmap.createBitmap(
                bitmapfondo, 0, 0, width, height, matrix, false);


        RectF r = new RectF(0, 0, 90, 90);
        Matrix m2 = new Matrix();

        // m2 is still the identity; mapRect only writes into r, so the background is drawn at the
        // origin.
        m2.mapRect(r);
        m2.postTranslate(0, 0);


        canvas.drawBitmap(
                resizedBitmapnuevo,
                m2, null);

        int paddingleft = 0;
        int paddingtop = 0;
        bitmapresized = Definiciones.getResizedBitmap(bitmapori, 1000);
        if (bitmapresized.getWidth() == bitmapresized.getHeight()) {
            paddingleft = 0;
            paddingtop = 0;
        } else if (bitmapresized.getWidth() > bitmapresized.getHeight()) {
            paddingleft = 0;
            // Centres the photo along the longer side: a 1000x750 result gives paddingtop 250 and
            // is drawn at y 125; integer halving drops an odd pixel.
            paddingtop = bitmapresized.getWidth() - bitmapresized.getHeight();
        } else {
            paddingleft = bitmapresized.getHeight() - bitmapresized.getWidth();
            paddingtop = 0;
        }


        canvas.drawBitmap(
                bitmapresized,
                (paddingleft / 2), (paddingtop / 2), new Paint(Paint.FILTER_BITMAP_FLAG));


        // Recycled only after both draws, since drawing a recycled bitmap throws; bmp holds its
        // own pixels.
        resizedBitmapnuevo.recycle();
        bitmapresized.recycle();

        return bmp;
    }




    private static Bitmap getFondo(Context context, int numfondo) {
        // numfondo must select an existing drawable muestra_fondo<n>; otherwise getIdentifier
        // returns 0, no bitmap is decoded and the caller fails at getWidth.
        String nombrefondo = "muestra_fondo" + numfondo;
        Bitmap bitmapdev = BitmapFactory.decodeResource(context.getResources(),
                context.getResources().getIdentifier(nombrefondo, "drawable", context.getPackageName()));
        return bitmapdev;
    }

    /**
     * As getimagenconfondonosolido, but the background is the given bitmapblur stretched to
     * 1000x1000; bitmapblur is not recycled here.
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
        bitmapresized = Definiciones.getResizedBitmap(bitmapori, 1000);
        if (bitmapresized.getWidth() == bitmapresized.getHeight()) {
            paddingleft = 0;
            paddingtop = 0;
        } else if (bitmapresized.getWidth() > bitmapresized.getHeight()) {
            paddingleft = 0;
            paddingtop = bitmapresized.getWidth() - bitmapresized.getHeight();
        } else {
            paddingleft = bitmapresized.getHeight() - bitmapresized.getWidth();
            paddingtop = 0;
        }


        canvas.drawBitmap(
                bitmapresized,
                (paddingleft / 2), (paddingtop / 2), new Paint(Paint.FILTER_BITMAP_FLAG));


        resizedBitmapnuevo.recycle();
        bitmapresized.recycle();
        return bmp;
    }


    /**
     * Builds a 1000x1000 collage using figure 4, either bare or as a mask over the cached edited
     * photo; esfinalfondo only skips the fill when no frame is on.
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
        // getnumcolorfondohex must yield hex that parseColor accepts, RRGGBB or AARRGGBB; anything
        // else throws IllegalArgumentException.
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));

        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);


        // Frame: black over the whole canvas, then the fill colour inset by 10 px, leaving a 10 px
        // black border.
        if (getmarconegroactivado()) {
            canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondonegro);

            canvas.drawRect(10.0f, 10.0f, 990.0f, 990.0f, bgPaintfondoblanco);

        } else {
            // With no frame and esfinalfondo true, bmp stays fully transparent.
            if (!esfinalfondo) {
                canvas.drawRect(0.0f, 0.0f, 1000.0f, 1000.0f, bgPaintfondoblanco);

            }
        }


        sourcefigura = getFigura(4, context);

        // No edited photo cached: only the bare figure is drawn, always at the 960 scale, whether
        // or not the frame is on.
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            // 960 plus the 20 px offset below keeps the figure within 20..980, inside the 10 px
            // black border, which leaves a 10 px fill-coloured margin when the frame is on.
            scaleWidth = 960 / (float) width;
            scaleHeight = 960 / (float) height;

            matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            resizedBitmap = Bitmap.createBitmap(
                    sourcefigura, 0, 0, width, height, matrix, false);
            RectF r = new RectF(0, 0, 90, 90);
            Matrix m2 = new Matrix();
            m2.mapRect(r);
            // m2 is the identity and mapRect only changes r, so the position comes from
            // postTranslate alone: 20,20.
            m2.postTranslate(20, 20);
            canvas.drawBitmap(
                    resizedBitmap,
                    m2, null);


            resizedBitmap.recycle();
        } else {
            bitmap2 = Definiciones.getBitmapFromMemCache(nombrefotocollage1edit);


            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();

            // In this branch figure and photo are both stretched to 1000x1000 so their pixels
            // match one to one for the mask.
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
            // One rect serves as source and destination for both layers; this lines up only
            // because figure and photo were both scaled to 1000x1000 above.
            final Rect rect = new Rect(0, 0, sourcefin.getWidth(), sourcefin.getHeight());

            paint.setAntiAlias(true);
            // drawARGB with alpha 0 draws in the default SRC_OVER mode, so it leaves bmp and the
            // background already painted on it unchanged.
            canvas.drawARGB(0, 0, 0, 0);
            // For bitmap draws only the paint's alpha counts; 0xff keeps both layers opaque.
            paint.setColor(0xff424242);
            canvas3.drawBitmap(resizedBitmapcorazon, rect, rect, paint);
            resizedBitmapcorazon.recycle();
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
            // SRC_IN keeps the photo only where the figure drawn just before has alpha, so the
            // figure must be drawn first onto the transparent output; swapping the two draws
            // changes the result.
            canvas3.drawBitmap(sourcefin, rect, rect, paint);
            sourcefin.recycle();

            if (getmarconegroactivado()) {
                width = output.getWidth();
                height = output.getHeight();

                // The masked layer is shrunk to 960 and placed at 20,20 like the uncached figure,
                // inside the frame.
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
                // Without a frame the bmp painted above is dropped and the masked layer is
                // returned, so pixels outside the figure stay transparent and neither the fill
                // colour nor esfinalfondo has any effect here.
                bmp = output;
            }

        }


        return bmp;
    }


    /**
     * Same as getcollagecuadros31, using figure 5.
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
            sourcefin.recycle();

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
                bmp = output;
            }

        }

        return bmp;
    }


    /**
     * Same as getcollagecuadros31, using figure 6.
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
            sourcefin.recycle();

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
                bmp = output;
            }

        }
        return bmp;
    }

}
