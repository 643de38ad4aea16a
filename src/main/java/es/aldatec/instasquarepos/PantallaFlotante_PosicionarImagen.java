/*
 * Shows the photo's stored GPS position, kept in the static Definiciones state, and lets the user
 * open the map picker or drop the position. Whether a position is shown depends only on the
 * HayPosicionFoto flag. Removing the position clears that flag but leaves the numbers stored, so
 * every reader must check the flag first.
 */
package es.aldatec.instasquarepos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PantallaFlotante_PosicionarImagen extends Activity {
		
		private TextView textlatitud,textlongitud,textcambiarubicacion;
		private LinearLayout linearbotoncambiarubicacion,linearbotonquitarubicacion;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// This has to come before setContentView, which it does here.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.pantallaflotante_posicionarimagen);
									
			textlatitud = (TextView) findViewById(R.id.textlatitud);
			textlongitud = (TextView) findViewById(R.id.textlongitud);
			textcambiarubicacion= (TextView) findViewById(R.id.textcambiarubicacion);
			
	      	linearbotoncambiarubicacion= (LinearLayout) findViewById(R.id.linearbotoncambiarubicacion);
	      	linearbotonquitarubicacion= (LinearLayout) findViewById(R.id.linearbotonquitarubicacion);
			
			//Boton Cambiar ubicacion de la imagen (AÑADIR O CAMBIAR)
			linearbotoncambiarubicacion.setOnClickListener(new View.OnClickListener() {						
						public void onClick(View v) {							
							
							// Finishing lets the map screen replace this window instead of
							// stacking above it; this window would not refresh its text on return.
							startActivity(new Intent(getApplicationContext(), Pantalla_AsignarPosicionMapa.class));	
							
							finish();
						}
					});
			
			//Boton Quitar ubicacion de la imagen
			linearbotonquitarubicacion.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {							
					
					// Only the flag is cleared; the stored latitude and longitude stay, and
					// cargarposicionfoto ignores them while the flag is false.
					textlatitud.setText(getResources().getString(R.string.nohayposicionguardada));
					textlongitud.setText(getResources().getString(R.string.nohayposicionguardada));					
					linearbotonquitarubicacion.setVisibility(View.GONE);
					
					Definiciones.setHayPosicionFoto(false);
								
				}
		});       
			
	      	
	      	cargarposicionfoto();			
		}
		
		//Se carga la posicion de la foto que habrá sido obtenida de la fotografía original o bien introducida
		//manualmente
		private  void cargarposicionfoto(){
			//Comprobamos si la imagen tiene la información GPS
			if(Definiciones.getHayPosicionFoto()) {
				// Each unsigned coordinate goes with its hemisphere reference, both read from EXIF
				// in MainActivity. For example, "40/1,25/1,30/1" became 40 + 25/60 + 30/3600 =
				// 40.425 there.
				textlatitud.setText(String.valueOf(Pantalla_AsignarPosicionMapa.devolverposicion(Definiciones.getLatitudfoto(), Definiciones.getLatitudfotoRef())));
				textlongitud.setText(String.valueOf(Pantalla_AsignarPosicionMapa.devolverposicion(Definiciones.getLongitudfoto(), Definiciones.getLongitudfotoref())));
				
				linearbotonquitarubicacion.setVisibility(View.VISIBLE);
			}else{
				textlatitud.setText(getResources().getString(R.string.nohayposicionguardada));
				textlongitud.setText(getResources().getString(R.string.nohayposicionguardada));
				
				//Cambiamos el texto del botón de posicionarfoto
				textcambiarubicacion.setText(getResources().getString(R.string.anadirubicacion));
								
				linearbotonquitarubicacion.setVisibility(View.GONE);							
			}
		}
		
	
		 	 
	}
