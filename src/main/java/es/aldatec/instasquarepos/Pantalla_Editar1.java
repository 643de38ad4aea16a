/*
 * Turns one cached photo into a square picture by filling the space around it with a solid colour,
 * a chosen background image or a blurred copy of itself, then passes the result on to the save and
 * share screen. The unframed photo is read from the Definiciones memory cache under nombrefoto,
 * and ponerbordecolor builds the framed picture according to tipofondosolido, shows it and stores
 * it under nombrefoto2. The crop, text and background picker screens report back through
 * onActivityResult, which reloads the photo or switches the fill mode. Mode, colour, background
 * number and the preview view are static, so they outlive a single activity instance, and onCreate
 * resets mode and colour each time.
 */
package es.aldatec.instasquarepos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.chiralcode.colorpicker.ColorPickerDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Editing screen for the photo's square frame; every edit ends in ponerbordecolor, which redraws
 * the preview from bitmaporiginal.
 */
@SuppressLint("NewApi")
public class Pantalla_Editar1 extends Activity {

	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them to decide what
	 * to reload.
	 */
	private static final int CUT_PHOTO=0;
    private static final int TEXT_PHOTO=1;
	private static final int CAMBIAR_FONDO=2;
	/**
	 * Static so that the static cambiartamanoimageview can reach it; it is the only preview of the
	 * framed picture.
	 */
	private static ImageView imagefoto1;
	private LinearLayout linearbotonbluraceptar,linearbotonblurrechazar,linearinferioraceptarblur;
	private HorizontalScrollView horizontalbarrainferior;
	/**
	 * Radius handed to the blur intrinsic; the seek bar handler keeps it between 1 and 25,
	 * starting at 7.
	 */
	private int BLUR_RADIUS=7;
	private SeekBar seekblur;
	/**
	 * Fill colour used by fill mode 0.
	 */
	private static int valorcolorseleccionado=Color.WHITE;
	private static boolean esfondosolido=true;
	/**
	 * Fill mode: 0 solid colour, 1 background image, 2 blur; it picks the branch in
	 * ponerbordecolor and the analytics label in mensajeaviso2.
	 */
	private static int tipofondosolido=0;
	/**
	 * Background number, taken as-is from the background picker's result code.
	 */
	private static int numfondonosolido=0;
	/**
	 * Unframed photo; rotation replaces it and also writes it back to the cache.
	 */
	private Bitmap bitmaporiginal;
	private ImageView imageflechaizquierda1,imageflechaderecha1,imagecambiarcolor,imagenrecortarimagen,imagentextoimagen,imagegirarimagen,imageposicionarimagen;
	private ScrollView scrollpantallaeditar1;
	Uri uritemp;
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * Blurred square kept only when the blur is accepted or rebuilt on reload; fusionarblur reads
	 * it in mode 2.
	 */
	private Bitmap bitmapblur=null;
	List<Item_Boton_SelFondo> rowItemsMenuSelFondo;
	AdView adView;
	/**
	 * The blur works on a copy scaled by this factor on each side, so a 1000x1000 square is
	 * blurred at 400x400, with far fewer pixels to process.
	 */
	private static final float BITMAP_SCALE = 0.4f;    // Factor de escala para el blur (valores entre 0..1)


