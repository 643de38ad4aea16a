/*
 * Shows a floating, untitled window with two choices: opening the screen for getting collages for
 * free, or asking for a purchase. The purchase button does not buy anything here; it logs an
 * analytics event and broadcasts a request for whatever receiver handles the purchase action. Both
 * buttons close this window after acting, and a screen-view hit is sent once on creation.
 */
package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class PantallaFlotante_Compartirocomprar extends Activity {
	
	
	private LinearLayout linearbotonabrirvalidarcodigo, linearbotoncomprar;
			
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pantalla_flotante_compartirocomprar);
						
		linearbotonabrirvalidarcodigo= (LinearLayout) findViewById(R.id.linearbotonabrirvalidarcodigo);
		linearbotoncomprar= (LinearLayout) findViewById(R.id.linearbotoncomprar);
		
		linearbotonabrirvalidarcodigo.setOnClickListener(new View.OnClickListener() {
   		
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Pantalla_Conseguir_CollagesGratis.class));
				finish();
			}				
		});
		
		linearbotoncomprar.setOnClickListener(new View.OnClickListener() {
	   		
			public void onClick(View v) {
				enviardatosanalyticsEvents(R.string.categoriapulsarbotor1,R.string.eventSolicitarCompra,R.string.eventSolicitarCompra);
										
	    		// The broadcast has no target or extras; only a receiver registered for this
	    		// action in a live component will react, and if none is registered the purchase
	    		// request is silently dropped.
	    		Intent bcIntent=new Intent();
	    	    bcIntent.setAction(Pantalla_Configuracion.ACTION_INICIAR_COMPRA);
		    	sendBroadcast(bcIntent);
		    	
		    	finish();
			}				
		});
		
		 
		
	enviardatosanalytics(R.string.screenCompartiroComprar);
	}
	
	/**
	 * Sends a screen-view hit through the application's shared tracker, naming the screen by a
	 * string resource id.
	 */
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
    
    
    /**
     * All three arguments are string resource ids, resolved with getString, so an id that is not a
     * string resource throws before anything is sent.
     */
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
}
