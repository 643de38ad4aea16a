/*
 * Lets the user pick a photo's position on a Google map and stores it in Definiciones as unsigned
 * degrees plus a hemisphere letter. onCreate wires the cancel and save buttons, and only when
 * Google Play Services is available does it register the map tap listener and load any stored
 * position. It then loads the banner and sends a screen view. Both a tap and a stored position
 * write latitudpos, longitudpos and hayposicion, which the save button reads.
 */
package es.aldatec.instasquarepos;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class Pantalla_AsignarPosicionMapa extends FragmentActivity  {

    private TextView textlatitud, textlongitud;

    private LinearLayout linearbotoncancelarguardarubicacion, linearbotonguardarubicacion;

    /**
     * Signed decimal degrees of the chosen point, negative for south or west, until saving turns
     * them into magnitudes.
     */
    private double latitudpos, longitudpos;

    /**
     * Set by a map tap or by loading a stored position; it decides whether saving writes a
     * position or clears it.
     */
    private boolean hayposicion = false;

    private GoogleMap map1;

    //PUBLICIDAD
    AdView adView;
    public static final String MY_PUBLISHER_ID = "ca-app-pub-0000000000000000/0000000000";
    //PUBLICIDAD


    //Marcador de la posición seleccionada
    Marker maker1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.pantalla_asignarposicionmapa);


        // Obtenemos una referencia al mapa de Google
        map1 = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1)).getMap();

        textlatitud = (TextView) findViewById(R.id.textlatitud);
        textlongitud = (TextView) findViewById(R.id.textlongitud);

        linearbotoncancelarguardarubicacion = (LinearLayout) findViewById(R.id.linearbotoncancelarguardarubicacion);
        linearbotonguardarubicacion = (LinearLayout) findViewById(R.id.linearbotonguardarubicacion);

        // Cancel closes the screen without writing anything to Definiciones.
        linearbotoncancelarguardarubicacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        linearbotonguardarubicacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // hayposicion is false when no position was loaded (none stored, or Play Services
                // missing) and the map was never tapped, so saving then clears the position flag.
                if (hayposicion) {
                    Definiciones.setLatitudfotoRef(devolverletraposicion(latitudpos, true));
                    Definiciones.setLongitudfotoRef(devolverletraposicion(longitudpos, false));

                    Definiciones.setLatitudfoto(latitudpos);
                    Definiciones.setLongitudfoto(longitudpos);

                    Definiciones.setHayPosicionFoto(true);
                } else {
                    Definiciones.setHayPosicionFoto(false);
                }

                finish();
            }
        });


        // Placeholders; cargarposicionfoto overwrites them only when Play Services is available,
        // otherwise they stay "0.0" while hayposicion stays false.
        textlatitud.setText("0.0");
        textlongitud.setText("0.0");



        // Any status other than SUCCESS skips the tap listener and the stored-position load, so
        // the user cannot choose a point and saving only clears the flag.
        int googlePlayStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());

        //Comprobamos si Google Play Services está disponible
        if (googlePlayStatus == ConnectionResult.SUCCESS) {

            //Definimos el gestor del evento onMapClick para el mapa
            map1.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                public void onMapClick(final LatLng point) {
                    //Añadir marcador
                    anadirMarcador(point.latitude, point.longitude, "");

                    textlatitud.setText(String.valueOf(point.latitude));
                    textlongitud.setText(String.valueOf(point.longitude));

                    latitudpos = point.latitude;
                    longitudpos = point.longitude;

                    hayposicion = true;


                }
            });

            cargarposicionfoto();


        }

        cargarpublicidad();

        //Enviamos datos a Analytics
        enviardatosanalytics(R.string.screenAsignarPosicionMapa);
    }

    /**
     * Converts the stored magnitude and letter back to signed degrees, shows them, centres the map
     * and places the marker.
     */
    private void cargarposicionfoto() {



        if (Definiciones.getHayPosicionFoto()) {

            // Stored values are magnitudes, and devolverposicion restores the sign from the
            // letter; for example, 3.8 with "W" becomes -3.8.
            textlatitud.setText(String.valueOf(devolverposicion(Definiciones.getLatitudfoto(), Definiciones.getLatitudfotoRef())));
            textlongitud.setText(String.valueOf(devolverposicion(Definiciones.getLongitudfoto(), Definiciones.getLongitudfotoref())));

            latitudpos = devolverposicion(Definiciones.getLatitudfoto(), Definiciones.getLatitudfotoRef());
            longitudpos = devolverposicion(Definiciones.getLongitudfoto(), Definiciones.getLongitudfotoref());

            hayposicion = true;

            centrarvista(latitudpos, longitudpos, 9);

            anadirMarcador(latitudpos, longitudpos, "");


        } else {
            textlatitud.setText(getResources().getString(R.string.nohayposicionguardada));
            textlongitud.setText(getResources().getString(R.string.nohayposicionguardada));

            hayposicion = false;

            // With nothing stored, zoom 1 shows a world view and no marker is added, so the first
            // tap creates one.
            centrarvista(40.50248504118442, -3.8044023174438735, 1);
        }




    }

    private void centrarvista(double latitude, double longitude, int zoom) {
        // moveCamera jumps straight to the target without animating.
        CameraUpdate camUpd1 =
                CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);

        map1.moveCamera(camUpd1);
    }

    private void anadirMarcador(double lat, double lng, String textp) {

        /* Añadir marcador */

        //Si ya hubiera un marcador se elimina para situar el nuevo.
        if (maker1!=null) maker1.remove();



        //Definimos las propiedades básicas del marcador
        maker1 = map1.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_posicionar_color))
                .draggable(false));
    }






    /**
     * Only the exact strings "W" and "S" negate the value; any other letter, including lowercase,
     * leaves it unchanged. A null letter throws on equals.
     */
    public static double devolverposicion(double pos, String letra) {
        double posnueva;
        if (letra.equals("W") || letra.equals("S")) {
            posnueva = 0 - pos;
        } else {
            posnueva = pos;
        }
        return posnueva;
    }


    /**
     * Returns the hemisphere letter and, as a side effect, makes the matching field positive when
     * pos is negative. Zero counts as "N" or "E".
     */
    private String devolverletraposicion(double pos, boolean eslatitud) {
        String letraposi;
        if (eslatitud) {
            if (pos < 0) {
                letraposi = "S";
                latitudpos = pos * -1;
            } else {
                letraposi = "N";
            }
        } else {
            if (pos < 0) {
                letraposi = "W";
                longitudpos = pos * -1;
            } else {
                letraposi = "E";
            }
        }

        return letraposi;

    }

    // PUBLICIDAD
    private void cargarpublicidad() {

        // The banner is built only when the resource string is not "true"; otherwise adView stays
        // null, which is why the lifecycle methods below check it.
        if (!getString(R.string.mododepruebagoogleadmob).equals("true")) {
            //Creamos el objeto con el formato de anuncio.
            adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(MY_PUBLISHER_ID);

            // Add the adView to it
            LinearLayout layout = (LinearLayout) findViewById(R.id.mainAD);
            layout.addView(adView);

            // Initiate a generic request to load it with an ad
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }


    //PUBLICIDAD
    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and is resumed only after super.onResume,
        // mirroring the lifecycle order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down; skipped when no banner was
        // created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    //PARA ANALYTICS

    private void enviardatosanalytics(int pathId) {
        // The screen name comes from a string resource, and the cast requires the application
        // object to be InstaSquarePos.
        String path = getString(pathId);
        Tracker t = ((InstaSquarePos) getApplication()).getTracker(
                InstaSquarePos.TrackerName.APP_TRACKER);
        t.setScreenName(path);
        t.send(new HitBuilders.AppViewBuilder().build());

    }
}
