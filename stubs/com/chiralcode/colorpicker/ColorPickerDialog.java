// Stand-in for the open-source colour picker dialog (on no registry here), written from its callers.
// Red, green and blue bars start from the initial colour; OK hands the opaque colour to the listener.
package com.chiralcode.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Builds a vertical layout of a swatch and three rows, each a letter label and a SeekBar of 0 to
 * 255. Moving any bar repaints the swatch with getColor, which reads all three bars' current
 * progress. OK passes that colour to the listener, or only closes the dialog when the listener is
 * null. Cancel only dismisses the dialog.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final View muestra;
    private final SeekBar barraRojo;
    private final SeekBar barraVerde;
    private final SeekBar barraAzul;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener onColorSelectedListener) {
        super(context);

        float densidad = context.getResources().getDisplayMetrics().density;
        int margen = Math.round(16 * densidad);

        LinearLayout contenedor = new LinearLayout(context);
        contenedor.setOrientation(LinearLayout.VERTICAL);
        contenedor.setPadding(margen, margen, margen, margen);

        muestra = new View(context);
        contenedor.addView(muestra, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, Math.round(64 * densidad)));

        barraRojo = anadirBarra(context, contenedor, "R", Color.red(initialColor));
        barraVerde = anadirBarra(context, contenedor, "G", Color.green(initialColor));
        barraAzul = anadirBarra(context, contenedor, "B", Color.blue(initialColor));

        actualizarMuestra();
        setView(contenedor);

        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onColorSelectedListener != null) {
                    onColorSelectedListener.onColorSelected(getColor());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private SeekBar anadirBarra(Context context, LinearLayout contenedor, String letra, int valor) {
        LinearLayout fila = new LinearLayout(context);
        fila.setOrientation(LinearLayout.HORIZONTAL);

        TextView etiqueta = new TextView(context);
        etiqueta.setText(letra);
        fila.addView(etiqueta, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        SeekBar barra = new SeekBar(context);
        barra.setMax(255);
        barra.setProgress(valor);
        barra.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                actualizarMuestra();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        fila.addView(barra, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        contenedor.addView(fila, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return barra;
    }

    // The bars are built in order, so the swatch is refreshed only once all three exist.
    private void actualizarMuestra() {
        if (barraRojo == null || barraVerde == null || barraAzul == null) {
            return;
        }
        muestra.setBackgroundColor(getColor());
    }

    private int getColor() {
        return Color.rgb(barraRojo.getProgress(), barraVerde.getProgress(), barraAzul.getProgress());
    }
}
