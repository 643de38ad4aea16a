/*
 * Collage slot screen: the user fills up to nine photo slots of a chosen collage layout, previews
 * the result and then hands the finished image to the editor screen. onCreate reads the image
 * count and layout number from the launching Intent, hides the controls that do not apply, and
 * draws a first preview. Tapping a slot stores its number in the static FOTOSEL and opens the
 * gallery. onActivityResult then decodes the photo, caches it under that slot's key in
 * Definiciones and opens Pantalla_RecortarImagen, whose result triggers a redraw or clears the
 * slot. Collage state lives in static members of DefinicionesCollages, which every redraw reads
 * through cargarcollage.
 */
package es.aldatec.instasquarepos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.chiralcode.colorpicker.ColorPickerDialog;
import com.chiralcode.colorpicker.ColorPickerDialog.OnColorSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Every collage setting (photos, background colour, rounded borders, frame, rotation) is kept in
 * static DefinicionesCollages state, not in this Activity. Both exits, back and forward, call
 * borrartodoscollages so the next collage starts from empty state.
 */
public class Pantalla_Collage_CargarImages extends Activity {

	/**
	 * Slot n (1 to 9) has one remove button and one crop button with the matching suffix. Both
	 * stay GONE until a photo is loaded into that slot and are hidden again when it is removed.
	 */
	private ImageView imageflechaizquierda1, imageflechaderecha1, imageprincicollage, imagecambiarcolor, imagenborderedondeado, imagenmarcoactivado, imagenrotacionimg, imagebotonquitarimagen1,
			imagebotonquitarimagen2, imagebotonquitarimagen3, imagebotonquitarimagen4, imagebotonquitarimagen5, imagebotonquitarimagen6, imagebotonquitarimagen7, imagebotonquitarimagen8,
			imagebotonquitarimagen9, imagebotonrecortarimagen1, imagebotonrecortarimagen2, imagebotonrecortarimagen3, imagebotonrecortarimagen4, imagebotonrecortarimagen5, imagebotonrecortarimagen6,
			imagebotonrecortarimagen7, imagebotonrecortarimagen8, imagebotonrecortarimagen9;
	/**
	 * linearbotonN is the tap target that opens the gallery for slot N. relacargarimagenN is the
	 * container that visibilidadbotones hides when the layout has fewer than N images.
	 */
	private RelativeLayout linearboton1, linearboton2, linearboton3, linearboton4, linearboton5, linearboton6, linearboton7, linearboton8, linearboton9, relacargarimagen1, relacargarimagen2,
			relacargarimagen3, relacargarimagen4, relacargarimagen5, relacargarimagen6, relacargarimagen7, relacargarimagen8, relacargarimagen9;

	/**
	 * Opened in onCreate under the name "preferen". It holds the one-time flags
	 * tutorialeditar3mostrado and primeravezcambiarcolor.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * Request code for the gallery pick; onActivityResult uses it to tell a gallery result apart
	 * from a crop result.
	 */
	private final static int SELECT_PHOTO = 100;

	/**
	 * Static, so the value belongs to the class rather than to one instance. It holds the slot
	 * picked most recently from the gallery and is read again when the crop screen returns.
	 */
	private static int FOTOSEL = 0;

	/**
	 * Request code for Pantalla_RecortarImagen. Its result codes 1 and 2 are handled in
	 * onActivityResult.
	 */
	private static final int CUT_PHOTO = 200;

	/**
	 * Stays null when the test-mode string resource is "true", which is why every lifecycle method
	 * checks it before use.
	 */
	AdView adView;

	/* Your ad unit id. Replace with your actual ad unit id. */
	public static final String MY_PUBLISHER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Both values are overwritten from the Intent extras in onCreate. numimages controls which
	 * slots are shown, and numcollage selects the layout used for rendering and for hiding
	 * buttons.
	 */
	private int numimages = 1, numcollage = 1;

	/**
	 * The most recently rendered collage. If a render fails with OutOfMemoryError, the field keeps
	 * its previous bitmap, so the view goes on showing the last good render.
	 */
	private Bitmap bitmapactual = null;

	List<Item_Boton_SelFondo> rowItemsMenuSelFondo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws an
		// exception. That is why the window flags come first here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pantalla_collage_cargarimages);

