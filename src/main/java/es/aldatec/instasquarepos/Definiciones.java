package es.aldatec.instasquarepos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shared state for the photo being edited and its stamped text. Every field is static, so one
 * value is seen by every screen in the process.
 */
public class Definiciones {

// variables para las imagenes y su estado en las pantallas de la app
    public static String nombrefoto = "fotoedit1";
    public static String nombrefoto2 = "fotoedit2";
    public static String nombrefotoori = "fotoeditori";
    public static int resfotografias = 1200;
    public static int rescollages = 1000;
    public static Uri urifotooriginal;

//variables para la latitud y longitud de la posicion geografíca de una foto
    public static double latitudfoto;
    public static double longitudfoto;
    public static String latitudfotoref;
    public static String longitudfotoref;
    public static boolean hayposicionfoto;

//variables para el texto estampado sobre una imagen
    public static boolean haytextoenfoto = false;
    public static String textoenfoto = "";
    public static int alineaciontextofoto = Gravity.LEFT;
    /**
     * The drawing code reads the hex string fields, not these int colors, so a color change must
     * update both to stay in step.
     */
    public static int valorcolorseleccionadotexto = 0x0ffffffff;
    public static int valorcolorseleccionadofondo = 0x0ff000000;
    /**
     * Read later as two decimal digits placed in the hex alpha slot: 0x50 is 80, which becomes
     * alpha 0x80. 100 means fully opaque.
     */
    public static int visibilidadfondotexto = 0x50;
    /**
     * Drawn at this value plus 12, so the default gives 24 px text.
     */
    public static int tamanotexto = 12;
    /**
     * Percentage of image height where the text band starts, capped at 96 when drawn.
     */
    public static int alturatexto = 80;
    public static String valorcolorseleccionadotextohex = "FFFFFF";
    public static String valorcolorseleccionadofondohex = "000000";
    public static boolean textobold = false;
    public static boolean textoitalic = false;
    public static boolean textosubra = false;

    /**
     * Drops the three cached bitmaps and the source uri, then asks the runtime for a collection to
     * free their memory.
     */
    public static void borrartodasfotos() {
        delBitmapFromMemCache(nombrefoto);
        delBitmapFromMemCache(nombrefoto2);
        delBitmapFromMemCache(nombrefotoori);
        urifotooriginal = null;
        Runtime.getRuntime().gc();
    }

// funcion para añadir un bitmap a la memoria   
    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is removed before the put, so the new bitmap always replaces the old
        // one under the same key.
        if (getBitmapFromMemCache(key) == null) {
            MainActivity.getBloqueMemoria().put(key, bitmap);
        } else {
            MainActivity.getBloqueMemoria().remove(key);
            MainActivity.getBloqueMemoria().put(key, bitmap);
        }
    }

