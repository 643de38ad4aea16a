/*
 * Runs a full-screen editing step where the user turns text over a photo on or off and sets its
 * wording, colour, alignment, style, height, size and background visibility. Each control writes
 * its setting into static state on Definiciones and then calls cargarimagen, which rebuilds the
 * preview from that shared state. The checkbox gates every text control through
 * activarodesactivarbotones. The back arrow restores the on/off flag recorded on entry and
 * finishes, while the forward arrow finishes with RESULT_FIRST_USER. onCreate also loads a banner
 * ad, may open a tutorial and reports the screen to analytics.
 */
package es.aldatec.instasquarepos;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.chiralcode.colorpicker.ColorPickerDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/*
Pantalla que muestra la imagen y donde se puede añadir y editar el texto sobre ella.
 */
public class Pantalla_Editar2_Texto extends Activity{
	
	//Definiciones con las diferentes conexiones a la interfaz y publicidad
	AdView adView;
	/**
	 * Ad unit id handed to the AdView in cargarpublicidad.
	 */
	public static final String MY_PUBLISHER_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Views bound in onCreate; all of them except the two arrows, the checkbox and imagefoto2 are
	 * enabled or greyed out together by activarodesactivarbotones.
	 */
	private ImageView imageflechaizquierda1;
	private ImageView imageflechaderecha1;
	private CheckBox checkescribirtexto;
	/**
	 * Target of cargarimagen, which replaces its bitmap after each setting change.
	 */
	private ImageView imagefoto2;
	private ImageView imagentextoimagen;
	private ImageView imagecambiarcolortexto;
	private ImageView imagealinizq;
	private ImageView imagealincentro;
	private ImageView imagealinder;
	private ImageView imagentextbold;
	private ImageView imagentextitalic;
	private ImageView imagentextunder;
	private ImageView imagenvisitextoimagen;
	private ImageView imagecolorfondotextoimagen;
	private SeekBar seekbaralturatexto;
	private SeekBar seekbartamtexto;
	
	//Defininos las diferentes orientaciones del texto en la foto
	private int GRAV_LEFT=Gravity.LEFT;
	/**
	 * Stored through Definiciones.setalineaciontextofoto by the centre button, like the left and
	 * right values.
	 */
	private int GRAV_CENTER=Gravity.CENTER;
	private int GRAV_RIGHT=Gravity.RIGHT;
	
	//Definimos la carga de las preferencias
	SharedPreferences prefs;
	
	//Recogemos el estado antes de abrir esta actividad para restaurarlo si el usuario vuelve atrás
	private boolean estadoant=false;
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        // Must run before setContentView, because window features cannot be requested once the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        setContentView(R.layout.pantalla_editar2_texto); 
        
        //Recargamos las preferencias
        prefs =
		          getSharedPreferences("preferen", Context.MODE_PRIVATE);
        
        imageflechaizquierda1=(ImageView) findViewById(R.id.imageflechaizquierda1);
        imageflechaderecha1=(ImageView) findViewById(R.id.imageflechaderecha1);
        checkescribirtexto=(CheckBox) findViewById(R.id.checkescribirtexto);
        imagefoto2=(ImageView) findViewById(R.id.imagefoto2);
        imagentextoimagen=(ImageView) findViewById(R.id.imagentextoimagen);
        imagecambiarcolortexto=(ImageView) findViewById(R.id.imagecambiarcolortexto);
        imagealinizq=(ImageView) findViewById(R.id.imagealinizq);
        imagealincentro=(ImageView) findViewById(R.id.imagealincentro);
        imagealinder=(ImageView) findViewById(R.id.imagealinder);
        imagentextbold=(ImageView) findViewById(R.id.imagentextbold);
        imagentextitalic=(ImageView) findViewById(R.id.imagentextitalic);
        imagentextunder=(ImageView) findViewById(R.id.imagentextunder);
        imagenvisitextoimagen=(ImageView) findViewById(R.id.imagenvisitextoimagen);
        imagecolorfondotextoimagen=(ImageView) findViewById(R.id.imagecolorfondotextoimagen);
        seekbaralturatexto=(SeekBar) findViewById(R.id.seekbaralturatexto);
        seekbartamtexto=(SeekBar) findViewById(R.id.seekbartamtexto);
        
        // Taken before the checkbox listener is attached and before setChecked runs below, so it
        // records the state on entry rather than any change made on this screen.
        estadoant=Definiciones.gethaytextoenfoto();
        
        imageflechaizquierda1.setOnClickListener(new OnClickListener() {        	 
			public void onClick(View view) {
				// Only the on/off flag is put back here; text, colour, alignment, style and size
				// changes made on this screen stay in Definiciones.
				Definiciones.sethaytextoenfoto(estadoant);
				finish();
			}
		});
        