		imageflechaizquierda1 = (ImageView) findViewById(R.id.imageflechaizquierda1);
		imageflechaderecha1 = (ImageView) findViewById(R.id.imageflechaderecha1);
		imageprincicollage = (ImageView) findViewById(R.id.imageprincicollage);
		imagecambiarcolor = (ImageView) findViewById(R.id.imagecambiarcolor);
		imagenborderedondeado = (ImageView) findViewById(R.id.imagenborderedondeado);
		imagenmarcoactivado = (ImageView) findViewById(R.id.imagenmarcoactivado);
		imagenrotacionimg = (ImageView) findViewById(R.id.imagenrotacionimg);
		linearboton1 = (RelativeLayout) findViewById(R.id.linearboton1);
		linearboton2 = (RelativeLayout) findViewById(R.id.linearboton2);
		linearboton3 = (RelativeLayout) findViewById(R.id.linearboton3);
		linearboton4 = (RelativeLayout) findViewById(R.id.linearboton4);
		linearboton5 = (RelativeLayout) findViewById(R.id.linearboton5);
		linearboton6 = (RelativeLayout) findViewById(R.id.linearboton6);
		linearboton7 = (RelativeLayout) findViewById(R.id.linearboton7);
		linearboton8 = (RelativeLayout) findViewById(R.id.linearboton8);
		linearboton9 = (RelativeLayout) findViewById(R.id.linearboton9);
		imagebotonquitarimagen1 = (ImageView) findViewById(R.id.imagebotonquitarimagen1);
		imagebotonquitarimagen2 = (ImageView) findViewById(R.id.imagebotonquitarimagen2);
		imagebotonquitarimagen3 = (ImageView) findViewById(R.id.imagebotonquitarimagen3);
		imagebotonquitarimagen4 = (ImageView) findViewById(R.id.imagebotonquitarimagen4);
		imagebotonquitarimagen5 = (ImageView) findViewById(R.id.imagebotonquitarimagen5);
		imagebotonquitarimagen6 = (ImageView) findViewById(R.id.imagebotonquitarimagen6);
		imagebotonquitarimagen7 = (ImageView) findViewById(R.id.imagebotonquitarimagen7);
		imagebotonquitarimagen8 = (ImageView) findViewById(R.id.imagebotonquitarimagen8);
		imagebotonquitarimagen9 = (ImageView) findViewById(R.id.imagebotonquitarimagen9);
		imagebotonrecortarimagen1 = (ImageView) findViewById(R.id.imagebotonrecortarimagen1);
		imagebotonrecortarimagen2 = (ImageView) findViewById(R.id.imagebotonrecortarimagen2);
		imagebotonrecortarimagen3 = (ImageView) findViewById(R.id.imagebotonrecortarimagen3);
		imagebotonrecortarimagen4 = (ImageView) findViewById(R.id.imagebotonrecortarimagen4);
		imagebotonrecortarimagen5 = (ImageView) findViewById(R.id.imagebotonrecortarimagen5);
		imagebotonrecortarimagen6 = (ImageView) findViewById(R.id.imagebotonrecortarimagen6);
		imagebotonrecortarimagen7 = (ImageView) findViewById(R.id.imagebotonrecortarimagen7);
		imagebotonrecortarimagen8 = (ImageView) findViewById(R.id.imagebotonrecortarimagen8);
		imagebotonrecortarimagen9 = (ImageView) findViewById(R.id.imagebotonrecortarimagen9);
		relacargarimagen1 = (RelativeLayout) findViewById(R.id.relacargarimagen1);
		relacargarimagen2 = (RelativeLayout) findViewById(R.id.relacargarimagen2);
		relacargarimagen3 = (RelativeLayout) findViewById(R.id.relacargarimagen3);
		relacargarimagen4 = (RelativeLayout) findViewById(R.id.relacargarimagen4);
		relacargarimagen5 = (RelativeLayout) findViewById(R.id.relacargarimagen5);
		relacargarimagen6 = (RelativeLayout) findViewById(R.id.relacargarimagen6);
		relacargarimagen7 = (RelativeLayout) findViewById(R.id.relacargarimagen7);
		relacargarimagen8 = (RelativeLayout) findViewById(R.id.relacargarimagen8);
		relacargarimagen9 = (RelativeLayout) findViewById(R.id.relacargarimagen9);

