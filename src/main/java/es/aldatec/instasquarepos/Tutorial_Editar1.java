package es.aldatec.instasquarepos;

/**
 * Tutorial de Pantalla_Editar1: botones de la foto cuadrada.
 */
public class Tutorial_Editar1 extends Tutorial_Base {

	public Tutorial_Editar1() {
		super("tutorialeditar1mostrado", R.string.tutorialeditar1);
	}
}
