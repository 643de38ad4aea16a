/*
 * Shows this device's six-character code and checks a code typed in from another device; a valid
 * code unlocks the collage extras for free. The first visit generates the code and stores it in
 * the "preferen" preferences. The code is digit, letter, digit, a letter derived from the first
 * letter, the first digit of the product of the two digits, and a second derived letter.
 * Validation rebuilds the derived characters from the typed ones and compares the result. The
 * generator and the validator share the numdev1, numletra1 and numdev2 fields. Leaving the screen
 * after a valid code broadcasts to the grid and configuration screens.
 */
package es.aldatec.instasquarepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Pantalla_Conseguir_CollagesGratis extends Activity
{
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private TextView textcodigogenerado;
	private EditText editintroducircodigo;
	private LinearLayout linearbotonvalidarcodigo;
	private TextView textbotonvalidarcodigo;
	private TextView textexplica1;
	private ImageView imaiconocompartircodigo;

	/**
	 * Empty until the first visit. After that it is saved, so each later visit shows the same
	 * code.
	 */
	private String codigogeneradoapp="";
	
	private boolean appextrascompartidos;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_conseguir_collagesgratis);
		
		prefs = getSharedPreferences("preferen", Context.MODE_PRIVATE);
		editor = prefs.edit();
		
		codigogeneradoapp =prefs.getString("codigogeneradoapp", "");
		appextrascompartidos =prefs.getBoolean("appextrascompartidos",false);
		
		textcodigogenerado=(TextView) findViewById(R.id.textcodigogenerado);
		editintroducircodigo=(EditText) findViewById(R.id.editintroducircodigo);
		linearbotonvalidarcodigo=(LinearLayout) findViewById(R.id.linearbotonvalidarcodigo);
		textbotonvalidarcodigo=(TextView) findViewById(R.id.textbotonvalidarcodigo);
		textexplica1=(TextView) findViewById(R.id.textexplica1);
		imaiconocompartircodigo=(ImageView) findViewById(R.id.imaiconocompartircodigo);
		
		
		linearbotonvalidarcodigo.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	        	validarcodigo(editintroducircodigo.getText().toString());
	        }
	     });
		// Only the key-down of Enter validates, so one press runs the check once and not again on
		// key-up.
		editintroducircodigo.setOnKeyListener(new View.OnKeyListener()
	    {
	        public boolean onKey(View v, int keyCode, KeyEvent event)
	        {
	            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
	            {
	            	validarcodigo(editintroducircodigo.getText().toString());
	                return true;
	            }
	            return false;
	        }
	    });
		imaiconocompartircodigo.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v)
	        {
	        	compartircodigoapp();
	        }
	     });
		
		
		// Runs after the views are found, because generarcodigoapp writes the code into
		// textcodigogenerado; estacompartidoono then locks the form if the extras were already
		// unlocked.
		generarcodigoapp();
		
		estacompartidoono();

		
		enviardatosanalytics(R.string.screenIntroducirCodigo);
	}



	    //En el enviamos los datos a analytics
	    private void enviardatosanalytics(int pathId)
	  	{
			// Set screen name.
			String path=getString(pathId);//Generamos Path a página en cuestión
			Tracker t = ((InstaSquarePos) this.getApplication()).getTracker(
			    InstaSquarePos.TrackerName.APP_TRACKER);
			t.setScreenName(path);
	
			// Send a screen view.
			t.send(new HitBuilders.AppViewBuilder().build());
	  	}
	    
	    
	    
	    private void estacompartidoono(){
	    
	    	// Once unlocked, the input and the button are disabled and show the validated state,
	    	// and the explanation text is hidden.
	    	if(appextrascompartidos){
	    		editintroducircodigo.setEnabled(false);
	    		linearbotonvalidarcodigo.setBackgroundResource(R.drawable.borde_verdeconfondo_estado1);
	    	    linearbotonvalidarcodigo.setEnabled(false);
	    	    textbotonvalidarcodigo.setText(getResources().getString(R.string.validado));
	    	    textexplica1.setVisibility(View.GONE);
	    	    
	    	    //para esconder el teclado
				InputMethodManager imm=(InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE );
				imm.hideSoftInputFromWindow(editintroducircodigo.getWindowToken(),0);
	    	}
	    
	    }
	    
	    private void validarcodigo(String codigotemp){
	    	//para esconder el teclado
			InputMethodManager imm=(InputMethodManager) getSystemService(getApplicationContext().INPUT_METHOD_SERVICE );
			imm.hideSoftInputFromWindow(editintroducircodigo.getWindowToken(),0);

	    	comprobarcodigoapp(codigotemp);
	    }
	    
	    
	    private void comprobarcodigoapp(String codtemp){
	    	
	    	// The typed code is rejected when it is empty, not exactly six characters, equal to
	    	// this device's own code after upper-casing, or when any step of the rebuild throws.
	    	if(codtemp.equals("")){
	    		mensajecodigoincorrecto();
	    	}
	    	else if(codtemp.length()!=6){
	    		mensajecodigoincorrecto();
	    	}
	    	else {
	    		try {
	    			codtemp=codtemp.toUpperCase();//pasar a mayusculas
	    			if(codtemp.equals(codigogeneradoapp))
	    				mensajecodigoincorrecto();
	    			else {

			    		// Parsing overwrites the fields that the generator also uses, so the
			    		// helper methods below derive their characters from the typed code, not
			    		// from this device's code.
			    		numdev1=Integer.parseInt(String.valueOf(codtemp.charAt(0)));
			    		String letra1=String.valueOf(codtemp.charAt(1));
	
			    		int letracom1=(int) codtemp.charAt(1);
			    		numletra1=letracom1;
			    		
			    		numdev2=Integer.parseInt(String.valueOf(codtemp.charAt(2)));

	
			    		String letracom2=devolversegundaletra();
			    		int numcomb=devolverultimonumero();
			    		String letra3=devolverterceraletra();
			    		
			    		// Worked example: typed "3C4R1O" gives 3, 'C' (67), 4. The second letter
			    		// is 67-10=57, which wraps to 90-8=82 'R'. 3*4=12 gives the digit 1. The
			    		// third letter is 67-13=54, which wraps to 90-11=79 'O'. The rebuilt
			    		// "3C4R1O" equals the input, so it is accepted.
			    		String codigocorrecto=String.valueOf(numdev1)+letra1+String.valueOf(numdev2)+letracom2+String.valueOf(numcomb)+letra3;
	
			    		if(codigocorrecto.equals(codtemp))
			    				mensajecodigocorrecto();
			    		else
			    				mensajecodigoincorrecto();
	    			}

	    		} catch(Exception e){
	    			mensajecodigoincorrecto();
	    		}

		    }
    		
	    }
	    
	    private void mensajecodigoincorrecto(){
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.error)
			.setIcon(R.drawable.ic_dialog_alert_holo_light)
			.setMessage(R.string.codigoincorrecto)
			.setCancelable(true)
			.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.create();
			builder.show();
	    }
	    
	    
	    private void mensajecodigocorrecto(){
	    	
	    	enviardatosanalyticsEvents(R.string.categoriapulsarbotor1, R.string.eventCodigoCorrecto,R.string.eventCodigoCorrecto);
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.validado)
			.setIcon(R.drawable.ic_launcher)
			.setMessage(R.string.codigocorrecto)
			.setCancelable(false)
			.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// The dialog cannot be cancelled, so the unlock is saved only when OK is
					// pressed, and the form is then locked at once.
					appextrascompartidos=true;
					editor.putBoolean("appextrascompartidos", appextrascompartidos);
					editor.commit();
					estacompartidoono();
					dialog.dismiss();
				}
			});
			builder.create();
			builder.show();
	    }
	    
	    
	    
	    
	    
	    
	    
	    
	    //Método para generar el código de la app
	    private void generarcodigoapp(){
	    	// When no code is stored yet, one is built, committed and then the method calls itself
	    	// once; the second call finds the code set and shows it.
	    	if(codigogeneradoapp.equals("")){
	    		int numale1=devolvernumaleatorio1();
		    	String letra1=devolverletraaleatoria();
		    	int numale2=devolvernumaleatorio2();
		    	String letra2=devolversegundaletra();
		    	int numcomb=devolverultimonumero();
		    	String letra3=devolverterceraletra();
		    	
		    	codigogeneradoapp=String.valueOf(numale1)+letra1+String.valueOf(numale2)+letra2+String.valueOf(numcomb)+letra3;
		    	
		    	editor.putString("codigogeneradoapp", codigogeneradoapp);
		    	editor.commit();
				generarcodigoapp();
	    	}
	    	else {
	    		textcodigogenerado.setText(codigogeneradoapp);
	    	}
	    	
	    }
	  //Generamos un número aleatorio para el código de la app
	   private int numdev1=0;
	    private int devolvernumaleatorio1(){
	    	numdev1=0;
	    	// Math.random() is in [0,1), so the result is 1 to 9 and 0 never appears in a
	    	// generated code.
	    	numdev1=(int)(Math.random() * 9 + 1);
	    	return (int)numdev1;
	    }
	    //Devolvemos una letra aleatoria en mayusculas para el código de la app
	    private int numletra1=0;
	    private String devolverletraaleatoria(){
	    	// 65 to 90 are the character codes of 'A' to 'Z', so the first letter is always an
	    	// upper-case letter.
	    	numletra1=(int)(Math.random() * 26 + 65);
	    	return String.valueOf((char)numletra1);
	    }
	    
	    //Generamos un número aleatorio para el código de la app
	   private int numdev2=0;
	    private int devolvernumaleatorio2(){
	    	numdev2=0;
	    	numdev2=(int)(Math.random() * 9 + 1);
	    	return (int)numdev2;
	    }
	    //Letras para el código de la app
	    private String devolversegundaletra(){
	    	// Shifts the first letter back 10 places and wraps below 'A'. For example 'E' (69)
	    	// gives 59 and then 90-6=84 'T', while 'P' (80) gives 70 'F' directly.
	    	int nuevonum=numletra1-10;
	    	if(nuevonum<65){
	    		int numrestar=65-nuevonum;
	    		nuevonum=90-numrestar;
	    	}
	    	return String.valueOf((char)nuevonum);
	    }
	    //Método para devolver el ultimo número(la primera cifra de la multiplicación del 1º y 3º)
	    private int devolverultimonumero(){
	    	int num1=numdev1;
	    	int num3=numdev2;
	    	// Only the leading digit of the product is kept, so the code stays six characters:
	    	// 3*4=12 gives 1, 2*3=6 gives 6, 9*9=81 gives 8.
	    	int numcal=num1*num3;
	    	String cadtemp1=String.valueOf(numcal);
	    	int numdev=Integer.parseInt(String.valueOf(cadtemp1.charAt(0)));
	    	return numdev;
	    }
	    
	    private String devolverterceraletra(){
	    	// The same wrap as the second letter with a shift of 13. For example 'P' (80) gives 67
	    	// 'C', and 'C' (67) gives 54, then 90-11=79 'O'.
	    	int nuevonum=numletra1-13;
	    	if(nuevonum<65){
	    		int numrestar=65-nuevonum;
	    		nuevonum=90-numrestar;
	    	}
	    	return String.valueOf((char)nuevonum);
	    }
	    
	    
	    

	  //Método que se lanza al realizar el botón atras
	  		public void onBackPressed() 
	    	{
	  			// The broadcasts go out only when the extras are unlocked: one closes the collage
	  			// grid screen and the other tells Pantalla_Configuracion to clear its extras
	  			// summary.
	  			if(appextrascompartidos){
	  				Intent bcIntent = new Intent();
	    	        bcIntent.setAction(Pantalla_Collage_SeleccionTipo_GridView.ACTION_CERRAR_PANTALLA_GRIDVIEW);
	    	        sendBroadcast(bcIntent);
	    	        
	    	        Intent bcIntent2 = new Intent();
	    	        bcIntent2.setAction(Pantalla_Configuracion.ACTION_COMPARTIDO_O_COMPRADO);
	    	        sendBroadcast(bcIntent2);
	  			}
	    		finish();
	    	}
	  		
	  		
	    private void enviardatosanalyticsEvents(int nomCategory, int nomAction, int nomEtiqueta){

			// Get tracker.
			Tracker t = ((InstaSquarePos) this.getApplication()).getTracker(
					InstaSquarePos.TrackerName.APP_TRACKER);

			// Send the event
			t.send(new HitBuilders.EventBuilder()
			.setCategory(getString(nomCategory))
			.setAction(getString(nomAction))
			.setLabel(getString(nomEtiqueta))
			.build());
		}
	    
	    
	    
	 private void compartircodigoapp(){
		 
		    enviardatosanalyticsEvents(R.string.categoriapulsarbotor2, R.string.eventCompartirCodigo,R.string.eventCompartirCodigo);

		 	// The shared text is the localized "code" label, this device's code, a period and the
		 	// download text, sent as plain text through a chooser.
		 	String texto=getResources().getString(R.string.codigo)+" "+codigogeneradoapp+"."+getResources().getString(R.string.descargaen);
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, texto);
			sendIntent.setType("text/plain");
			startActivity(Intent.createChooser(sendIntent,getResources().getText(R.string.sendto)));
	 }
	    
}