		// The back arrow behaves the same as the hardware back button: it clears the collage state
		// and returns to the layout selection grid.
		imageflechaizquierda1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrartodoscollages();
				finish();
				startActivity(new Intent(getApplicationContext(), Pantalla_Collage_SeleccionTipo_GridView.class));
			}
		});
		// The forward arrow does not advance at once; it asks for confirmation first, because the
		// collage can no longer be changed after this step.
		imageflechaderecha1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mensajeaviso2();
			}
		});

		imagecambiarcolor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				cambiarcolor();
			}
		});

		// Each tap on this toggle or the frame toggle below changes a static setting and redraws
		// at once, so the preview always shows the current settings.
		imagenborderedondeado.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.setborderedondeado();
				cargarcollage();
			}
		});

		imagenmarcoactivado.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.setmarconegroactivado();
				cargarcollage();
			}
		});
		// This button is only made visible for layout 30 in visibilidadbotones, so the dialog can
		// be reached only from that layout.
		imagenrotacionimg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialogrotacionimagen();
			}
		});

		// The nine slot handlers differ only in the value written to FOTOSEL. That value has to be
		// set before the picker starts, because onActivityResult reads it to know which slot
		// receives the photo.
		linearboton1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 1;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		linearboton2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 2;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});
		linearboton3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 3;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		linearboton4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 4;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		linearboton5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 5;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		linearboton6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 6;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		linearboton7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 7;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		linearboton8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 8;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		linearboton9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FOTOSEL = 9;
				Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
				photoPickerIntent.setType("image/*");
				startActivityForResult(photoPickerIntent, SELECT_PHOTO);
			}
		});

		// Removing a photo first clears the slot in DefinicionesCollages, then redraws, so the
		// preview no longer shows it. Hiding both buttons puts the slot back in its empty state.
		imagebotonquitarimagen1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(1);
				cargarcollage();
				imagebotonquitarimagen1.setVisibility(View.GONE);
				imagebotonrecortarimagen1.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(2);
				cargarcollage();
				imagebotonquitarimagen2.setVisibility(View.GONE);
				imagebotonrecortarimagen2.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(3);
				cargarcollage();
				imagebotonquitarimagen3.setVisibility(View.GONE);
				imagebotonrecortarimagen3.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(4);
				cargarcollage();
				imagebotonquitarimagen4.setVisibility(View.GONE);
				imagebotonrecortarimagen4.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(5);
				cargarcollage();
				imagebotonquitarimagen5.setVisibility(View.GONE);
				imagebotonrecortarimagen5.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(6);
				cargarcollage();
				imagebotonquitarimagen6.setVisibility(View.GONE);
				imagebotonrecortarimagen6.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(7);
				cargarcollage();
				imagebotonquitarimagen7.setVisibility(View.GONE);
				imagebotonrecortarimagen7.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(8);
				cargarcollage();
				imagebotonquitarimagen8.setVisibility(View.GONE);
				imagebotonrecortarimagen8.setVisibility(View.GONE);
			}
		});
		imagebotonquitarimagen9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DefinicionesCollages.borrarfotonum(9);
				cargarcollage();
				imagebotonquitarimagen9.setVisibility(View.GONE);
				imagebotonrecortarimagen9.setVisibility(View.GONE);
			}
		});
		// Crop is offered only if the slot's edited bitmap is still in the memory cache. If the
		// cache has evicted it, the tap does nothing. NUEVOOEDITAR 2 marks this as re-editing an
		// existing photo, while 1 is sent after a fresh gallery pick.
		imagebotonrecortarimagen1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage1edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 1);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage2edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage3edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 3);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage4edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 4);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage5edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 5);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage6edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 6);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage7edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 7);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen8.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage8edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 8);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});
		imagebotonrecortarimagen9.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (Definiciones.getBitmapFromMemCache(DefinicionesCollages.nombrefotocollage9edit) != null) {
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", 9);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 2);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				}
			}
		});

		// --------- GETSETTINGS ------------
		prefs = getSharedPreferences("preferen", MODE_PRIVATE); // comprobamos la
																// memoria
																// interna del
																// dispositivo
		editor = prefs.edit();

		// The background is reset to white each time this screen is created. The int and hex forms
		// are set together so both stay in step, in the same way as cambiarcolor.
		DefinicionesCollages.setnumcolorfondohex("FFFFFF");
		DefinicionesCollages.setnumcolorfondo(Color.WHITE);

		Bundle extra = getIntent().getExtras();
		// Both extras are required; a missing Bundle here would fail with a NullPointerException.
		// A missing key returns 0, which matches no case in visibilidadbotones and no layout
		// branch.
		numimages = extra.getInt("es.aldatec.instasquarepos.NUMIMAGES");
		numcollage = extra.getInt("es.aldatec.instasquarepos.NUMCOLLAGE");

		// This must run after numimages and numcollage are read, because both decide which
		// controls are hidden.
		visibilidadbotones();

		cargarcollage();
		cargarpublicidad();
		// The tutorial is started after the first render, so this screen is already set up beneath
		// it.
		cargarpantallatutorial();
	}

	// ---------- PUBLICIDAD -------------
	private void cargarpublicidad() {
		// Ads are created only when the resource string is not exactly "true". In test mode adView
		// stays null and the ad container stays empty.
		String mododepruebagoogleadmob = getString(R.string.mododepruebagoogleadmob);
		if (!mododepruebagoogleadmob.equals("true")) {
			adView = new AdView(this);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(MY_PUBLISHER_ID);

			LinearLayout layout = (LinearLayout) findViewById(R.id.mainAD);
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

	// --------- FIN PUBLICIDAD -----------

	private void cargarpantallatutorial() {
		// This screen only reads the flag and never sets it, so the tutorial keeps opening until
		// some other code stores true under that key.
		boolean tutorialeditar3mostrado = prefs.getBoolean("tutorialeditar3mostrado", false);
		if (tutorialeditar3mostrado == false) {
			startActivity(new Intent(getApplicationContext(), Tutorial_Editar3.class));
		}
	}

	/**
	 * Renders the preview with the third argument false; mensajeaviso2 uses true for the final
	 * image. On OutOfMemoryError a dialog is shown and the old bitmap is displayed again.
	 */
	private void cargarcollage() {
		try {
			bitmapactual = DefinicionesCollages.getcollagesBitmap(getApplicationContext(), numcollage, false);
		} catch (OutOfMemoryError e) {
			mensajefaltamemoria();
		}
		imageprincicollage.setImageBitmap(bitmapactual);
	}

	/**
	 * Starts with all remove and crop buttons hidden, since no slot has a photo yet. It then hides
	 * the border and frame toggles for the layout numbers listed below and removes slot containers
	 * above numimages.
	 */
	private void visibilidadbotones() {
		imagebotonquitarimagen1.setVisibility(View.GONE);
		imagebotonrecortarimagen1.setVisibility(View.GONE);
		imagebotonquitarimagen2.setVisibility(View.GONE);
		imagebotonrecortarimagen2.setVisibility(View.GONE);
		imagebotonquitarimagen3.setVisibility(View.GONE);
		imagebotonrecortarimagen3.setVisibility(View.GONE);
		imagebotonquitarimagen4.setVisibility(View.GONE);
		imagebotonrecortarimagen4.setVisibility(View.GONE);
		imagebotonquitarimagen5.setVisibility(View.GONE);
		imagebotonrecortarimagen5.setVisibility(View.GONE);
		imagebotonquitarimagen6.setVisibility(View.GONE);
		imagebotonrecortarimagen6.setVisibility(View.GONE);
		imagebotonquitarimagen7.setVisibility(View.GONE);
		imagebotonrecortarimagen7.setVisibility(View.GONE);
		imagebotonquitarimagen8.setVisibility(View.GONE);
		imagebotonrecortarimagen8.setVisibility(View.GONE);
		imagebotonquitarimagen9.setVisibility(View.GONE);
		imagebotonrecortarimagen9.setVisibility(View.GONE);
		imagenrotacionimg.setVisibility(View.GONE);

		// The lists below are all the layout numbers that lose a toggle. Any layout not listed
		// keeps both the border and frame toggles, and only layout 30 shows the rotation button.
		if (numcollage == 12 || numcollage == 25 || numcollage == 26 || numcollage == 27 || numcollage == 28 || numcollage == 31 || numcollage == 32 || numcollage == 33 || numcollage == 34
				|| numcollage == 35) {
			imagenborderedondeado.setVisibility(View.GONE);
		} else if (numcollage == 13 || numcollage == 29 || numcollage == 36 || numcollage == 37 || numcollage == 38 || numcollage == 39) {
			imagenborderedondeado.setVisibility(View.GONE);
			imagenmarcoactivado.setVisibility(View.GONE);
		} else if (numcollage == 30) {
			imagenmarcoactivado.setVisibility(View.GONE);
			imagenrotacionimg.setVisibility(View.VISIBLE);
		} else if (numcollage == 18 || numcollage == 23) {
			imagenmarcoactivado.setVisibility(View.GONE);
		}

		// Each case hides the containers numbered numimages+1 through 9. For example, numimages 4
		// hides slots 5 to 9. For 7, 8, 9 or any other value no case matches and all nine
		// containers stay visible.
		switch (numimages) {
		case 1:
			relacargarimagen2.setVisibility(View.GONE);
			relacargarimagen3.setVisibility(View.GONE);
			relacargarimagen4.setVisibility(View.GONE);
			relacargarimagen5.setVisibility(View.GONE);
			relacargarimagen6.setVisibility(View.GONE);
			relacargarimagen7.setVisibility(View.GONE);
			relacargarimagen8.setVisibility(View.GONE);
			relacargarimagen9.setVisibility(View.GONE);
			break;
		case 2:
			relacargarimagen3.setVisibility(View.GONE);
			relacargarimagen4.setVisibility(View.GONE);
			relacargarimagen5.setVisibility(View.GONE);
			relacargarimagen6.setVisibility(View.GONE);
			relacargarimagen7.setVisibility(View.GONE);
			relacargarimagen8.setVisibility(View.GONE);
			relacargarimagen9.setVisibility(View.GONE);
			break;
		case 3:
			relacargarimagen4.setVisibility(View.GONE);
			relacargarimagen5.setVisibility(View.GONE);
			relacargarimagen6.setVisibility(View.GONE);
			relacargarimagen7.setVisibility(View.GONE);
			relacargarimagen8.setVisibility(View.GONE);
			relacargarimagen9.setVisibility(View.GONE);
			break;
		case 4:
			relacargarimagen5.setVisibility(View.GONE);
			relacargarimagen6.setVisibility(View.GONE);
			relacargarimagen7.setVisibility(View.GONE);
			relacargarimagen8.setVisibility(View.GONE);
			relacargarimagen9.setVisibility(View.GONE);
			break;
		case 5:
			relacargarimagen6.setVisibility(View.GONE);
			relacargarimagen7.setVisibility(View.GONE);
			relacargarimagen8.setVisibility(View.GONE);
			relacargarimagen9.setVisibility(View.GONE);
			break;
		case 6:
			relacargarimagen7.setVisibility(View.GONE);
			relacargarimagen8.setVisibility(View.GONE);
			relacargarimagen9.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		Bitmap bitmapconvertida;
		switch (requestCode) {
		// A cancelled pick (result not RESULT_OK) is ignored, leaving the slot and FOTOSEL
		// unchanged.
		case SELECT_PHOTO:
			if (resultCode == RESULT_OK) {
				Uri selectedImagetemp = imageReturnedIntent.getData();
				try {
					// The photo is decoded and scaled before anything is recorded. The source Uri
					// is then stored for the slot, and the decoded bitmap is cached under the
					// slot's edit key.
					bitmapconvertida = codifimagen(selectedImagetemp);
					DefinicionesCollages.setnombrefotocollageorigi(FOTOSEL, selectedImagetemp);
					switch (FOTOSEL) {
					case 1:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage1edit, bitmapconvertida);
						imagebotonquitarimagen1.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen1.setVisibility(View.VISIBLE);
						break;
					case 2:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage2edit, bitmapconvertida);
						imagebotonquitarimagen2.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen2.setVisibility(View.VISIBLE);
						break;
					case 3:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage3edit, bitmapconvertida);
						imagebotonquitarimagen3.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen3.setVisibility(View.VISIBLE);
						break;
					case 4:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage4edit, bitmapconvertida);
						imagebotonquitarimagen4.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen4.setVisibility(View.VISIBLE);
						break;
					case 5:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage5edit, bitmapconvertida);
						imagebotonquitarimagen5.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen5.setVisibility(View.VISIBLE);
						break;
					case 6:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage6edit, bitmapconvertida);
						imagebotonquitarimagen6.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen6.setVisibility(View.VISIBLE);
						break;
					case 7:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage7edit, bitmapconvertida);
						imagebotonquitarimagen7.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen7.setVisibility(View.VISIBLE);
						break;
					case 8:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage8edit, bitmapconvertida);
						imagebotonquitarimagen8.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen8.setVisibility(View.VISIBLE);
						break;
					case 9:
						Definiciones.addBitmapToMemoryCache(DefinicionesCollages.nombrefotocollage9edit, bitmapconvertida);
						imagebotonquitarimagen9.setVisibility(View.VISIBLE);
						imagebotonrecortarimagen9.setVisibility(View.VISIBLE);
						break;
					}
					// The text-on-photo settings are cleared before the crop screen opens for the
					// new photo.
					Definiciones.sethaytextoenfoto(false);
					Definiciones.settextoenfoto("");
					// Each gallery pick goes straight to the crop screen as a new photo
					// (NUEVOOEDITAR 1). The slot is finished only when that screen returns under
					// CUT_PHOTO.
					Intent intent = new Intent(getApplicationContext(), Pantalla_RecortarImagen.class);
					intent.putExtra("es.aldatec.instasquarepos.NUMFOTOREC", FOTOSEL);
					intent.putExtra("es.aldatec.instasquarepos.NUEVOOEDITAR", 1);
					intent.putExtra("es.aldatec.instasquarepos.NUMCOLLAGE", numcollage);
					startActivityForResult(intent, CUT_PHOTO);
				} catch (Exception e) {
					e.getMessage();
					Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_LONG).show();
				}
			}
			break;
		// Result code 1 redraws with the cropped image. Result code 2 clears the Uri and cached
		// bitmap of the slot in FOTOSEL and hides its buttons before redrawing. Any other code
		// leaves the collage unchanged.
		case CUT_PHOTO:
			if (resultCode == 1) {
				cargarcollage();
			} else if (resultCode == 2) {
				// FOTOSEL is the slot last picked from the gallery; the crop buttons do not change
				// it.
				DefinicionesCollages.setnombrefotocollageorigi(FOTOSEL, null);
				ocultarbotones(FOTOSEL);
				cargarcollage();
			}
			break;
		}
	}

	/**
	 * Resets one slot's controls and evicts its edited bitmap from the cache. Values outside 1 to
	 * 9 do nothing.
	 */
	private void ocultarbotones(int numboton) {
		switch (numboton) {
		case 1:
			imagebotonquitarimagen1.setVisibility(View.GONE);
			imagebotonrecortarimagen1.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage1edit);
			break;
		case 2:
			imagebotonquitarimagen2.setVisibility(View.GONE);
			imagebotonrecortarimagen2.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage2edit);
			break;
		case 3:
			imagebotonquitarimagen3.setVisibility(View.GONE);
			imagebotonrecortarimagen3.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage3edit);
			break;
		case 4:
			imagebotonquitarimagen4.setVisibility(View.GONE);
			imagebotonrecortarimagen4.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage4edit);
			break;
		case 5:
			imagebotonquitarimagen5.setVisibility(View.GONE);
			imagebotonrecortarimagen5.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage5edit);
			break;
		case 6:
			imagebotonquitarimagen6.setVisibility(View.GONE);
			imagebotonrecortarimagen6.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage6edit);
			break;
		case 7:
			imagebotonquitarimagen7.setVisibility(View.GONE);
			imagebotonrecortarimagen7.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage7edit);
			break;
		case 8:
			imagebotonquitarimagen8.setVisibility(View.GONE);
			imagebotonrecortarimagen8.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage8edit);
			break;
		case 9:
			imagebotonquitarimagen9.setVisibility(View.GONE);
			imagebotonrecortarimagen9.setVisibility(View.GONE);
			Definiciones.delBitmapFromMemCache(DefinicionesCollages.nombrefotocollage9edit);
			break;
		}
	}

	/**
	 * Decodes the picked image so that neither side is larger than rescollages. It uses two passes
	 * over the content stream: one reads only the size, the other decodes with subsampling. Any
	 * size above the limit left after that is fixed by getResizedBitmap. On a missing file, an I/O
	 * error or OutOfMemoryError it returns null; memory errors also show the out-of-memory dialog.
	 */
	private Bitmap codifimagen(Uri selectedImage) {
		int rescollages = Definiciones.getrescollages();
		if (numcollage == 18) {
		}
		try {

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
			// allocates no pixels. This keeps large photos from running out of memory at this
			// step.
			o.inJustDecodeBounds = true;
			InputStream is = getContentResolver().openInputStream(selectedImage);

			// The first stream is used up by the bounds pass, so a second one is opened for the
			// real decode.
			BitmapFactory.decodeStream(is, null, o);
			is.close();

			// Decode with inSampleSize
			is = getContentResolver().openInputStream(selectedImage);

			// Integer division gives the subsample factor, and BitmapFactory rounds it down to a
			// power of two. For example, with rescollages 1000, a 3000x2000 photo gives
			// max(3,2)=3, which becomes 2 and decodes to 1500x1000. An image smaller than the
			// limit gives 0, which the decoder treats as 1, meaning full size.
			o.inSampleSize = Math.max(o.outWidth / rescollages, o.outHeight / rescollages);
			o.inJustDecodeBounds = false;

			Bitmap bitmap1 = BitmapFactory.decodeStream(is, null, o);

			// close the input stream
			is.close();

			// Subsampling only brings the image close to the limit. In the 1500x1000 example the
			// width is still above 1000, so getResizedBitmap scales it to 1000x667.
			if (bitmap1.getWidth() <= rescollages && bitmap1.getHeight() <= rescollages) {
				return bitmap1;
			} else {
				return getResizedBitmap(bitmap1, rescollages);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			mensajefaltamemoria();
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Scales uniformly so the longer side becomes exactly maxlargooancho. For example, 1600x1200
	 * with 800 gives a scale of 0.5 and a size of 800x600. A square image takes the height branch,
	 * with the same result. A bitmap smaller than the limit would be enlarged, which is why
	 * codifimagen calls this only when a side is too large.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int maxlargooancho) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleUniversal;
		Matrix matrix = new Matrix();

		if (width > height) {
			scaleUniversal = ((float) maxlargooancho) / width;
		} else {
			scaleUniversal = ((float) maxlargooancho) / height;
		}
		// CREAR MATRIZ SEGUN LA PROPORCION
		matrix.postScale(scaleUniversal, scaleUniversal);

		// CREAR NUEVO MAPA DE BITS
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
		return resizedBitmap;
	}

	/**
	 * Continue just closes the dialog. Restart clears every cached photo and the collage state,
	 * sends the MainActivity.ACTION_REINICIAR_APP broadcast and closes this screen.
	 */
	private void mensajefaltamemoria() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.error).setIcon(R.drawable.ic_dialog_alert_holo_light).setMessage(R.string.nohaymemoriacambiarcalidadcollage).setCancelable(true)
				.setPositiveButton(R.string.continuar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.reiniciarapp, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Definiciones.borrartodasfotos();
						DefinicionesCollages.borrartodoscollages();
						dialog.dismiss();
						Intent bcIntent = new Intent();
						bcIntent.setAction(MainActivity.ACTION_REINICIAR_APP);
						sendBroadcast(bcIntent);
						finish();
					}
				});
		builder.create();
		builder.show();
	}

	/**
	 * On confirm, renders the final collage with the third argument true and then clears the
	 * collage state. The render has to come before borrartodoscollages so that it draws the
	 * settings that are still in place. The same bitmap is stored as both the working photo and
	 * the original photo for the editor.
	 */
	private void mensajeaviso2() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.estasseguropregunta).setIcon(R.drawable.ic_launcher).setMessage(R.string.yanosepodramodificar).setCancelable(true)
				.setPositiveButton(R.string.continuar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						try {
							// If this render fails with OutOfMemoryError, bitmapactual keeps the
							// last preview, and that preview is what gets cached for the editor.
							bitmapactual = DefinicionesCollages.getcollagesBitmap(getApplicationContext(), numcollage, true);
						} catch (OutOfMemoryError e) {
							mensajefaltamemoria();
						}

						DefinicionesCollages.borrartodoscollages();

						Definiciones.addBitmapToMemoryCache(Definiciones.nombrefoto, bitmapactual);
						Definiciones.addBitmapToMemoryCache(Definiciones.nombrefotoori, bitmapactual);
						Definiciones.sethaytextoenfoto(false);
						Definiciones.settextoenfoto("");

						// The flag defaults to true. The first time, the notice dialog is shown,
						// and it sets the flag to false and opens the editor. Later confirmations
						// go straight to Pantalla_Editar1.
						boolean primeravezcambiarcolor = prefs.getBoolean("primeravezcambiarcolor", true);
						if (primeravezcambiarcolor == true) {
							mensajeavisocambiarfondo();
						} else {
							startActivity(new Intent(getApplicationContext(), Pantalla_Editar1.class));
							finish();
						}
					}
				}).setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		builder.create();
		builder.show();
	}

	/**
	 * The picker opens on the current background colour. The chosen colour is stored as an int and
	 * as six hex digits without alpha, then the collage is redrawn.
	 */
	private void cambiarcolor() {
		ColorPickerDialog colorPickerDialog = new ColorPickerDialog(Pantalla_Collage_CargarImages.this, DefinicionesCollages.getnumcolorfondo(), new OnColorSelectedListener() {
			@Override
			public void onColorSelected(int color) {
				DefinicionesCollages.setnumcolorfondo(color);
				// Masking with 0xFFFFFF drops alpha, and %06X zero-pads. For example, 0xFF3366CC
				// becomes "#3366CC" and 0xFF0000FF becomes "#0000FF". substring(1) then removes
				// the leading '#'.
				String valorcolorseleccionadofondohextemp = String.format("#%06X", 0xFFFFFF & DefinicionesCollages.getnumcolorfondo());
				DefinicionesCollages.setnumcolorfondohex(valorcolorseleccionadofondohextemp.substring(1, valorcolorseleccionadofondohextemp.length()));
				cargarcollage();
			}
		});
		colorPickerDialog.show();
	}

	/**
	 * Same as the back arrow: clears the collage state and returns to the layout grid.
	 */
	@Override
	public void onBackPressed() {
		DefinicionesCollages.borrartodoscollages();
		finish();
		startActivity(new Intent(getApplicationContext(), Pantalla_Collage_SeleccionTipo_GridView.class));
	}

	/**
	 * The seek bar range 0 to 90 maps to rotations of -45 to +45 degrees, with an offset of 45.
	 * For example, a stored value of 10 starts the bar at 55. Moving the bar to 20 shows -25, and
	 * Accept stores -25 and redraws. Dismissing the dialog any other way leaves the rotation
	 * unchanged.
	 */
	private void dialogrotacionimagen() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View Viewlayout = inflater.inflate(R.layout.pantalla_alert_visibilidad, (ViewGroup) findViewById(R.id.layout_alert));

		final TextView item1 = (TextView) Viewlayout.findViewById(R.id.txtItem1);

		final SeekBar seek1 = (SeekBar) Viewlayout.findViewById(R.id.seekBar1);
		seek1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				item1.setText(getResources().getString(R.string.rotaciondospuntos) + " " + String.valueOf(progress - 45));
			}
		});
		// setMax comes before setProgress so that the starting progress is within 0 to 90 when it
		// is applied.
		seek1.setMax(90);
		seek1.setProgress(DefinicionesCollages.getgradosrotacion() + 45);

		// The first label is written from the stored degrees directly, since it matches progress
		// minus 45.
		item1.setText(getResources().getString(R.string.rotaciondospuntos) + " " + DefinicionesCollages.getgradosrotacion());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.visibilidaddelfondo).setIcon(R.drawable.ic_launcher).setView(Viewlayout).setCancelable(true);

		builder.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				DefinicionesCollages.setgradosrotacion(seek1.getProgress() - 45);
				dialog.dismiss();
				cargarcollage();
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * Cannot be cancelled, so the user must press Accept, which stores the flag before the editor
	 * opens. commit writes the flag synchronously, so it is saved before this screen closes.
	 */
	private void mensajeavisocambiarfondo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.aviso).setMessage(R.string.enlaproximapantallaaviso1).setIcon(R.drawable.ic_launcher).setCancelable(false)
				.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						editor.putBoolean("primeravezcambiarcolor", false);
						editor.commit();
						startActivity(new Intent(getApplicationContext(), Pantalla_Editar1.class));
						finish();
					}
				});
		builder.create();
		builder.show();
	}
}
