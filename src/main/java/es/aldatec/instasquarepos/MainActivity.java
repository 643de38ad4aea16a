package es.aldatec.instasquarepos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.IOException;

/**
 * Main screen. It opens the gallery picker or the collage flow, and it also accepts an image
 * shared from another app through ACTION_SEND. It owns the process-wide bitmap cache.
 */
public class MainActivity extends ActionBarActivity {
	private RelativeLayout linearboton1;
	private RelativeLayout linearboton2;
	private ImageView imagebotonbrg;
	private static final int SELECT_PHOTO = 100;
	
	public static final String ACTION_CERRAR_APP= "es.aldatec.instasquarepos.intent.action.CERRARAPP";
	public static final String ACTION_REINICIAR_APP= "es.aldatec.instasquarepos.intent.action.REINICIARAPP";
	
	//Google Ads
	AdView adView;
	public static final String MY_PUBLISHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
		
			
	/**
	 * Static so the one cache is shared with other screens through getBloqueMemoria. It is created
	 * only once, in inicializarcachefoto.
	 */
	private static LruCache<String, Bitmap> mMemoryCache;
	
	    //METODOS PARA CONTROLAR LA RECEPCION DE MENSAJES ENTRE ACTIVITIES Y SERVICES
	ProgressActualizar rcv;
	
	/**
	 * maxMemory() is a long in bytes, cast to int here. cacheSize is one eighth of it, e.g.
	 * 67108864 / 8 = 8388608.
	 */
	static final int maxMemory = (int)Runtime.getRuntime().maxMemory();
	static final int cacheSize = maxMemory / 8;
	
	//Variables de configuración
	SharedPreferences prefs;
    SharedPreferences.Editor editor; 	
	
    private Uri selectedImagetemp;

    
    //Resolución
    private int numtipocalidad=1;
    private int numtipocalidadcollages=1;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	
		
		// The quality keys read in onResume come from this same "preferen" file.
		prefs = getSharedPreferences("preferen",MODE_PRIVATE);
	    editor=prefs.edit();
	    
		linearboton1=(RelativeLayout) findViewById(R.id.linearboton1);
		linearboton2=(RelativeLayout) findViewById(R.id.linearboton2);
		imagebotonbrg=(ImageView) findViewById(R.id.imagebotonbrg);
		
		
		linearboton1.setOnClickListener(new View.OnClickListener() {

				
				public void onClick(View v) {
					//Borramos el color de un collage si hay alguno
					DefinicionesCollages.setnumcolorfondohex("FFFFFF");
					
                    enviardatosanalyticsEvents(R.string.categoriamainscreenbutton,R.string.eventAbrirGaleria,R.string.eventAbrirGaleria);
	                
					//Definimos la resolución de las fotografias a documentar
	                switch (numtipocalidad){
	                case 1:
	                	Definiciones.setresfotografias(1200);
	                	break;
	                case 2:
	                	Definiciones.setresfotografias(800);
	                	break;
	                case 3:
	                	Definiciones.setresfotografias(600);
	                }
	                
					Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
					photoPickerIntent.setType("image/*");
					startActivityForResult(photoPickerIntent, SELECT_PHOTO);
				}
			});
		linearboton2.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				//Borramos el color de un collage si hay alguno
				DefinicionesCollages.setnumcolorfondohex("FFFFFF");
				
		        enviardatosanalyticsEvents(R.string.categoriamainscreenbutton,R.string.eventAbrirCollages,R.string.eventAbrirCollages);
		        
		        // A new collage flow always starts with selection 0.
		        DefinicionesCollages.setNUMSELCOLLAGE(0);
                 
                //Definimos la resolución de las fotografias a documentar
                switch (numtipocalidad){
                case 1:
                	Definiciones.setresfotografias(1200);
                	break;
                case 2:
                	Definiciones.setresfotografias(800);
                	break;
                case 3:
                	Definiciones.setresfotografias(600);
                }
                
                //Definimos la resolución de los collages a editar
                switch (numtipocalidadcollages){
                case 1:
                	Definiciones.setrescollages(1000);
                	break;
                case 2:
                	Definiciones.setrescollages(500);
                	break;
                case 3:
                	Definiciones.setrescollages(200);
                }
                