// funcion para capturar un bitmap de la memoria  
    public static Bitmap getBitmapFromMemCache(String key) {
        return MainActivity.getBloqueMemoria().get(key);
    }

    //funcion para borrar un bitmap de la memoria
    public static void delBitmapFromMemCache(String key) {
        // Removes only when the lookup finds a bitmap, so an absent key is a no-op.
        if (getBitmapFromMemCache(key) != null) {
            MainActivity.getBloqueMemoria().remove(key);
        }
    }

    //funciones para capturar y establecer el uri de la foto seleccionada por el usuario y que es mostrada por el programa
    public static Uri geturifotooriginal() {
        return urifotooriginal;
    }

    public static void seturifotooriginal(Uri urifotooriginaltemp) {
        urifotooriginal = urifotooriginaltemp;
    }

    //funcion para establecer la latitud de la foto del usuario
    public static void setLatitudfoto(double latitudnueva) {
        Definiciones.latitudfoto = latitudnueva;
    }

    //funcion para capturar la latitud de la foto del usuario
    public static double getLatitudfoto() {
        return latitudfoto;
    }

    //funcion para establecer la longitud de la foto del usuario
    public static void setLongitudfoto(double longitudnueva) {
        Definiciones.longitudfoto = longitudnueva;
    }

    //funcion para capturar la longitud de la foto del usuario
    public static double getLongitudfoto() {
        return longitudfoto;
    }

    public static void setLatitudfotoRef(String latitudnuevaref) {
        Definiciones.latitudfotoref = latitudnuevaref;
    }

    public static String getLatitudfotoRef() {
        return latitudfotoref;
    }

    public static void setLongitudfotoRef(String longitudnuevaref) {
        Definiciones.longitudfotoref = longitudnuevaref;
    }

    public static String getLongitudfotoref() {
        return longitudfotoref;
    }

    //funcion para establecer si existe posicion para la foto del usuario
    public static void setHayPosicionFoto(boolean hayposicion) {
        Definiciones.hayposicionfoto = hayposicion;
    }

    //funcion para capturar si existe la posicion para la foto del usuario
    public static boolean getHayPosicionFoto() {
        return hayposicionfoto;
    }

    //funciones para capturar y para establecer la resolucion de tamaño máximo que se le va a dar a la foto del usuario para mostrarla en el programa
    public static void setresfotografias(int resfotografias1) {
        resfotografias = resfotografias1;
    }

    public static int getresfotografias() {
        return resfotografias;
    }

    //funciones para capturar y para establecer la resolucion de tamaño máximo que se le va a dar a la foto del usuario para mostrarla en el programa cuando esta en modo collage
    public static void setrescollages(int rescollagestemp) {
        Definiciones.rescollages = rescollagestemp;
    }

    public static int getrescollages() {
        return rescollages;
    }

    //funciones para capturar y para establecer si hay algún texto para estampar en la foto del usuario
    public static void sethaytextoenfoto(boolean haytextoenfototemp) {
        Definiciones.haytextoenfoto = haytextoenfototemp;
    }

    public static boolean gethaytextoenfoto() {
        return haytextoenfoto;
    }

    //funciones para capturar y para establecer el texto que se va a estampar sobre la foto del usuario
    public static void settextoenfoto(String textoenfototemp) {
        Definiciones.textoenfoto = textoenfototemp;
    }

    public static String gettextoenfoto() {
        return textoenfoto;
    }

    //funciones para capturar y para establecer la posicion de alineacion del texto a estampar sobre la foto del usuario
    public static void setalineaciontextofoto(int alineaciontextofototemp) {
        Definiciones.alineaciontextofoto = alineaciontextofototemp;
    }

    public static int getalineaciontextofoto() {
        return alineaciontextofoto;
    }

    //funciones para capturar y para establecer el color del texto que se va a estampar sobre la foto del usuario
    public static void setvalorcolorseleccionadotexto(int valorcolorseleccionadotextotemp) {
        Definiciones.valorcolorseleccionadotexto = valorcolorseleccionadotextotemp;
    }

    public static int getvalorcolorseleccionadotexto() {
        return valorcolorseleccionadotexto;
    }

    //funciones para capturar y para establecer el color de fondo del texto que se va a estampar sobre la foto del usuario
    public static void setvalorcolorseleccionadofondo(int valorcolorseleccionadofondotemp) {
        Definiciones.valorcolorseleccionadofondo = valorcolorseleccionadofondotemp;
    }

    public static int getvalorcolorseleccionadofondo() {
        return valorcolorseleccionadofondo;
    }

    public static void setvalorcolorseleccionadotextohex(String valorcolorseleccionadotextohextemp) {
        Definiciones.valorcolorseleccionadotextohex = valorcolorseleccionadotextohextemp;
    }

    public static String getvalorcolorseleccionadotextohex() {
        return Definiciones.valorcolorseleccionadotextohex;
    }

    public static void setvisibilidadfondotexto(int visibilidadfondotextotemp) {
        Definiciones.visibilidadfondotexto = visibilidadfondotextotemp;
    }

    public static int getvisibilidadfondotexto() {
        return Definiciones.visibilidadfondotexto;
    }

    public static void setvalorcolorseleccionadofondohex(String valorcolorseleccionadofondohextemp) {
        Definiciones.valorcolorseleccionadofondohex = valorcolorseleccionadofondohextemp;
    }

    public static String getvalorcolorseleccionadofondohex() {
        return valorcolorseleccionadofondohex;
    }

    //funciones para capturar y para establecer a que altura se estampará el texto que se estampará sobre la imagen del usuario
    public static void setalturatexto(int alturatextotemp) {
        Definiciones.alturatexto = alturatextotemp;
    }

    public static int getalturatexto() {
        return Definiciones.alturatexto;
    }

    //funciones para capturar y para establecer el tamaño del texto a estampar sobre la imagen del usuario
    public static void settamanotexto(int tamanotextotemp) {
        Definiciones.tamanotexto = tamanotextotemp;
    }

    public static int gettamanotexto() {
        return Definiciones.tamanotexto;
    }

    //funciones para capturar y para establecer si el texto a estampar sobre la imagen del usuario estará en negrita o no
    public static void settextobold() {
        // Each call flips the flag rather than setting it, so callers must track how many times
        // they call it.
        if (Definiciones.textobold) {
            Definiciones.textobold = false;
        } else {
            Definiciones.textobold = true;
        }
    }

    public static boolean gettextobold() {
        return Definiciones.textobold;
    }

    //funciones para capturar y para establecer si el texto a estampar sobre la imagen del usuario estará en italica o no
    public static void settextoitalic() {
        if (Definiciones.textoitalic) {
            Definiciones.textoitalic = false;
        } else {
            Definiciones.textoitalic = true;
        }
    }

    public static boolean gettextoitalic() {
        return Definiciones.textoitalic;
    }

    //funciones para capturar y para establecer si el texto a estampar sobre la imagen del usuario estará subrayado o no
    public static void settextosubra() {
        if (Definiciones.textosubra) {
            Definiciones.textosubra = false;
        } else {
            Definiciones.textosubra = true;
        }
    }

    public static boolean gettextosubra() {
        return Definiciones.textosubra;
    }

    // funcion para añadir el texto estampado sobre la imagen de la imagen del usuario en el modo de foto en vez de collage
    public static Bitmap addwatermarktextoenfoto(Bitmap src) {
        Bitmap bitmapdev;
        String nombrecolorfondo;
        if (Definiciones.gethaytextoenfoto()) {
            int w = src.getWidth();
            int h = src.getHeight();
            Paint bgPaint = new Paint();
            // Builds the background as #AARRGGBB from the decimal value and the six-digit hex.
            // With 50 and "000000" this gives "#50000000", and 5 is padded to "#05000000". With
            // 100 it gives "#000000", which is opaque. Values from 101 upward yield too many
            // digits for Color.parseColor.
            if (Definiciones.visibilidadfondotexto == 100) {
                nombrecolorfondo = "#" + Definiciones.valorcolorseleccionadofondohex;
            } else {
                if (Definiciones.visibilidadfondotexto < 10) {
                    nombrecolorfondo = "#0" + String.valueOf(Definiciones.visibilidadfondotexto) + Definiciones.valorcolorseleccionadofondohex;
                } else {
                    nombrecolorfondo = "#" + String.valueOf(Definiciones.visibilidadfondotexto) + Definiciones.valorcolorseleccionadofondohex;
                }
            }
            bgPaint.setColor(Color.parseColor(nombrecolorfondo));
            // A new bitmap of the same size and config receives a copy of src, so src itself is
            // left unchanged.
            bitmapdev = Bitmap.createBitmap(w, h, src.getConfig());
            Canvas canvas = new Canvas(bitmapdev);
            canvas.drawBitmap(src, 0, 0, null);
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#" + Definiciones.getvalorcolorseleccionadotextohex()));
            paint.setTextSize(Definiciones.gettamanotexto() + 12);
            paint.setAntiAlias(true);
            // Later checks override earlier ones, so setting both flags ends on BOLD_ITALIC.
            if (Definiciones.gettextobold()) {
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            }
            if (Definiciones.gettextoitalic()) {
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
            }
            if (Definiciones.gettextobold() && Definiciones.gettextoitalic()) {
                paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC));
            }
            if (Definiciones.gettextosubra()) {
                paint.setUnderlineText(true);
            } else {
                paint.setUnderlineText(false);
            }
            // The band is 1.75 times the text size tall. At size 24 and h=1000 with the default
            // 80%, it spans y=800 to 842.
            canvas.drawRect(0F, getalturatexto(h), (float) w, getalturatexto(h) + (paint.getTextSize()) + (paint.getTextSize() / 2) + (paint.getTextSize() / 4), bgPaint);
            float anchotexto = paint.measureText(Definiciones.gettextoenfoto());
            int TEXT_PADDING = 3;
            // Any alignment other than LEFT, RIGHT or CENTER draws the band but no text.
            switch (Definiciones.getalineaciontextofoto()) {
                case Gravity.LEFT:
                    // Baseline sits 1.2 times the text size below the band top, e.g. 28.8 px at
                    // size 24.
                    canvas.drawText(Definiciones.gettextoenfoto(), TEXT_PADDING, getalturatexto(h) + paint.getTextSize() + (paint.getTextSize() / 5), paint);
                    break;

                case Gravity.RIGHT:
                    canvas.drawText(Definiciones.gettextoenfoto(), canvas.getWidth() - TEXT_PADDING - anchotexto, getalturatexto(h) + paint.getTextSize() + (paint.getTextSize() / 5), paint);
                    break;

                case Gravity.CENTER:
                    canvas.drawText(Definiciones.gettextoenfoto(), canvas.getWidth() / 2 - anchotexto / 2, getalturatexto(h) + paint.getTextSize() + (paint.getTextSize() / 5), paint);
                    break;
            }
        } else {
            // When there is no text, the same instance is returned, not a copy.
            bitmapdev = src;
        }
        return bitmapdev;
    }

    //funcion para calcular a que altura de la imagen del usuario se estampará el texto
    private static int getalturatexto(int alturaimagen) {
        // Converts the percentage to pixels, capped at 96% so the band starts inside the image.
        // For h=1000, 80 gives 800, and 120 gives 960.
        int alturadev;
        if (Definiciones.alturatexto < 96) {
            alturadev = (Definiciones.alturatexto * alturaimagen) / 100;
        } else {
            alturadev = (alturaimagen * 96) / 100;
        }
        return alturadev;
    }

    //funcion para codificar la imagen que el usuario decida del programa
    public static Bitmap codifimagen(Context context, Uri selectedImage) {
        try {

            // Decodifico la movida esta para que no se cose el móvil con la imagen del usuario  ya que pueden llegar a ser grandes
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions. The stream is then reopened because that
            // pass has consumed it.
            options.inJustDecodeBounds = true;
            InputStream is = context.getContentResolver().openInputStream(selectedImage);
            Bitmap bmpImage = BitmapFactory.decodeStream(is, null, options);
            is.close();
            is = context.getContentResolver().openInputStream(selectedImage);
            // Integer division by 1000. For 3000x2000 this gives 3, which the decoder rounds down
            // to 2, producing 1500x1000. Images under 1000 px give 0, and the decoder treats that
            // as 1.
            options.inSampleSize = Math.max(options.outWidth / 1000, options.outHeight / 1000);
            options.inJustDecodeBounds = false;
            bmpImage = BitmapFactory.decodeStream(is, null, options);
            is.close();
            // Fin de decodificación
            if (bmpImage.getWidth() > getresfotografias() || bmpImage.getHeight() > getresfotografias()) {
                bmpImage = Definiciones.getResizedBitmap(bmpImage, getresfotografias());
            }
            return bmpImage;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //funcion para redimensionar la imagen que el usuario decida del programa
    public static Bitmap getResizedBitmap(Bitmap bm, int maxlargooancho) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleUniversal;
        if (width > height) {
            scaleUniversal = ((float) maxlargooancho) / width;
        } else {
            scaleUniversal = ((float) maxlargooancho) / height;
        }
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleUniversal, scaleUniversal);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }
}
