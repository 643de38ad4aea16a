package es.aldatec.instasquarepos;

/**
 * Tutorial de Pantalla_Collage_CargarImages: huecos y opciones del collage.
 */
public class Tutorial_Editar3 extends Tutorial_Base {

	public Tutorial_Editar3() {
		super("tutorialeditar3mostrado", R.string.tutorialeditar3);
	}
}