				startActivity(new Intent(getApplicationContext(), Pantalla_Collage_SeleccionTipo_GridView.class));
			}
		});
		
		imagebotonbrg.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), AcercaDe.class));
			}
		});
		
		
        //Añadimos los objetos para la comunicación entre Activities y Services
        IntentFilter filter=new IntentFilter();
        filter.addAction(ACTION_CERRAR_APP);
        filter.addAction(ACTION_REINICIAR_APP);
        rcv=new ProgressActualizar();
		// Registered for exactly these two actions. It must stay paired with the
		// unregisterReceiver in onDestroy.
		registerReceiver(rcv, filter);
		
		//INICIAMOS LA CACHE DE FOTOS
		inicializarcachefoto();
		
		//INICIALIZAMOS LA DEFINICION DE PREFERENCIAS
		DefinicionesCollages.inicializarpref(this);
		
		//BORRAMOS TODAS LAS FOTOS
		Definiciones.borrartodasfotos();

		//BORRAMOS TODOS LOS COLLAGES
		DefinicionesCollages.borrartodoscollages();
				
		//CARGAMOS LOS ANUNCIOS
		cargarpublicidad();
		
		//Analizamos lo que hay en getExtras y Intent si viene desde Compartir
		Bundle extra=getIntent().getExtras();
		Intent intent = getIntent();
        String action = intent.getAction();
		
        // Only a share launch carries an image in EXTRA_STREAM. A normal launch skips this block.
        if (Intent.ACTION_SEND.equals(action)) {
        	Uri urifoto2;
			urifoto2=(Uri) extra.getParcelable(Intent.EXTRA_STREAM);
			
			// The order is decode, then read EXIF position, then cache, then store the URI, so the
			// editor finds all of them set. Any exception shows the error toast and closes this
			// screen.
			try {
				//INICIAMOS LA CACHE DE FOTOS
				inicializarcachefoto();

				//Decodificamos la imagen recibida
				Bitmap bitmapconvertida = Definiciones.codifimagen(this, urifoto2);
				
				//OBTENEMOS LAS COORDENADAS DE LA FOTO SI LAS TIENE
				leerposicionfoto(urifoto2);
				
				// Guardamos la foto en la memoria caché
				Definiciones.addBitmapToMemoryCache(Definiciones.nombrefoto, bitmapconvertida);        			    
				
				//GUARDAMOS EL URI DE LA Foto como GLOBAL
				Definiciones.seturifotooriginal(urifoto2);							
					
				// A newly loaded photo always starts without overlay text.
				Definiciones.sethaytextoenfoto(false);
				Definiciones.settextoenfoto("");
				
   				startActivity(new Intent(getApplicationContext(), Pantalla_Editar1.class));
					
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.error),
					Toast.LENGTH_LONG).show();
									
					finish();
				}	
		}
		enviardatosanalytics(R.string.screenMainActivity);
		
		
	}

	//Anaylitics
	private void enviardatosanalytics(int pathId){
		    	
		String path;

		path = getString(pathId);

		Tracker t = ((InstaSquarePos) getApplication()).getTracker(
			      InstaSquarePos.TrackerName.APP_TRACKER);

			  //Establecer el nombre de la pantalla por supuesto
			  t.setScreenName(path); 

			  //Enviamos la vista
			  t.send(new HitBuilders.AppViewBuilder().build());
		 	  	    	
	    }
	
	private void enviardatosanalyticsEvents(int nomCategory ,int nomAction, int nomEtiqueta){
    	
    	Tracker t = ((InstaSquarePos) getApplication()).getTracker(
    	      InstaSquarePos.TrackerName.APP_TRACKER);
        
	    //Build and send an Event.
	    	t.send(new HitBuilders.EventBuilder()
	        .setCategory(getString(nomCategory ))
	        .setAction(getString(nomAction))
	        .setLabel(getString(nomEtiqueta))
	        .build());
	    
	}
		
		@Override
		public void onResume() { 
			super.onResume();
						
			// These are re-read on every resume so a change made in Pantalla_Configuracion applies
			// on return. Both default to 1, the largest size.
			numtipocalidad=prefs.getInt("numtipocalidad", 1);
			numtipocalidadcollages=prefs.getInt("numtipocalidadcollages", 1);
			
	
			if (adView != null) {
				adView.resume();
			}							
		}
		
		
		@Override
	    protected void onActivityResult(int requestCode, int resultCode,
	            Intent imageReturnedIntent) {
	        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 

	        switch(requestCode) { 
	        case SELECT_PHOTO:
	            // A cancelled pick does nothing. A failed load only shows a toast and keeps this
	            // screen open, unlike the share path, which finishes.
	            if(resultCode == RESULT_OK){  
	            	
	                selectedImagetemp = imageReturnedIntent.getData();
	                
	                //CARGAMOS LA FOTO EN EL GLOBAL Y SE AÑADE A LA MEMORIA CACHE DE FOTOS
	                try {
						//Decodificamos la imagen elegida
	                	Bitmap bitmapconvertida = Definiciones.codifimagen(this, selectedImagetemp);
	    			    	    			    
	    			    //OBTENEMOS LAS COORDENADAS DE LA FOTO SI LAS TIENE
	    				leerposicionfoto(selectedImagetemp);
	    			    
	    				//Guardamos la foto en la memoria caché
	    				Definiciones.addBitmapToMemoryCache(Definiciones.nombrefoto, bitmapconvertida);
						
						//GUARDAMOS EL URI DE LA Foto como GLOBAL
						Definiciones.seturifotooriginal(selectedImagetemp);							
							
						Definiciones.sethaytextoenfoto(false);
						Definiciones.settextoenfoto("");
						
    					startActivity(new Intent(getApplicationContext(), Pantalla_Editar1.class));
						
					} catch (Exception e) {
						e.getMessage();
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.error),
						Toast.LENGTH_LONG).show();	            						
					}	  
	            }
	        }
	    }	
		
		//OBTENEMOS LA POSICION DE LA FOTO		
		private void leerposicionfoto(Uri urifoto){
	      	String LATITUDTAG, LONGITUDTAG;
	        
	      	LATITUDTAG=ExifInterface.TAG_GPS_LATITUDE;
	      	LONGITUDTAG=ExifInterface.TAG_GPS_LONGITUDE;
	      	   
	    	// ExifInterface here needs a file path, so the content URI is first resolved through
	    	// MediaStore. A null path throws NullPointerException, which is not an IOException, so
	    	// it reaches the caller's catch instead.
	    	File imgFile = new  File(getPath(urifoto));
	    	    
	    	try {
				ExifInterface exif = new ExifInterface(imgFile.getPath().toString());
	
				// getAttribute gives null for a missing tag, and String.valueOf turns that into
				// "null". Only latitude is tested, and longitude is assumed to be present with it.
				if (!String.valueOf(exif.getAttribute(LATITUDTAG)).equals("null")){
					Definiciones.setLatitudfoto(ExifHourMinSecToDegrees(String.valueOf(exif.getAttribute(LATITUDTAG))));
					Definiciones.setLongitudfoto(ExifHourMinSecToDegrees(String.valueOf(exif.getAttribute(LONGITUDTAG))));  	  	  	        
		            // The degrees stay unsigned. The hemisphere travels separately in these
		            // reference strings.
		            Definiciones.setLatitudfotoRef(String.valueOf(exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF)));
		            Definiciones.setLongitudfotoRef(String.valueOf(exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF)));	        
		            Definiciones.setHayPosicionFoto(true);
				}else{
		            Definiciones.setLatitudfoto(0.0);
		            Definiciones.setLongitudfoto(0.0);	        
		            Definiciones.setHayPosicionFoto(false);
				}
				  	  	        
			} catch (IOException e) {
				e.printStackTrace();
						
	  	        Definiciones.setLatitudfoto(0.0);
	  	        Definiciones.setLongitudfoto(0.0);	        
	  	        Definiciones.setHayPosicionFoto(false);
			}
	    	
		}
		
		//CONVERTIMOS GRADOS Y MINUTOS DE UNA FOTO EN FORMA EXTERNA EN LADO DECIMAL
		private double ExifHourMinSecToDegrees (String exifhourminsec){
	    		
			// Expects three EXIF rationals, e.g. "40/1,25/1,3000/100" gives 40 + 25/60 + 30/3600 =
			// 40.425. Fewer than three parts or non-integer text throws an unchecked exception,
			// which is not caught in leerposicionfoto.
			String [] hourminsec=exifhourminsec.split(",");
	    		
			String [] hour= hourminsec[0].split("/");   		    		
			String [] min= hourminsec[1].split("/");
			String [] sec= hourminsec[2].split("/");
	    		
			// The cast applies to the numerator, so this is floating division: 3000/100 gives
			// 30.0. A zero denominator yields Infinity or NaN rather than throwing.
			double dhour= (double) Integer.parseInt(hour[0])/ Integer.parseInt(hour[1]);
			double dmin= (double) Integer.parseInt(min[0])/ Integer.parseInt(min[1]);
			double dsec= (double) Integer.parseInt(sec[0])/ Integer.parseInt(sec[1]);
	    		
			double degrees= dhour + dmin/60 + dsec/3600;
	    		
			return degrees;
	    		
		} 
		
		//CONVIERTE UNA URI EN PATH
		public String getPath(Uri uri) {
		    String s = null;
		    String[] projection = { MediaStore.Images.Media.DATA };
		    // A null cursor makes this return null.
		    Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		    if (cursor != null) {
		        int column_index = cursor
		                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		        cursor.moveToFirst();
		        s = cursor.getString(column_index);
		        cursor.close();
		    }
		    return s;
		}
		
	
		//Cargar publicidad 
	    private void cargarpublicidad(){
	    	
	    	//Si no estamos en modo pruebas se cargan los anuncios
	    	if (!getString(R.string.mododepruebagoogleadmob).equals("true")) {			    		    	
		    	adView = new AdView(this);
	            adView.setAdSize(AdSize.SMART_BANNER);
	            adView.setAdUnitId(MY_PUBLISHER_ID);
	            LinearLayout layout = (LinearLayout)findViewById(R.id.mainAD);
	            layout.addView(adView);	
	          
	            AdRequest adRequest = new AdRequest.Builder().build();

	            adView.loadAd(adRequest);
	    	}     	
	    }
	    
	    
	   @Override
	    public void onPause() {
	        if (adView != null) {
	            adView.pause();
	        }
	       
	        super.onPause();
	    }
	    
	 	 //Termino de vida con el método DESTROY
		 @Override
		 public void onDestroy() {
			 
			 //Destruimos la publicidad
	    	if (adView != null) {
	            adView.destroy();
	        }
	    	unregisterReceiver(rcv); 
	    	
	    	// Ends the whole process, so static state such as mMemoryCache is not kept for the
	    	// next launch.
	    	System.exit(0);
		    super.onDestroy();
		 }
		 
		 
		 public static void inicializarcachefoto(){
			 // Idempotent, so the second call on the share path keeps the existing cache and its
			 // entries.
			 if(mMemoryCache==null){			 
				 mMemoryCache = new LruCache<String, Bitmap>(cacheSize){
					
						 @Override
				         protected int sizeOf(String key, Bitmap bitmap) {
				             // The cache size will be measured in kilobytes rather than
				             // number of items.
				        	 
				        	 int numBytes = bitmap.getRowBytes() * bitmap.getHeight();
				        	 
				        	 // Weight is pixel bytes divided by 1024 in integer arithmetic. For
				        	 // example, 4800 row bytes * 1200 rows = 5760000, giving 5625. A
				        	 // bitmap under 1024 bytes weighs 0.
				        	 return numBytes / 1024;
				         }
					};
				 }
			 
		 }
		 
		//Memoria cache de Bitmap
			public static LruCache<String, Bitmap> getBloqueMemoria() {
				 return mMemoryCache;
		
			}
	    	    
	
	    //Clase que se pone a la escucha de los mensajes broadcast  
	    public class ProgressActualizar extends BroadcastReceiver{
			
			@Override
	        public void onReceive(Context context, Intent intent) {
	              
	            // The filter admits only these two actions. Closing finishes this activity, while
	            // restarting ends the process.
	            if (intent.getAction().equals(ACTION_CERRAR_APP)) {
	            	finish();
	            }else if (intent.getAction().equals(ACTION_REINICIAR_APP)) {
	            	System.exit(0);
	            	finish();
	            }
	                                
	        } 
	    }
	    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		    switch (item.getItemId()) {
		    
		        // Settings chosen there take effect through the preference reads in onResume.
		        case R.id.menu_opciones:
		        	startActivity(new Intent(getApplicationContext(), Pantalla_Configuracion.class));
		            return true;
		                    
		        default:
		            break;
		        }
		 
		    return super.onOptionsItemSelected(item);
		}
	
	}