    // Definir el ID del editor de anuncios a tu cuenta de AdMob.
    public static final String MY_PUBLISHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pantalla_editar1);
        
        prefs = getSharedPreferences("preferen",MODE_PRIVATE);
        editor = prefs.edit();
        
        // Key written by cambiarcolor; the value is replaced again near the end of onCreate.
        valorcolorseleccionado=prefs.getInt("valorcolorseleccionado", Color.BLACK);
        
        imageflechaizquierda1 = (ImageView) findViewById(R.id.imageflechaizquierda1);
        imageflechaderecha1 = (ImageView) findViewById(R.id.imageflechaderecha1);
        imagefoto1 = (ImageView) findViewById(R.id.imagefoto1);
        imagecambiarcolor = (ImageView) findViewById(R.id.imagecambiarcolor);
        imagenrecortarimagen = (ImageView) findViewById(R.id.imagenrecortarimagen);
        imagentextoimagen = (ImageView) findViewById(R.id.imagentextoimagen);
        imagegirarimagen = (ImageView) findViewById(R.id.imagegirarimagen);
        imageposicionarimagen = (ImageView) findViewById(R.id.imageposicionarimagen);
        scrollpantallaeditar1 = (ScrollView) findViewById(R.id.scrollpantallaeditar1);
		horizontalbarrainferior = (HorizontalScrollView) findViewById(R.id.horizontalbarrainferior);
		seekblur = (SeekBar) findViewById(R.id.seekblur);
		linearinferioraceptarblur = (LinearLayout) findViewById(R.id.linearinferioraceptarblur);
		linearbotonblurrechazar = (LinearLayout) findViewById(R.id.linearbotonblurrechazar);
		linearbotonbluraceptar = (LinearLayout) findViewById(R.id.linearbotonbluraceptar);
        
        
        // The left arrow and the back key both lead to the same leave-and-discard confirmation.
        imageflechaizquierda1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mensajeaviso1();				
			}
		});
        
        imageflechaderecha1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mensajeaviso2();				
			}
		});
        
        imagecambiarcolor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menucambiarfondo();
			}
		});

        imagenrecortarimagen.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Photo index 0 goes to the crop screen; a result of 1 makes onActivityResult
                // reload the cached photo.
                Intent i = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
                i.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 0);
                startActivityForResult(i, CUT_PHOTO);

            }
        });
         
        imagentextoimagen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enviardatosanalyticsEvents(R.string.categoriabotonpulsadoeditar1, R.string.eventTexto, R.string.eventTexto);
				Intent i1 = new Intent(getApplicationContext(), Pantalla_Editar2_Texto.class);
				startActivityForResult(i1, TEXT_PHOTO);

			}
		});
         
        imagegirarimagen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				girarimagen();
			}
		});


        imageposicionarimagen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
			// Started with startActivity, so this screen sends nothing back to onActivityResult.
			enviardatosanalyticsEvents(R.string.categoriabotonpulsadoeditar1, R.string.eventUbicación, R.string.eventUbicación);
			Intent i2 = new Intent(getApplicationContext(), PantallaFlotante_PosicionarImagen.class);
			startActivity(i2);    
            }
        });
        
        // The seek bar range 0..25 matches the blur intrinsic's largest radius.
        seekblur.setMax(25);
        seekblur.setProgress(BLUR_RADIUS);
        
        seekblur.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {	}
			
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {	}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progreso, boolean esdeusuario) {
                // A radius of 0 is not accepted by the blur intrinsic, so 0 is raised to 1.
                if(progreso==0)
                {
                    BLUR_RADIUS=1;
                }
                else
                {
                    BLUR_RADIUS=progreso;
                }

                // Each move draws a new preview blur, but the returned bitmap is not stored in the
                // field.
                ponerfondoblur(bitmaporiginal);
			}
		});
        
        // Rejecting the blur falls back to solid mode 0, brings back the bottom bar and arrow and
        // redraws.
        linearbotonblurrechazar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipofondosolido=0;
				horizontalbarrainferior.setVisibility(View.VISIBLE);
				linearinferioraceptarblur.setVisibility(View.INVISIBLE);
				imageflechaderecha1.setVisibility(View.VISIBLE);
				seekblur.setVisibility(View.INVISIBLE);
				ponerbordecolor(bitmaporiginal);
			}
		});
        
        linearbotonbluraceptar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mode 2 is set and the blur stored in the field before ponerbordecolor runs,
				// because its blur branch reads that field through fusionarblur.
				tipofondosolido=2;
				horizontalbarrainferior.setVisibility(View.VISIBLE);
				linearinferioraceptarblur.setVisibility(View.INVISIBLE);
				imageflechaderecha1.setVisibility(View.VISIBLE);
				seekblur.setVisibility(View.INVISIBLE);
                bitmapblur = ponerfondoblur(bitmaporiginal);
				ponerbordecolor(bitmaporiginal);
			}
		});
        
        // Static state outlives earlier instances, so each new screen starts in solid mode.
        tipofondosolido=0;
        valorcolorseleccionado=Color.WHITE;
        // The start colour comes from the collage definitions as a hex string, prefixed with '#'
        // for Color.parseColor.
        valorcolorseleccionado=Color.parseColor("#"+DefinicionesCollages.getnumcolorfondohex());

        // The photo is drawn first; the ad banner, the tutorial screen and the analytics screen
        // view follow.
        cargarimagen();
        cargarpublicidad();
        cargarpantallatutorial();
        
        enviardatosanalytics(R.string.screenEditar1);

    }
    
    /**
     * Sets the preview to a centred square of valcam pixels per side.
     */
    private static void cambiartamanoimageview(int valcam)
    {
    	LinearLayout.LayoutParams layoutimagen=new LinearLayout.LayoutParams(valcam,valcam);
    	layoutimagen.gravity=Gravity.CENTER;
    	imagefoto1.setLayoutParams(layoutimagen);
    }

    private void cargarpantallatutorial()
	{
		// The tutorial opens while the flag is false; this method never sets the flag.
		boolean mensajemostrado=prefs.getBoolean("tutorialeditar1mostrado", false);
		
		if(!mensajemostrado)
		{
			Intent in = new Intent(getApplicationContext(), Tutorial_Editar1.class);
			startActivity(in);
		}
	}
    
    @Override
    public void onResume() {
        super.onResume();
        
        if (adView != null){
      	  adView.resume();
      	}
        
    }
    
    private void cargarimagen()
    {
        try {
            // Whatever the cache holds under nombrefoto becomes the base for every later edit.
            bitmaporiginal = Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto);
            // An accepted blur is made again from the reloaded photo, which may be turned or cropped.
            if (tipofondosolido == 2) bitmapblur = ponerfondoblur(bitmaporiginal);
            ponerbordecolor(bitmaporiginal);
		
		}catch (OutOfMemoryError ex){
			System.gc();
			faltamemoria();
		}
    }
    
    /**
     * Not cancelable; its single button deletes every photo and collage, broadcasts the restart
     * action and closes this screen.
     */
    private void faltamemoria() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(Pantalla_Editar1.this);
        builder.setTitle(R.string.error)
        	.setIcon(R.drawable.ic_dialog_alert_holo_light)
        	.setMessage(R.string.nohaymemoria)
        	.setCancelable(false)
        	.setPositiveButton(R.string.aceptar,
        			new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int id) {
                            Definiciones.borrartodasfotos();
                            DefinicionesCollages.borrartodoscollages();
        					dialog.dismiss();
        					
        					Intent broadcastIntent = new Intent();
	        				broadcastIntent.setAction(MainActivity.ACTION_REINICIAR_APP);
                            sendBroadcast(broadcastIntent);
                            
                            finish();
        					
        				}
        			});
        builder.create();
        builder.show();		
	}
    
    /**
     * Builds the framed picture for the current mode, shows it and caches it under nombrefoto2.
     */
    public void ponerbordecolor(Bitmap bitmap){

        Bitmap bitmapchange2=null;
        switch (tipofondosolido)
        {
            case 0:
                int radio1=0;
                int radio2=0;

                // Padding goes to the short side: radio1 adds height, radio2 adds width. An
                // 800x600 photo gives radio1 200, radio2 0, so an 800x800 canvas; a square photo
                // gets no padding.
                if(bitmap.getWidth()==bitmap.getHeight())
                {
                }
                else
                if(bitmap.getWidth()>bitmap.getHeight())
                {
                    radio1=bitmap.getWidth()-bitmap.getHeight();
                    radio2=0;
                }
                else
                {
                    radio1=0;
                    radio2=bitmap.getHeight()-bitmap.getWidth();
                }

                bitmapchange2 = Bitmap.createBitmap(bitmap.getWidth()+radio2, bitmap.getHeight()+radio1, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapchange2);
                canvas.drawColor(valorcolorseleccionado);
                // Half the padding offsets the photo to centre it; the 800x600 example is drawn at
                // (0, 100), and an odd difference such as 201 leaves the extra pixel on the far
                // side.
                canvas.drawBitmap(bitmap,radio2/2, radio1/2, new Paint(Paint.FILTER_BITMAP_FLAG));
                break;

            case 1:
                bitmapchange2=ponerfondonosolido(bitmap);
                break;

            case 2:
                bitmapchange2=fusionarblur();

                break;
        }

        // Only the shown bitmap gets the text watermark; the cache keeps bitmapchange2 without it.
        if (Definiciones.gethaytextoenfoto())
        {
            imagefoto1.setImageBitmap(Definiciones.addwatermarktextoenfoto(bitmapchange2));
        }
        else
        {
            imagefoto1.setImageBitmap(bitmapchange2);
        }
        Definiciones.addBitmapToMemoryCache(Definiciones.nombrefoto2, bitmapchange2);


    }

    private Bitmap ponerfondonosolido(Bitmap bitmap2)
    {
        // Passes the stored background number along with the photo.
        return DefinicionesCollages.getimagenconfondonosolido(Pantalla_Editar1.this, bitmap2, numfondonosolido);
    }


    private void cambiarcolor()
	{
		// The picker opens on the current colour; a chosen colour is saved under the key onCreate
		// reads and the frame is redrawn.
		ColorPickerDialog colorpicker = new ColorPickerDialog(this, valorcolorseleccionado, new ColorPickerDialog.OnColorSelectedListener() {
			
			@Override
			public void onColorSelected(int color) {
				valorcolorseleccionado=color;
				editor.putInt("valorcolorseleccionado", valorcolorseleccionado);
				editor.commit();
				ponerbordecolor(bitmaporiginal);
				
			}
			});
			colorpicker.show();
		
	}
    /**
     * Rotates the photo 90 degrees clockwise and reloads through the normal path.
     */
    private void girarimagen()
    {
        Matrix matrix1=new Matrix();
        matrix1.postRotate(90f);

        //Se rota a la vez la imagen original.
        bitmaporiginal=Bitmap.createBitmap(bitmaporiginal, 0, 0, bitmaporiginal.getWidth(), bitmaporiginal.getHeight(), matrix1, true);
        // cargarimagen reads the photo from the cache, so without this write the rotation would be
        // lost on reload.
        Definiciones.addBitmapToMemoryCache(Definiciones.nombrefoto, bitmaporiginal);

        cargarimagen();
    }

    /**
     * Saves the bitmap to the device's media store and returns the URI string it hands back,
     * parsed.
     */
    public Uri getImageUri(Bitmap inImage) {

    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    	inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
    	String path = MediaStore.Images.Media.insertImage(getContentResolver(), inImage, null, null);
    	return Uri.parse(path);
    	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
      
        switch(requestCode) {
	        // A result of 1 means the cached photo changed and must be reloaded and redrawn.
	        case CUT_PHOTO:
	            if(resultCode == 1){
	                cargarimagen();
	            }
	            break;

	        case TEXT_PHOTO:
	            if(resultCode == 1){
	                cargarimagen();
	            }

	            break;
	            
	        case CAMBIAR_FONDO:
	        	// Result code 0 means no background was picked; any other code is taken as the
	        	// background number and switches to mode 1.
	        	if(resultCode!=0)
	        	{
		        	tipofondosolido=1;
					horizontalbarrainferior.setVisibility(View.VISIBLE);
					linearinferioraceptarblur.setVisibility(View.INVISIBLE);
					imageflechaderecha1.setVisibility(View.VISIBLE);
					seekblur.setVisibility(View.INVISIBLE);
					numfondonosolido=resultCode;
					ponerbordecolor(bitmaporiginal);
	        	}
	            break;
            }
    }
    
    /**
     * Back asks for confirmation instead of closing straight away.
     */
    @Override
    public void onBackPressed() {
    	mensajeaviso1();
    }

    /**
     * Not cancelable: leaving deletes every photo and closes the screen, while Cancel does
     * nothing.
     */
    private void mensajeaviso1() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(Pantalla_Editar1.this);
        builder.setTitle(R.string.estasseguropregunta)
        	.setIcon(R.drawable.ic_launcher)
        	.setCancelable(false)
        	.setPositiveButton(R.string.salir,
        			new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int id) {
                            Definiciones.borrartodasfotos();
        					finish();
        				}
        			}
        	).setNegativeButton(R.string.cancelar,
        			new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int id) {
        				}
        			});
        builder.create();
        builder.show();		
	}
    
    /**
     * Confirms finishing the edit; the cached source photo and original are dropped, while the
     * framed result under nombrefoto2 stays for the next screen.
     */
    private void mensajeaviso2() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(Pantalla_Editar1.this);
        builder.setTitle(R.string.estasseguropregunta)
        	.setIcon(R.drawable.ic_launcher)
        	.setMessage(R.string.yanosepodramodificar)
        	.setCancelable(true)
        	.setPositiveButton(R.string.continuar,
        			new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int id) {
                            Definiciones.delBitmapFromMemCache(Definiciones.nombrefoto);
                            Definiciones.delBitmapFromMemCache(Definiciones.nombrefotoori);
                            String nombrefondo="";
                            switch (tipofondosolido)
                            {
                                case 0:
                                    nombrefondo=getString(R.string.fondosolido);
                                    break;
                                case 1:
                                    // In mode 1 the label is the background string plus its
                                    // number, for example background 3 gives the string followed
                                    // by " 3".
                                    nombrefondo=getString(R.string.fondon)+" "+numfondonosolido;
                                    break;
                                case 2:
                                    nombrefondo=getString(R.string.fondoblur);
                                    break;
                            }
                            enviardatosanalyticsEvents2(R.string.fondodefinitivo, nombrefondo,nombrefondo);

        					// This screen closes and the save and share screen opens in its place.
        					finish();
        					Intent i1 = new Intent(getApplicationContext(), Pantalla_GuardarCompartirImagen.class);
        					startActivity(i1);
        				}
        			}
        	).setNegativeButton(R.string.cancelar,
        			new DialogInterface.OnClickListener() {
        				public void onClick(DialogInterface dialog, int id) {
        				}
        			});
        builder.create();
        builder.show();		
	}
    
    private void cargarpublicidad()
	{
		// The banner is built only when the test mode string is not "true"; otherwise adView stays
		// null, which is why the lifecycle methods check it.
		if(!getString(R.string.mododepruebagoogleadmob).equals("true"))
		{
		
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
      // The banner is paused before the activity and destroyed before super.onDestroy.
      if (adView != null) {
    	  adView.pause();
    	  }
      super.onPause();
    }

    @Override
    public void onDestroy() {
      if (adView != null) {
    	  adView.destroy();
    	  }
      super.onDestroy();
    }
    
    /**
     * Background menu whose three entries are handled by position: 0 colour, 1 background picker,
     * 2 blur.
     */
    private void menucambiarfondo(){

		rowItemsMenuSelFondo = new ArrayList<Item_Boton_SelFondo>();

		Item_Boton_SelFondo itemstick2 = new Item_Boton_SelFondo(R.drawable.boton_cambiar_color);
		rowItemsMenuSelFondo.add(itemstick2);
		Item_Boton_SelFondo itemstick21 = new Item_Boton_SelFondo(R.drawable.ic_selfondo);
		rowItemsMenuSelFondo.add(itemstick21);
		Item_Boton_SelFondo itemstick22 = new Item_Boton_SelFondo(R.drawable.ic_desenfoque);
		rowItemsMenuSelFondo.add(itemstick22);

		Custom_List_MenuSelFondo adapter = new Custom_List_MenuSelFondo(Pantalla_Editar1.this,R.layout.pantalla_editar1, rowItemsMenuSelFondo);

		AlertDialog.Builder builder = new AlertDialog.Builder(Pantalla_Editar1.this);
		builder.setTitle(R.string.fondodospuntos);

		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				
				switch (item)
				{
				case 0:
                    tipofondosolido = 0;
                    horizontalbarrainferior.setVisibility(View.VISIBLE);
                    linearinferioraceptarblur.setVisibility(View.INVISIBLE);
                    imageflechaderecha1.setVisibility(View.VISIBLE);
                    seekblur.setVisibility(View.INVISIBLE);
                    // The colour dialog does not block: the frame is redrawn at once with the
                    // current colour and again from the picker's callback once a colour is chosen.
                    cambiarcolor();
                    ponerbordecolor(bitmaporiginal);
                    break;
				case 1:
					Intent i = new Intent(getApplicationContext(), Pantalla_SelFondo.class);
					startActivityForResult(i, CAMBIAR_FONDO);
					break;
					
				case 2:
					// Blur edit mode hides the bottom bar and right arrow and shows the seek bar
					// and the accept and reject buttons; the mode itself changes only on accept.
					horizontalbarrainferior.setVisibility(View.INVISIBLE);
					linearinferioraceptarblur.setVisibility(View.VISIBLE);
					imageflechaderecha1.setVisibility(View.INVISIBLE);
					seekblur.setVisibility(View.VISIBLE);
                    ponerfondoblur(bitmaporiginal);
					break;
					
				}


			}
		}).setNegativeButton(R.string.cancelar,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();

		alert.show();

	}

    /**
     * Only shows a preview, because the local bitmapblur hides the field of the same name. The
     * field is only written when the blur is accepted, or made again for a reloaded photo in
     * cargarimagen, and fusionarblur reads that field.
     */
    private Bitmap ponerfondoblur(Bitmap bitmapori)
    {
        // The blur is made from a centred square crop, not from the padded frame.
        Bitmap dstBmp=bitmapcuadrado(bitmapori);
        Bitmap bitmapblur=convertirblur(Pantalla_Editar1.this, dstBmp);
        imagefoto1.setImageBitmap(bitmapblur);
        return bitmapblur;
    }

    /**
     * Crops the centre square whose side is the shorter edge. An 800x600 photo starts at x = 400 -
     * 300 = 100 and yields 600x600; a 600x800 one starts at y = 100.
     */
    private Bitmap bitmapcuadrado(Bitmap srcBmp)
    {
        Bitmap dstBmp;

        if (srcBmp.getWidth() >= srcBmp.getHeight()){

            dstBmp = Bitmap.createBitmap(
                    srcBmp,
                    srcBmp.getWidth()/2 - srcBmp.getHeight()/2,
                    0,
                    srcBmp.getHeight(),
                    srcBmp.getHeight()
            );

        }else{

            dstBmp = Bitmap.createBitmap(
                    srcBmp,
                    0,
                    srcBmp.getHeight()/2 - srcBmp.getWidth()/2,
                    srcBmp.getWidth(),
                    srcBmp.getWidth()
            );
        }
        return dstBmp;
    }

    /**
     * Scales the image down, blurs it with the RenderScript blur intrinsic and returns it at the
     * reduced size.
     */
    public Bitmap convertirblur(Context context, Bitmap image) {

        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        // Unfiltered scaling to BITMAP_SCALE of each side.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);

        // Se crea una imagen auxiliar para que soporte ser modificada
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);


        // A fresh RenderScript context is made and destroyed on every call, so each seek bar move
        // pays that cost.
        RenderScript rs = RenderScript.create(context);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        theIntrinsic.setRadius(BLUR_RADIUS); //Definimos el radio de borroso que vamos a aplicar (1 - 25)
        theIntrinsic.setInput(tmpIn); // Cogemos nuestra imagen de entrada
        theIntrinsic.forEach(tmpOut); // Le aplicamos el blur y lo almacenamos en la salida

        tmpOut.copyTo(outputBitmap); // Almacenamos el contenido de salida en el "bitmap"
        // The allocations, the script and the context are released before returning; only
        // outputBitmap is kept.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;

    }

    private Bitmap fusionarblur()
    {
        // Combines the unframed photo with the stored blurred square, so bitmapblur has to be
        // filled before mode 2 is drawn.
        return DefinicionesCollages.getimagenfusionarblur(Pantalla_Editar1.this, bitmaporiginal, bitmapblur);
    }

	private void enviardatosanalytics(int pathId)
	{
	    // Sends one screen view named by the given string resource to the app's tracker.
	    String path = getString(pathId);
	    // Get tracker.
	    Tracker t = ((InstaSquarePos) getApplication()).getTracker(InstaSquarePos.TrackerName.APP_TRACKER);
	    // Set screen name.
	    t.setScreenName(path);
	    // Send a screen view.
	    t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Sends one event whose category, action and label are all string resources.
	 */
	private void enviardatosanalyticsEvents(int nomCategory,int nomAction, int nomEtiqueta)
	{
	    String category = getString(nomCategory);
	    String action = getString(nomAction);
	    String label = getString(nomEtiqueta);

	    // Get tracker.
	    Tracker t = ((InstaSquarePos) getApplication()).getTracker(
	        InstaSquarePos.TrackerName.APP_TRACKER);

	    // Build and send an Event.
	    t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}

    /**
     * Same event as above, but action and label are given as text, such as the background name
     * built in mensajeaviso2.
     */
    private void enviardatosanalyticsEvents2(int nomCategory,String nomAction, String nomEtiqueta)
    {
        String category = getString(nomCategory);
        String action = nomAction;
        String label = nomEtiqueta;

        // Get tracker.
        Tracker t = ((InstaSquarePos) getApplication()).getTracker(
                InstaSquarePos.TrackerName.APP_TRACKER);

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

}
