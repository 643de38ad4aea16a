package es.aldatec.instasquarepos;

/**
 * Tutorial de Pantalla_Editar2_Texto: controles del texto sobre la foto.
 */
public class Tutorial_Editar2 extends Tutorial_Base {

	public Tutorial_Editar2() {
		super("tutorialeditar2mostrado", R.string.tutorialeditar2);
	}
}