        imageflechaderecha1.setOnClickListener(new OnClickListener() {
			public void onClick(View view) { 
				// The intent carries no extras; the result code is what sets this exit apart from
				// the back arrow, which sets no result and so returns RESULT_CANCELED.
				Intent data=new Intent(Pantalla_Editar2_Texto.this,Pantalla_Editar2_Texto.class);
				setResult(RESULT_FIRST_USER, data);
				finish();
			}
		});
        
        imagentextoimagen.setOnClickListener(new OnClickListener() {
        	
			public void onClick(View view) {
				introducirtexto();
			}
		});
        
        imagecambiarcolortexto.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				cambiarcolortexto();
			}
		});
        
        imagealinizq.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				// Each alignment button stores a Gravity constant and redraws straight away, so
				// the preview shows the new alignment with no confirm step.
				Definiciones.setalineaciontextofoto(GRAV_LEFT);
				cargarimagen();
			}
		});
        
        imagealincentro.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				Definiciones.setalineaciontextofoto(GRAV_CENTER);
				cargarimagen();
			}
		});
        
        imagealinder.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				Definiciones.setalineaciontextofoto(GRAV_RIGHT);
				cargarimagen();
			}
		});
        
        imagentextbold.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				// The style setters take no argument, so what they change is decided inside
				// Definiciones; the redraw shows whatever state results.
				Definiciones.settextobold();
				cargarimagen();
			}
		});
        
        imagentextitalic.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				Definiciones.settextoitalic();
				cargarimagen();
			}
		});
        
        imagentextunder.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				Definiciones.settextosubra();
				cargarimagen();
			}
		});
        
        imagecolorfondotextoimagen.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				cambiarcolorfondo();			
			}
		});
        
        imagenvisitextoimagen.setOnClickListener(new OnClickListener() {			
			public void onClick(View view) {
				visibilidadfondotexto();			
			}
		});
        
        // Order matters: the flag is written first so that both the control toggling and the
        // redraw read the new value.
        checkescribirtexto.setOnCheckedChangeListener(new OnCheckedChangeListener() {			
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Definiciones.sethaytextoenfoto(isChecked);
				activarodesactivarbotones();
				cargarimagen();			
			}
		});
        
        // The listener is attached only after setProgress, so loading the stored height fires no
        // write-back or redraw.
        seekbaralturatexto.setMax(100);
        seekbaralturatexto.setProgress(Definiciones.getalturatexto());
        seekbaralturatexto.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {	
			}
			
			// fromUser is ignored, and each progress step while dragging rebuilds the whole
			// preview bitmap.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Definiciones.setalturatexto(progress);
				cargarimagen();
			}
		});
        
        // setMax comes before setProgress, so stored sizes up to 80 are kept; a stored 95 would
        // show as 80 but is not written back, because the listener is not yet attached.
        seekbartamtexto.setMax(80);
        seekbartamtexto.setProgress(Definiciones.gettamanotexto());
        seekbartamtexto.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {	
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Definiciones.settamanotexto(progress);
				cargarimagen();
			}
		});
        
        // The listener is already attached here, so if the state actually changes it fires, writes
        // the same flag back, toggles the controls and redraws. If the state does not change,
        // nothing fires, which is why the explicit calls follow.
        if (Definiciones.gethaytextoenfoto()) {
        	checkescribirtexto.setChecked(true);
		} else {
			checkescribirtexto.setChecked(false);
		}
        
        // Covers the case where setChecked above left the state unchanged and the listener did not
        // fire.
        activarodesactivarbotones();
        
        cargarimagen();
        
        cargarpublicidad();
        
        // Called after the preview and ad are set up, so the tutorial opens on top of a fully
        // built screen.
        cargarpantallatutorial();
        
        enviardatosanalytics(R.string.screenEditar2);
	}
	
	/**
	 * Nothing in this class writes tutorialeditar2mostrado, so the tutorial activity opens each
	 * time this screen is created until something else stores true under that key.
	 */
	private void cargarpantallatutorial() {
		boolean tutorialeditar2mostrado=prefs.getBoolean("tutorialeditar2mostrado", false);
    	if (!tutorialeditar2mostrado){
    		startActivity(new Intent(getApplicationContext(), Tutorial_Editar2.class));
    	}
	}

	/**
	 * setAlpha on View needs Honeycomb; the annotations quiet the lint check, and the runtime SDK
	 * test below guards the calls.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void activarodesactivarbotones() {
        if (checkescribirtexto.isChecked()) {
        	imagentextoimagen.setEnabled(true);
            imagecambiarcolortexto.setEnabled(true);
            imagenvisitextoimagen.setEnabled(true);
            imagealinizq.setEnabled(true);
            imagealincentro.setEnabled(true);
            imagealinder.setEnabled(true);
            imagentextbold.setEnabled(true);
            imagentextitalic.setEnabled(true);
            imagentextunder.setEnabled(true);
            imagecolorfondotextoimagen.setEnabled(true);
            seekbartamtexto.setEnabled(true);
            seekbaralturatexto.setEnabled(true);
            
            // Enabling applies on every version, but the matching full opacity is only set where
            // setAlpha exists.
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        	if (currentapiVersion>=android.os.Build.VERSION_CODES.HONEYCOMB){
        		imagentextoimagen.setAlpha(1f);
                imagecambiarcolortexto.setAlpha(1f);
                imagenvisitextoimagen.setAlpha(1f);
                imagealinizq.setAlpha(1f);
                imagealincentro.setAlpha(1f);
                imagealinder.setAlpha(1f);
                imagentextbold.setAlpha(1f);
                imagentextitalic.setAlpha(1f);
                imagentextunder.setAlpha(1f);
                imagecolorfondotextoimagen.setAlpha(1f);
                seekbartamtexto.setAlpha(1f);
                seekbaralturatexto.setAlpha(1f);      
        	}

		} else {
			imagentextoimagen.setEnabled(false);
            imagecambiarcolortexto.setEnabled(false);
            imagenvisitextoimagen.setEnabled(false);
            imagealinizq.setEnabled(false);
            imagealincentro.setEnabled(false);
            imagealinder.setEnabled(false);
            imagentextbold.setEnabled(false);
            imagentextitalic.setEnabled(false);
            imagentextunder.setEnabled(false);
            imagecolorfondotextoimagen.setEnabled(false);
            seekbartamtexto.setEnabled(false);
            seekbaralturatexto.setEnabled(false);
            
            // Disabled controls are dimmed to 0.6 opacity on Honeycomb and later; on older
            // versions they are only disabled, with no visual change.
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        	if (currentapiVersion>=android.os.Build.VERSION_CODES.HONEYCOMB){
        		imagentextoimagen.setAlpha(0.6f);
                imagecambiarcolortexto.setAlpha(0.6f);
                imagenvisitextoimagen.setAlpha(0.6f);
                imagealinizq.setAlpha(0.6f);
                imagealincentro.setAlpha(0.6f);
                imagealinder.setAlpha(0.6f);
                imagentextbold.setAlpha(0.6f);
                imagentextitalic.setAlpha(0.6f);
                imagentextunder.setAlpha(0.6f);
                imagecolorfondotextoimagen.setAlpha(0.6f);
                seekbartamtexto.setAlpha(0.6f);
                seekbaralturatexto.setAlpha(0.6f);      
        	}
            
		}                       
	}
	
	/**
	 * Takes the photo from the memory cache under Definiciones.nombrefoto2 and shows the bitmap
	 * returned by addwatermarktextoenfoto. Every setting change on this screen funnels through
	 * here.
	 */
	private void cargarimagen() {
		Bitmap bitmaptemp=Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto2);
		imagefoto2.setImageBitmap(Definiciones.addwatermarktextoenfoto(bitmaptemp));
	}
	
	/**
	 * Pre-fills an EditText with the current text. Only the positive button stores input;
	 * cancelling with back or an outside tap leaves the text unchanged.
	 */
	private void introducirtexto() {
		final EditText input = new EditText(Pantalla_Editar2_Texto.this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT,
		        android.view.ViewGroup.LayoutParams.FILL_PARENT);
		input.setLayoutParams(lp);
		input.setText(Definiciones.gettextoenfoto());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
		.setTitle(R.string.introduceuntexto)
		.setIcon(R.drawable.ic_launcher)
		.setView(input)
		.setCancelable(true)
		.setPositiveButton(R.string.aceptar,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
											
						// Hides the keyboard before dismissing, using the field's window token,
						// then saves the text and redraws.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
						Definiciones.settextoenfoto(input.getText().toString());
						dialog.dismiss();
						cargarimagen();
						
						}
				      }); 
		builder.create();
	    builder.show();
	    
	    //Para que abra directamente el teclado
	    InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
	    // SHOW_FORCED opens the keyboard right after the dialog appears, so the user can type at
	    // once without tapping the field.
	    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,0); 
	}
	
	private void cambiarcolortexto() {
		// The picker opens on the current text colour; the preview is only rebuilt when a colour
		// is chosen.
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Definiciones.getvalorcolorseleccionadotexto(),
	        new ColorPickerDialog.OnColorSelectedListener() {
	            @Override
	            public void onColorSelected(int color) {
	            	Definiciones.setvalorcolorseleccionadotexto(color);
	            	// The mask drops the alpha byte and %06X zero-pads. For example, 0xFF0000FF
	            	// becomes "#0000FF", and substring(1) then stores "0000FF" without the hash,
	            	// next to the int value.
	            	String valorcolorseleccionadotextohextemp=String.format("#%06X", (0xFFFFFF & Definiciones.getvalorcolorseleccionadotexto()));
	            	Definiciones.setvalorcolorseleccionadotextohex(valorcolorseleccionadotextohextemp.substring(1,valorcolorseleccionadotextohextemp.length()));
	            	cargarimagen();
	            }
	        });
	    colorPickerDialog.show();
	}
	 
	/**
	 * Builds a dialog with a 0–100 slider for background visibility. The slider only updates its
	 * label while moving, and the value is written to Definiciones only when the positive button
	 * is pressed.
	 */
	private void visibilidadfondotexto() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View Viewlayout = inflater.inflate(R.layout.pantalla_alert_visibilidad,(ViewGroup) findViewById(R.id.layout_alert));
		final TextView item1 = (TextView) Viewlayout.findViewById(R.id.txtItem1);
		 
		final SeekBar seek1=(SeekBar) Viewlayout.findViewById(R.id.seekBar1);
		seek1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {			
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {	
			}
			
			// Keeps the label in step with the slider, e.g. "<visibilidaddospuntos text> 42" at
			// progress 42.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				item1.setText(  getResources().getString(R.string.visibilidaddospuntos) +" "+ String.valueOf(progress));
			}
		});
		// The listener is already attached, so setProgress refreshes the label when the stored
		// value differs from 0. The explicit setText below covers a stored 0, where progress does
		// not change and no callback fires.
		seek1.setMax(100);
        seek1.setProgress(Definiciones.getvisibilidadfondotexto());
		item1.setText(  getResources().getString(R.string.visibilidaddospuntos) +" "+ String.valueOf(Definiciones.getvisibilidadfondotexto()));
		 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
			.setTitle(R.string.visibilidaddelfondo)
			.setIcon(R.drawable.ic_launcher)
			.setView(Viewlayout)
			.setCancelable(true);
		builder.setPositiveButton(R.string.aceptar,
			new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Reads the slider only at confirmation, so cancelling the dialog discards any
				// movement.
				Definiciones.setvisibilidadfondotexto(seek1.getProgress());
				dialog.dismiss();
				cargarimagen();
			}
		  });
		builder.create();
		builder.show();
	}
	
	
	private void cambiarcolorfondo() {
		// Same flow as cambiarcolortexto, but for the background colour: int and hex are both
		// stored before the redraw.
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, Definiciones.getvalorcolorseleccionadofondo(),
	        new ColorPickerDialog.OnColorSelectedListener() {
	            @Override
	            public void onColorSelected(int color) {
	            	Definiciones.setvalorcolorseleccionadofondo(color);
	            	String valorcolorseleccionadofondohextemp=String.format("#%06X", (0xFFFFFF & Definiciones.getvalorcolorseleccionadofondo()));
	            	Definiciones.setvalorcolorseleccionadofondohex(valorcolorseleccionadofondohextemp.substring(1,valorcolorseleccionadofondohextemp.length()));
	            	cargarimagen();
	            }
	        });
	    colorPickerDialog.show();
	}
	
	private void cargarpublicidad() {
		// Ads load only when the test-mode string resource is not exactly "true". Otherwise adView
		// stays null, which is why the lifecycle methods below check for null.
		if(!getString(R.string.mododepruebagoogleadmob).equals("true")) {
			//A partir de aquí cargamos la parte de publicidad
	        // Create an ad.
	        adView = new AdView(this);
	        // SMART_BANNER sizes the ad to the screen width; the ad is added to the mainAD layout
	        // before the request starts.
	        adView.setAdSize(AdSize.SMART_BANNER);
	        adView.setAdUnitId(MY_PUBLISHER_ID);
	
	        // Add the AdView to the view hierarchy.
	        LinearLayout layout = (LinearLayout) findViewById(R.id.mainAD);
	        layout.addView(adView);
	
	        // Create an ad request.
	        AdRequest adRequest = new AdRequest.Builder().build();
	
	        // Start loading the ad in the background.
	        adView.loadAd(adRequest);	
		}
    }
	
	@Override
	public void onPause() {
		// The ad is paused before the activity pauses and resumed after it resumes, so the ad
		// lifecycle nests inside the activity's.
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
		// Released before super.onDestroy so the ad stops work while the activity is still intact.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Resolves the string resource as the screen name, sets it on the app-level tracker from the
	 * application class, and sends one app-view hit. The name stays set on that tracker for later
	 * hits.
	 */
	private void enviardatosanalytics(int pathId) {
        String path=getString(pathId);
        Tracker t = ((InstaSquarePos) getApplication()).getTracker(InstaSquarePos.TrackerName.APP_TRACKER);
        t.setScreenName(path);
        t.send(new HitBuilders.AppViewBuilder().build());
    }
	
}
