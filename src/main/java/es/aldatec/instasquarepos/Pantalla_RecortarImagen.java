package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import es.aldatec.cropimage.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class Pantalla_RecortarImagen extends Activity {

	private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;
	AdView adView;
	public static final String MY_PUBLISHER_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	Bitmap bitmaptemp;

	private int numfoto=0;
	private int tiponuevooeditar=1;
	private int numcollage=1;
	CropImageView cropImageView;
	private ImageView imageflechaizquierda1;
	private ImageView imageflechaderecha1;
	private ImageView imagerestaurar;
	private ImageView imagegirarimagen;
	private TextView textvreslibre;
	private TextView textvres1a1;
	private TextView textvres2a1;
	private TextView textvres1a2;
	private TextView textvres4a3;
	private TextView textvres16a9;
	private HorizontalScrollView horizontalbarrainferior;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws when the window
		// is built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_recortarimagen);		

		// Obtener el id de la foto a recortar
		Bundle extra = getIntent().getExtras();
		// A value of 0 means the photo comes from the cover screen, and values 1 to 9 pick a
		// collage slot. NUEVOOEDITAR and NUMCOLLAGE are read only for collage slots, so a cover
		// photo keeps tiponuevooeditar 1 and numcollage 1.
		numfoto = extra.getInt("es.aldatec.instasquarepos.NUMFOTOREC");
		
		if (numfoto!=0){
			// Obtener si es una foto nueva de la pantalla portada o es una foto de un collage existente y se busca editarla
			tiponuevooeditar = extra.getInt("es.aldatec.instasquarepos.NUEVOOEDITAR");
			// Obtener el id del collage a que pertenece la foto
			numcollage = extra.getInt("es.aldatec.instasquarepos.NUMCOLLAGE");
		}
		
		//Objetos de la tabla de abajo
		cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		horizontalbarrainferior = (HorizontalScrollView) findViewById(R.id.horizontalbarrainferior);
		textvreslibre = (TextView) findViewById(R.id.textvreslibre);
		textvres1a1 = (TextView) findViewById(R.id.textvres1a1);
		textvres2a1 = (TextView) findViewById(R.id.textvres2a1);
		textvres1a2 = (TextView) findViewById(R.id.textvres1a2);
		textvres4a3 = (TextView) findViewById(R.id.textvres4a3);
		textvres16a9 = (TextView) findViewById(R.id.textvres16a9);		
		
		//Objetos de la tabla de arriba  
		imageflechaizquierda1 = (ImageView) findViewById(R.id.imageflechaizquierda1);
		imageflechaderecha1 = (ImageView) findViewById(R.id.imageflechaderecha1);		
		imagerestaurar = (ImageView) findViewById(R.id.imagerestaurar);
		imagegirarimagen = (ImageView) findViewById(R.id.imagegirarimagen);
		
		// FLECHA IZQUIERDA PARA CANCELAR EL RECORTADO				
		imageflechaizquierda1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cerrarrecortarimagen();
	        }
	    });

		// FLECHA DERECHA PARA CONFIRMAR EL RECORTADO
		imageflechaderecha1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				guardarimagen();
	        }
	    });	 
		
		// BOTON PARA RESTAURAR LA IMAGEN
		imagerestaurar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				restaurarimagen();					
	        }
	    });			
		
		// BOTON PARA GIRAR LA IMAGEN 90 GRADOS
		imagegirarimagen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				girarimagen();					
	        }
	    });			
		
		// TEXTOS DE LA BARRA INFERIOR
		textvreslibre.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Free mode only turns off the fixed ratio. The last ratio values stay set and
				// come back when fixing is turned on again.
				cambiarbotonsel(1);
				cropImageView.setFixedAspectRatio(false);
	        }
	    });	
		
		// TEXTOS DE LA BARRA INFERIOR
		textvres1a1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cambiarbotonsel(2);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 1);
	        }
	    });
		
		// TEXTOS DE LA BARRA INFERIOR
		textvres2a1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cambiarbotonsel(3);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 1);
	        }
	    });		

		// TEXTOS DE LA BARRA INFERIOR
		textvres1a2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cambiarbotonsel(4);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 2);
	        }
	    });			

		// TEXTOS DE LA BARRA INFERIOR
		textvres4a3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cambiarbotonsel(5);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 3);
	        }
	    });			

		// TEXTOS DE LA BARRA INFERIOR
		textvres16a9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				cambiarbotonsel(6);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(16, 9);
	        }
	    });					
		
		//Se marca el estado inicial de los botones de aspectos al libre
		cambiarbotonsel(1);
		
		//Se marca un ratio que no se usara nunca
		cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES, DEFAULT_ASPECT_RATIO_VALUES);
		
		//Cargar Imagen de la memoria cacheada
		cargarimagenmem();
		
		//Cargar publicidad
		cargarpublicidad();		
	}
	
    /**
     * Highlights the button for the selected ratio and resets the other five to the normal border.
     * Values 1 to 6 follow the order free, 1:1, 2:1, 1:2, 4:3, 16:9, and any other value changes
     * nothing.
     */
    private void  cambiarbotonsel(int numaspectoselec){
    	switch (numaspectoselec) {
		case 1:
			textvreslibre.setBackgroundResource(R.drawable.borde_azul_estado2);
			textvres1a1.setBackgroundResource(R.drawable.borde_azul);
			textvres2a1.setBackgroundResource(R.drawable.borde_azul);
			textvres1a2.setBackgroundResource(R.drawable.borde_azul);
			textvres4a3.setBackgroundResource(R.drawable.borde_azul);
			textvres16a9.setBackgroundResource(R.drawable.borde_azul);
			break;
		case 2:			
			textvreslibre.setBackgroundResource(R.drawable.borde_azul);
			textvres1a1.setBackgroundResource(R.drawable.borde_azul_estado2);
			textvres2a1.setBackgroundResource(R.drawable.borde_azul);
			textvres1a2.setBackgroundResource(R.drawable.borde_azul);
			textvres4a3.setBackgroundResource(R.drawable.borde_azul);
			textvres16a9.setBackgroundResource(R.drawable.borde_azul);
			break;
		case 3:
			textvreslibre.setBackgroundResource(R.drawable.borde_azul);
			textvres1a1.setBackgroundResource(R.drawable.borde_azul);
			textvres2a1.setBackgroundResource(R.drawable.borde_azul_estado2);
			textvres1a2.setBackgroundResource(R.drawable.borde_azul);
			textvres4a3.setBackgroundResource(R.drawable.borde_azul);
			textvres16a9.setBackgroundResource(R.drawable.borde_azul);
			break;
		case 4:	
			textvreslibre.setBackgroundResource(R.drawable.borde_azul);
			textvres1a1.setBackgroundResource(R.drawable.borde_azul);
			textvres2a1.setBackgroundResource(R.drawable.borde_azul);
			textvres1a2.setBackgroundResource(R.drawable.borde_azul_estado2);
			textvres4a3.setBackgroundResource(R.drawable.borde_azul);
			textvres16a9.setBackgroundResource(R.drawable.borde_azul);
			break;
		case 5:
			textvreslibre.setBackgroundResource(R.drawable.borde_azul);
			textvres1a1.setBackgroundResource(R.drawable.borde_azul);
			textvres2a1.setBackgroundResource(R.drawable.borde_azul);
			textvres1a2.setBackgroundResource(R.drawable.borde_azul);
			textvres4a3.setBackgroundResource(R.drawable.borde_azul_estado2);
			textvres16a9.setBackgroundResource(R.drawable.borde_azul);
			break;
		case 6:			
			textvreslibre.setBackgroundResource(R.drawable.borde_azul);
			textvres1a1.setBackgroundResource(R.drawable.borde_azul);
			textvres2a1.setBackgroundResource(R.drawable.borde_azul);
			textvres1a2.setBackgroundResource(R.drawable.borde_azul);
			textvres4a3.setBackgroundResource(R.drawable.borde_azul);
			textvres16a9.setBackgroundResource(R.drawable.borde_azul_estado2);
			break;
		}
    }
    
    /**
     * Loads the working image into the crop view and sets the crop mode for its slot. The ratio
     * bar is hidden unless the crop is free. For numfoto outside 0 to 9 no case matches, so
     * bitmaptemp keeps its previous value.
     */
    private void cargarimagenmem(){
    	//Ocultar la barra horizontal por defecto
    	horizontalbarrainferior.setVisibility(View.GONE);
    	
    	//Obtener imagen dependiendo si es un collage o una foto de la portada
    	switch(numfoto){
	    	case 0:
	    		horizontalbarrainferior.setVisibility(View.VISIBLE);
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(Definiciones.nombrefoto);
				cropImageView.setFixedAspectRatio(false);
	    		break;
	    	case 1:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage1edit);
	    		// An X ratio of 0 for slot 1 means a free crop. Only then is the ratio bar shown,
	    		// so the user cannot change a fixed ratio.
	    		if (DefinicionesCollages.getRatioXCuadro(numcollage, numfoto)==0){
	    			cropImageView.setFixedAspectRatio(false);	    			
	    			horizontalbarrainferior.setVisibility(View.VISIBLE);
	    		}else{
					cropImageView.setFixedAspectRatio(true);
					cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));    		
	    		}
			    break;
	    	case 2:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage2edit);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
	    	case 3:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage3edit);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
	    	case 4:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage4edit);
				cropImageView.setFixedAspectRatio(true);				
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
	    	case 5:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage5edit);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
	    	case 6:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage6edit);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
	    	case 7:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage7edit);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
	    	case 8:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage8edit);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
	    	case 9:
	    		bitmaptemp=Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage9edit);
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(DefinicionesCollages.getRatioXCuadro(numcollage, numfoto), DefinicionesCollages.getRatioYCuadro(numcollage, numfoto));
	    		break;
    	}

		// Definir que la imagen cargada en memoria se trate solo para mostrar una calidad menor
		bitmaptemp = Definiciones.getResizedBitmap(bitmaptemp,Definiciones.getresfotografias());

		// Se cargar la imagen al elemento
		cropImageView.setImageBitmap(bitmaptemp); 	
    }
    
    /**
     * Reloads the unedited image for the slot, downsized for display the same way as in
     * cargarimagenmem.
     */
    private void restaurarimagen(){
		// Obtener la imagen original dependiendo si es un collage o una foto de
		// la portada
		if (numfoto == 0) {
			// The cover original is taken from the memory cache first. It is decoded from its file
			// URI only when the cache no longer holds it.
			if (Definiciones.getBitmapFromMemCache(Definiciones.nombrefotoori) != null) {
				bitmaptemp = Definiciones.getBitmapFromMemCache(Definiciones.nombrefotoori);
			} else {
				// Obtener la imagen en archivo y pasarla a bitmap
				bitmaptemp = Definiciones.codifimagen(this,
						Definiciones.geturifotooriginal());
			}
		} else {
			// Collage originals are always decoded again from their URI at the collage resolution,
			// with the collage 18 reduction.
			bitmaptemp = codifimagen(DefinicionesCollages
					.getnombrefotocollageorigi(numfoto));
		}

		// Se cargar la imagen al elemento
		bitmaptemp = Definiciones.getResizedBitmap(bitmaptemp,
				Definiciones.getresfotografias());
		cropImageView.setImageBitmap(bitmaptemp);		
    }
	
	/**
	 * Takes the crop and scales it to the cover resolution or the collage resolution. It then
	 * stores it under the slot's key and closes the screen.
	 */
	private void guardarimagen() {
		try {
			// Se obtiene el recorte
			bitmaptemp = cropImageView.getCroppedImage();
	
			if (numfoto == 0) {
				// Redimensionar la imagen a la resolucion correspondiente
				bitmaptemp = Definiciones.getResizedBitmap(bitmaptemp, Definiciones.getresfotografias());
	
			} else if (numcollage==3 || 
					numcollage==5 || 
					numcollage==7 || 
					numcollage==9 || 
					numcollage==18) {
				
				//para estos collages la resolucion 1000 se reduce a 500
				int numrescol=Definiciones.getrescollages();
				// For collages 3, 5, 7, 9 and 18, only the value 1000 is halved and other
				// resolutions pass through unchanged. Unlike codifimagen, 500 is not lowered to
				// 350 here.
				if (numrescol==1000){
					numrescol=500;
				}
				bitmaptemp = Definiciones.getResizedBitmap(bitmaptemp, numrescol);			
			
			}else{
				// Redimensionar la imagen a la resolucion correspondiente
				bitmaptemp = Definiciones.getResizedBitmap(bitmaptemp, Definiciones.getrescollages());						
			}
	
			// Introducir la imagen a la cache de memoria
			switch (numfoto) {
			// These cache keys match the ones read in cargarimagenmem, so the crop replaces the
			// image that was loaded for the same slot.
			case 0:
				Definiciones.addBitmapToMemoryCache(
						Definiciones.nombrefoto, bitmaptemp);
				break;
			case 1:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage1edit, bitmaptemp);
				break;
			case 2:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage2edit, bitmaptemp);
				break;
			case 3:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage3edit, bitmaptemp);
				break;
			case 4:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage4edit, bitmaptemp);
				break;
			case 5:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage5edit, bitmaptemp);
				break;
			case 6:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage6edit, bitmaptemp);
				break;
			case 7:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage7edit, bitmaptemp);
				break;
			case 8:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage8edit, bitmaptemp);
				break;
			case 9:
				Definiciones.addBitmapToMemoryCache(
						DefinicionesCollages.nombrefotocollage9edit, bitmaptemp);
				break;
			}
		} catch (Exception e) {
			if (bitmaptemp != null&& bitmaptemp.isRecycled()) {
				bitmaptemp.recycle();
				bitmaptemp = null;
			}
		}
		// Intent de devolucion a la pantalla principal
		Intent i = new Intent(this, Pantalla_RecortarImagen.class);
		// Result 1 is set even when the crop or the cache write throws an Exception; an Error such
		// as OutOfMemoryError is not caught and skips it.
		setResult(1, i);
		finish();
	}    
	
	private void girarimagen(){
	    Matrix matrix = new Matrix();
	    matrix.postRotate(90);	  
	    // Each call rotates the current bitmap by another 90 degrees and swaps its width and
	    // height. Four calls bring back the starting orientation.
	    bitmaptemp = Bitmap.createBitmap(bitmaptemp, 0, 0, bitmaptemp.getWidth(), bitmaptemp.getHeight(), matrix, true);
	    cropImageView.setImageBitmap(bitmaptemp);		
	}
	
	//Metodo para traducir una uri de la galeria en un bitmap para su manejo en el codigo
	 private Bitmap codifimagen(Uri selectedImage) {
		 	int rescollages=Definiciones.getrescollages();
	    	
			// Collage 18 lowers the resolution one step: 1000 becomes 500 and 500 becomes 350. Any
			// other value is left unchanged.
			if (numcollage == 18) {
				if (rescollages==1000){
					rescollages=500;
				}else if (rescollages==500){
					rescollages=350;
				}
			}
	    	
		 	try {
	    	  //decode image size
	    	    BitmapFactory.Options o = new BitmapFactory.Options();
	    	    o.inJustDecodeBounds = true;
	    	    InputStream is = getContentResolver().openInputStream(selectedImage);
	    	    BitmapFactory.decodeStream(is, null, o);
	    	    is.close(); //Disconnect stream
	    	  
	    	    //The new size we want to scale to
	    	    final int REQUIRED_SIZE = rescollages;
	    	  
	    	    //Submuestreo segun el tamaño deseado
	    	    is = getContentResolver().openInputStream(selectedImage);
	    	    BitmapFactory.Options o2 = new BitmapFactory.Options();
	    	    // This uses integer division, and the decoder rounds inSampleSize down to a power
	    	    // of two. A 3000x2000 image with 500 gives max(6,4)=6, which is used as 4, so the
	    	    // decode is 750x500. A source smaller than REQUIRED_SIZE gives 0, and the decoder
	    	    // treats that as 1.
	    	    o2.inSampleSize = Math.max(o.outWidth/REQUIRED_SIZE, o.outHeight/REQUIRED_SIZE);
	    	    o2.inJustDecodeBounds = false;
	    	    Bitmap bitmap = BitmapFactory.decodeStream(is, null, o2);
	    	    is.close(); //Disconnect stream
	    	    
	    	    
	    	    // Subsampling only gets close to the target, so this resize makes sure neither
	    	    // side is larger than REQUIRED_SIZE. In the 750x500 example only the width
	    	    // triggers it.
	    	    if (bitmap.getWidth()> REQUIRED_SIZE || bitmap.getHeight()> REQUIRED_SIZE){
	    	    	 bitmap=Pantalla_Collage_CargarImages.getResizedBitmap(bitmap, REQUIRED_SIZE);
	    	    }
	    	    
	    	    
	    	    return bitmap;
	    	    
	    	} catch (FileNotFoundException e) {
	    		e.printStackTrace();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    	}
	    	// Returns null when the URI cannot be opened or read. restaurarimagen passes that
	    	// result on without checking it.
	    	return null;
		}
	 
	 // Rutina para cargar la publicidad de Google Admob
		private void cargarpublicidad() {
			String mododeprueba = getString(R.string.mododepruebagoogleadmob);
			// Ads load only when the resource string is anything other than exactly "true". In
			// test mode adView stays null.
			if (!mododeprueba.equals("true")) {
				// Cracion de AdView
				adView = new AdView(this);

				// Eleccion del tipo de cartel
				adView.setAdSize(AdSize.SMART_BANNER);

				// Envio del my ID de publicidad
				adView.setAdUnitId(MY_PUBLISHER_ID);

				// Agregar AdBuilder al LinearLayout
				LinearLayout layout = (LinearLayout) findViewById(R.id.mainAD);
				layout.addView(adView);

				// Crear la llamada de AdRequest.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Iniciar la carga del anuncio
				adView.loadAd(adRequest);
			}
		}
		
		 @Override
		  public void onPause() {
		    // adView is null in test mode, so every lifecycle call checks for it.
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
		    if (adView != null) {
		      adView.destroy();
		    }
		    super.onDestroy();
		  }		  
		
		  /**
		   * Result 2 is sent only for a new photo. When editing, finish() without setResult
		   * returns RESULT_CANCELED, and nothing is written to the cache in either case.
		   */
		  private void cerrarrecortarimagen(){
	         if (tiponuevooeditar==1){
	        	 // Intent de devolucion a la pantalla principal
	        	 Intent i = new Intent(this, Pantalla_RecortarImagen.class);
	        	 setResult(2, i);
	         }
	         finish();
		  }

		  /**
		   * The back key cancels the same way as the left arrow.
		   */
		  public void onBackPressed() {
			  cerrarrecortarimagen();
		  } 
	
}
