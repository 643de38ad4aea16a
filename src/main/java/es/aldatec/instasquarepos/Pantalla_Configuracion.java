/*
 * Lets the user set the photo and collage quality, open the screen for unlocking extras, and buy
 * the extras through in-app billing. The quality levels and the flags for bought or shared extras
 * are stored in the "preferen" preferences. A broadcast receiver registered in onCreate is the way
 * into the purchase: ACTION_INICIAR_COMPRA runs iniciarcompra, which sets up IabHelper
 * asynchronously and then calls llamarcompra from the setup callback. The purchase listener calls
 * compracorrecta, which saves both flags. ACTION_COMPARTIDO_O_COMPRADO, sent by
 * Pantalla_Conseguir_CollagesGratis when it closes after validation, only updates the in-memory
 * flag and clears the extras button summary.
 */
package es.aldatec.instasquarepos;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import es.aldatec.instasquarepos.util.IabHelper;
import es.aldatec.instasquarepos.util.IabResult;
import es.aldatec.instasquarepos.util.Inventory;
import es.aldatec.instasquarepos.util.Purchase;

import java.util.ArrayList;
import java.util.List;

public class Pantalla_Configuracion extends PreferenceActivity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 * Quality levels are stored as 1, 2 or 3 and map to dialog list positions 0, 1 and 2 (alta,
	 * media, baja), so the value is always shifted by one between storage and the list.
	 */
	private int numtipocalidad=1;
	private int numtipocalidadcollages=1;


	Preference buttongratisocompra;

	/**
	 * These flags are static, so every instance of the screen shares them; onCreate reloads them
	 * from preferences, and the summary of the extras button is cleared as soon as either one is
	 * true.
	 */
	private static boolean appextrascomprada=false;
	private static boolean appextrascompartidos=false;

	ProgressActualizar rcv;
	public static final String ACTION_INICIAR_COMPRA = "es.aldatec.instasquarepos.intent.action.INICIARCOMPRA";
	public static final String ACTION_COMPARTIDO_O_COMPRADO = "es.aldatec.instasquarepos.intent.action.COMPARTIDOCOMPRADO";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pant_conf);

		// The same "preferen" file is read and written by Pantalla_Conseguir_CollagesGratis, which
		// stores appextrascompartidos there after a valid code is entered.
		prefs = getSharedPreferences("preferen", Context.MODE_PRIVATE);
		editor = prefs.edit();


		appextrascomprada =prefs.getBoolean("appextrascomprada",false);
		appextrascompartidos =prefs.getBoolean("appextrascompartidos",false);


		Preference buttonresolucion = findPreference("buttonresolucion");
		buttonresolucion.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				menuelegirusuario(1);
				return true;
			}
		});

		Preference buttonresolucioncollages = findPreference("buttonresolucioncollages");
		buttonresolucioncollages.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				menuelegirusuario(2);
				return true;
			}
		});


		buttongratisocompra = findPreference("buttongratisocompra");
		if(appextrascomprada||appextrascompartidos)
			buttongratisocompra.setSummary("");
		buttongratisocompra.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				startActivity(new Intent(getApplicationContext(), PantallaFlotante_Compartirocomprar.class));
				return true;
			}
		});

		// The receiver is registered here and unregistered in onDestroy, so purchase and unlock
		// broadcasts are only handled while this screen exists.
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_INICIAR_COMPRA);
		filter.addAction(ACTION_COMPARTIDO_O_COMPRADO);
		rcv = new ProgressActualizar();
		registerReceiver(rcv, filter);

		Preference buttonacercade =findPreference("buttonacercade");
		buttonacercade.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				startActivity(new Intent(getApplicationContext(),AcercaDe.class));
				return true;
			}
		});
	}



	/**
	 * tipores selects the setting: 1 edits "numtipocalidad" for photos and any other value edits
	 * "numtipocalidadcollages"; both values are reread first, so the dialog reflects what is saved
	 * now.
	 */
	private void menuelegirusuario(final int tipores){
		numtipocalidad =prefs.getInt("numtipocalidad", 1);
		numtipocalidadcollages =prefs.getInt("numtipocalidadcollages", 1);

		List<String> listImtems = new ArrayList<String>();
		listImtems.add(getResources().getString(R.string.calidadalta));
		listImtems.add(getResources().getString(R.string.calidadmedia));
		listImtems.add(getResources().getString(R.string.calidadbaja));

		CharSequence[] items =listImtems.toArray(new CharSequence[listImtems.size()]);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.calidad)
		.setCancelable(true);


		// The saved level minus one becomes the preselected row, for example a stored 3 checks
		// position 2, calidadbaja; with no saved value the default 1 checks calidadalta.
		if(tipores==1)
			builder.setSingleChoiceItems(items, numtipocalidad-1, null);
		else
			builder.setSingleChoiceItems(items, numtipocalidadcollages-1, null);


		builder.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// The single-choice list has no listener of its own, so the choice is read only
				// when OK is pressed, from the dialog's ListView; Cancel leaves the stored value
				// untouched.
				ListView lw = ((AlertDialog)dialog).getListView();
				int checkedItem = lw.getCheckedItemPosition();

				numtipocalidad=checkedItem+1;

				if(tipores==1)
					editor.putInt("numtipocalidad", checkedItem+1);
				else
					editor.putInt("numtipocalidadcollages", checkedItem+1);
				// commit writes synchronously, so the new level is on disk before the dialog
				// closes.
				editor.commit();

				dialog.dismiss();
			}
		})
		.setNegativeButton(R.string.cancelar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}



	private boolean finalizadocorrec =false;
	static final String ITEM_SKU = "extras_instasquarepos_quitwatermark";
	IabHelper mHelper;

	private boolean puedecomprar=false;

	/**
	 * A new IabHelper is built for each purchase attempt. Setup finishes asynchronously, and
	 * llamarcompra runs inside the callback on both success and failure, so puedecomprar is always
	 * set before it is read.
	 */
	private void iniciarcompra(){

		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		mHelper.startSetup(new 
				IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) 
			{
				if (!result.isSuccess()) {
					puedecomprar = false;
				}
				else {
					puedecomprar = true;
				}


				llamarcompra();
			}
		});


	}

	private void llamarcompra(){

		// 10001 is the request code for the purchase activity; its result comes back through
		// onActivityResult, which must hand it to mHelper for mPurchaseFinishedListener to fire.
		if(puedecomprar)
			mHelper.launchPurchaseFlow(Pantalla_Configuracion.this, ITEM_SKU, 10001,   
					mPurchaseFinishedListener, "");
		else
			nopuedecomprar();

	}



	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener 
	= new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, 
				Purchase purchase)
		{
			// A failed result with response code 7 is handled like a restored purchase, with a
			// toast and the extras granted; any other failure is dropped with no message.
			if(result.isFailure()) {
				if(result.getResponse()==7){
					Toast.makeText(getApplicationContext(), getResources().getText(R.string.restauradocorrectamente),Toast.LENGTH_LONG).show();
					finalizadocorrec=true;
					compracorrecta();
				}
			}
			else if (purchase.getSku().equals(ITEM_SKU)) 
			{
				finalizadocorrec=true;
				compracorrecta();

			}

		}
	};

	//Al obtener el inventario consumimos la compra del extra
	IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener 
	= new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, 
				Inventory inventory)
		{
			// When the inventory query succeeds, the ITEM_SKU purchase is consumed, and
			// mConsumeFinishedListener closes the screen if the consume succeeds.
			if (!result.isFailure()) {
				mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), 
						mConsumeFinishedListener);
			}
		}
	};

	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener 
	= new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, 
				IabResult result)
		{
			if (result.isSuccess()) {
				finalizadocorrec=true;
				finish();
			}
		}
	};





	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// handleActivityResult returns true when the result belongs to the billing flow; only
		// other results go on to the default handling.
		if (!mHelper.handleActivityResult(requestCode, 
				resultCode, data)) {  
			super.onActivityResult(requestCode, resultCode, data);
		}
	}



	//Método en el que comprobamos que la compra se ha efectuado y le damos las extra_app al usuario
	private void compracorrecta(){
		// Both preference flags are written as true, so a purchase also counts as shared. The
		// static appextrascomprada is then set so the summary check below clears the button.
		if(finalizadocorrec){

			editor.putBoolean("appextrascompartidos", finalizadocorrec);
			editor.putBoolean("appextrascomprada", finalizadocorrec);
			editor.commit();
			appextrascomprada =true;

			enviardatosanalyticsEvents(R.string.categoriapulsarbotor1, R.string.eventCompraCorrecta,R.string.eventCompraCorrecta);

			if(appextrascomprada||appextrascompartidos){

				buttongratisocompra.setSummary("");

			}

		}
	}



	private void nopuedecomprar(){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.error)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setMessage(R.string.cierraaplicacion)
		.setCancelable(true)
		.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
		builder.create();

		builder.show();
	}




	@Override
	public void onDestroy() 
	{
		// The receiver is unregistered before the billing helper is released, so no broadcast can
		// start a purchase on a disposed helper.
		unregisterReceiver(rcv);
		if (mHelper != null) 
		{
			mHelper.dispose();
			mHelper = null;
		}
		super.onDestroy();
	}





	//Receptor que inicia la compra o marca los extras como compartidos
	public class ProgressActualizar extends BroadcastReceiver { 
		@Override 
		public void onReceive(Context context, Intent intent) {

			// Each broadcast action leads to one branch: one starts the billing flow, the other
			// marks the extras as unlocked by code.
			if(intent.getAction().equals(ACTION_INICIAR_COMPRA)){
				iniciarcompra();
			}

			else if (intent.getAction().equals(ACTION_COMPARTIDO_O_COMPRADO))
			{


				// Only the static flag is set here. The preference was already committed by
				// Pantalla_Conseguir_CollagesGratis, which sends this action only when its own
				// flag is true.
				appextrascompartidos=true;

				if(appextrascompartidos||appextrascomprada)
					buttongratisocompra.setSummary("");

			}

		};
	}  






	private void enviardatosanalyticsEvents(int nomCategory, int nomAction, int nomEtiqueta){

		// The action and label are the text of nomAction followed by the integer value of
		// nomEtiqueta, and the category is the text of nomCategory.
		String nombreintroducir=getString(nomAction)+nomEtiqueta;

		// Get tracker.
		Tracker t = ((InstaSquarePos) this.getApplication()).getTracker(
				InstaSquarePos.TrackerName.APP_TRACKER);

		// Send the event
		t.send(new HitBuilders.EventBuilder()
		.setCategory(getString(nomCategory))
		.setAction(nombreintroducir)
		.setLabel(nombreintroducir)
		.build());
	}




}
