package es.aldatec.instasquarepos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Builds the 1000x1000 collage bitmaps. Every builder reads the photo from the memory cache under
 * nombrefotocollage1edit.
 */
public class DefinicionesCollages {
    /**
     * This is the cache key of the edited photo. Changing it changes what every builder here
     * finds.
     */
    public static String nombrefotocollage1edit = "fotocollage1edit";

    /**
     * Builds a 1000x1000 ARGB_8888 collage from figure 7 and the cached photo. With the frame it
     * returns bmp with the figure or masked photo drawn inside it. Without the frame and with a
     * photo, it returns the masked output instead of bmp.
     */
    private static Bitmap getcollagecuadros34(Context context, boolean esfinalfondo) {
        Bitmap bmp = null;
        Bitmap.Config conf = Bitmap.Config.ARGB_8888; // see other conf types
        bmp = Bitmap.createBitmap(1000, 1000, conf); // this creates a MUTABLE bitmap
        Canvas canvas = new Canvas(bmp);
        Paint bgPaintfondoblanco = new Paint();
        // getnumcolorfondohex must return bare hex digits, RRGGBB or AARRGGBB, because
        // Color.parseColor throws IllegalArgumentException on anything else.
        bgPaintfondoblanco.setColor(Color.parseColor("#" + getnumcolorfondohex()));
        Paint bgPaintfondonegro = new Paint();
        bgPaintfondonegro.setColor(Color.BLACK);

        // Frame mode draws a full black square and then the background colour inset by 10 px,
        // which leaves a 10 px black border.
        if (getmarconegroactivado() == true) {
            canvas.drawRect(0, 0, 1000, 1000, bgPaintfondonegro);
            canvas.drawRect(10, 10, 990, 990, bgPaintfondoblanco);
        } else {
            // In final-background mode without a frame, the canvas stays fully transparent.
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
        sourcefigura = getFigura(7, context);

        // With no cached photo, only the figure is drawn. Otherwise the photo is masked by the
        // figure.
        if (Definiciones.getBitmapFromMemCache(nombrefotocollage1edit) == null) {
            width = sourcefigura.getWidth();
            height = sourcefigura.getHeight();
            // The figure is stretched to exactly 960x960, ignoring its aspect ratio. A 480x240
            // figure gets scales 2.0 and 4.0.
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
            // With the 20 px offset the 960 px figure spans 20 to 980, leaving equal margins and
            // staying clear of the frame, whose inner edge is at 10 and 990.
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
            // The photo is stretched to 1000x1000 regardless of its aspect ratio. A 2000x1500
            // photo gets scales 0.5 and about 0.667.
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
            // The figure and the photo were both scaled to 1000x1000, so this one rect serves as
            // source and destination for both draws and matches the output size.
            Rect rect = new Rect(0, 0, w, h);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);

            // Drawing an ARGB_8888 bitmap uses only the paint's alpha, not its colour. The 0xff
            // alpha keeps the mask at full strength.
            paint.setColor(0xff424242);
            // the figure acts as a mask for the photo
            c.drawBitmap(resizedBitmapcorazon, rect, rect, paint);
            resizedBitmapcorazon.recycle();
            // The figure has to be on the output before SRC_IN is set. SRC_IN keeps the photo only
            // where the figure left alpha and takes that alpha, so swapping the two draws would
            // keep figure pixels instead of photo pixels.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            c.drawBitmap(sourcefin, rect, rect, paint);
            sourcefin.recycle();
            if (getmarconegroactivado() == true) {
                width = output.getWidth();
                height = output.getHeight();
                // This uses the same 960 size and 20 px offset as the path without a photo, so the
                // masked photo sits inside the 10 px black frame with a 10 px gap of background
                // colour.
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
                // Without the frame, the result is the masked photo alone on transparent pixels.
                // The background and anything already drawn on bmp are discarded.
                bmp = output;
            }
        }
        return bmp;
    }

    /**
     * This is the same as getcollagecuadros34 except that it uses figure 8.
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
        // Only this index differs from getcollagecuadros34.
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
            sourcefin.recycle();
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
                bmp = output;
            }
        }
        return bmp;
    }

    /**
     * Builds a 1000x1000 collage from the cached photo alone, stretched over the whole canvas with
     * no figure mask and no frame.
     */
    private static Bitmap getcollagecuadros34NAVIDAD(Context context, boolean esfinalfondo) {
        // Before any drawing, setborderedondeado is called whenever getborderedondeado returns
        // false.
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

        // Final-background mode leaves the canvas transparent, so only the photo's own pixels
        // show.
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
        // A newly created ARGB_8888 bitmap starts fully transparent. Without a photo, the result
        // is therefore just the background colour, or fully transparent in final-background mode.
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
        // The offsets are 0, so the 1000x1000 photo covers the canvas exactly.
        float xdif = 0;
        float ydif = 0;
        Matrix transformMatrix = new Matrix();
        transformMatrix.mapRect(r);
        transformMatrix.postTranslate(xdif, ydif);
        canvas.drawBitmap(resizedBitmap, transformMatrix, null);
        resizedBitmap.recycle();

        return bmp;
    }

    /**
     * The body is identical to getcollagecuadros34NAVIDAD.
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
        resizedBitmap.recycle();

        return bmp;
    }

    /**
     * The body is identical to getcollagecuadros34NAVIDAD.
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
        resizedBitmap.recycle();

        return bmp;
    }

    /**
     * The body is identical to getcollagecuadros34NAVIDAD.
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
        resizedBitmap.recycle();

        return bmp;
    }
}
