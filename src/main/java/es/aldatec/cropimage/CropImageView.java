package es.aldatec.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vista de recorte de Pantalla_RecortarImagen. Muestra el bitmap ajustado a la vista con una
 * ventana de recorte encima: arrastrar dentro la mueve y arrastrar una esquina la redimensiona,
 * manteniendo la proporcion x:y cuando es fija. La ventana se guarda en pixeles del bitmap, asi
 * que getCroppedImage() no depende de que la vista se haya dibujado o tocado.
 */
public class CropImageView extends View {

	// Modos de arrastre
	private static final int NINGUNO = 0;
	private static final int MOVER = 1;
	private static final int ESQUINA = 2;

	private Bitmap bitmap;
	/** Ventana de recorte en coordenadas del bitmap. */
	private final RectF ventana = new RectF();
	private boolean ratiofijo = false;
	private int ratiox = 1;
	private int ratioy = 1;

	// Donde se dibuja el bitmap en la vista y su escala (pixeles de vista por pixel de bitmap)
	private final RectF rectimagen = new RectF();
	private float escala = 0f;

	private int modoarrastre = NINGUNO;
	/** Esquina que no se mueve al redimensionar, en coordenadas del bitmap, y hacia donde queda la arrastrada. */
	private float fijax, fijay;
	private int sentidox, sentidoy;
	/** Ultima posicion del dedo, en coordenadas del bitmap. */
	private float ultimax, ultimay;

	private final Paint pintabitmap = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint pintaoscuro = new Paint();
	private final Paint pintaborde = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pintaesquina = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radiotoque;
	private float largoesquina;
	private float tamanominimo;

	public CropImageView(Context context) {
		super(context);
		inicializar();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inicializar();
	}

	private void inicializar() {
		float densidad = getResources().getDisplayMetrics().density;
		radiotoque = 24 * densidad;
		largoesquina = 16 * densidad;
		tamanominimo = 40 * densidad;

		pintaoscuro.setColor(0xAA000000);
		pintaborde.setStyle(Paint.Style.STROKE);
		pintaborde.setColor(Color.WHITE);
		pintaborde.setStrokeWidth(2 * densidad);
		pintaesquina.setStyle(Paint.Style.STROKE);
		pintaesquina.setColor(Color.WHITE);
		pintaesquina.setStrokeWidth(4 * densidad);
	}

	// ---------- METODOS QUE USA LA APP ----------

	/** Carga una imagen nueva y pone la ventana por defecto. */
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		reiniciarventana();
	}

	/** Al pasar a fijo la ventana vuelve a la mayor centrada del ratio; al pasar a libre se queda. */
	public void setFixedAspectRatio(boolean fijo) {
		ratiofijo = fijo;
		if (fijo) {
			reiniciarventana();
		}
	}

	/** Cambia el ratio x:y y pone la ventana por defecto. Valores no positivos se ignoran. */
	public void setAspectRatio(int x, int y) {
		if (x <= 0 || y <= 0) {
			return;
		}
		ratiox = x;
		ratioy = y;
		reiniciarventana();
	}

	/** Devuelve la parte del bitmap bajo la ventana, en pixeles del propio bitmap. */
	public Bitmap getCroppedImage() {
		if (bitmap == null) {
			return null;
		}
		int izq = limitar(Math.round(ventana.left), 0, bitmap.getWidth() - 1);
		int arr = limitar(Math.round(ventana.top), 0, bitmap.getHeight() - 1);
		int der = limitar(Math.round(ventana.right), izq + 1, bitmap.getWidth());
		int aba = limitar(Math.round(ventana.bottom), arr + 1, bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, izq, arr, der - izq, aba - arr);
	}

	// ---------- VENTANA ----------

	/** Mayor ventana centrada del ratio fijo, o la imagen entera si el recorte es libre. */
	private void reiniciarventana() {
		if (bitmap == null) {
			ventana.setEmpty();
		} else {
			float ancho = bitmap.getWidth();
			float alto = bitmap.getHeight();
			if (ratiofijo) {
				alto = ancho * ratioy / ratiox;
				if (alto > bitmap.getHeight()) {
					alto = bitmap.getHeight();
					ancho = alto * ratiox / ratioy;
				}
			}
			float izq = (bitmap.getWidth() - ancho) / 2f;
			float arr = (bitmap.getHeight() - alto) / 2f;
			ventana.set(izq, arr, izq + ancho, arr + alto);
		}
		invalidate();
	}

	/** Coloca la esquina arrastrada en (x,y) del bitmap, con la opuesta (fijax,fijay) quieta. */
	private void moveresquina(float x, float y) {
		float bw = bitmap.getWidth();
		float bh = bitmap.getHeight();
		// La esquina arrastrada no pasa al otro lado de la fija
		float maxancho = sentidox > 0 ? bw - fijax : fijax;
		float maxalto = sentidoy > 0 ? bh - fijay : fijay;
		float minimo = Math.min(tamanominimo / escala, Math.min(bw, bh));

		float ancho = Math.max((x - fijax) * sentidox, minimo);
		float alto = Math.max((y - fijay) * sentidoy, minimo);
		if (ratiofijo) {
			float ratio = (float) ratiox / ratioy;
			// Manda el lado que mas se ha estirado
			if (ancho / alto > ratio) {
				alto = ancho / ratio;
			} else {
				ancho = alto * ratio;
			}
			if (ancho > maxancho) {
				ancho = maxancho;
				alto = ancho / ratio;
			}
			if (alto > maxalto) {
				alto = maxalto;
				ancho = alto * ratio;
			}
		} else {
			ancho = Math.min(ancho, maxancho);
			alto = Math.min(alto, maxalto);
		}
		float x2 = fijax + sentidox * ancho;
		float y2 = fijay + sentidoy * alto;
		ventana.set(Math.min(fijax, x2), Math.min(fijay, y2), Math.max(fijax, x2), Math.max(fijay, y2));
	}

	/** Calcula donde queda el bitmap ajustado dentro de la vista (centrado, sin deformar). */
	private void calcularrectimagen() {
		float anchovista = getWidth() - getPaddingLeft() - getPaddingRight();
		float altovista = getHeight() - getPaddingTop() - getPaddingBottom();
		if (bitmap == null || anchovista <= 0 || altovista <= 0) {
			escala = 0f;
			rectimagen.setEmpty();
			return;
		}
		escala = Math.min(anchovista / bitmap.getWidth(), altovista / bitmap.getHeight());
		float izq = getPaddingLeft() + (anchovista - bitmap.getWidth() * escala) / 2f;
		float arr = getPaddingTop() + (altovista - bitmap.getHeight() * escala) / 2f;
		rectimagen.set(izq, arr, izq + bitmap.getWidth() * escala, arr + bitmap.getHeight() * escala);
	}

	// ---------- DIBUJO ----------

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		calcularrectimagen();
		if (escala <= 0f) {
			return;
		}
		canvas.drawBitmap(bitmap, null, rectimagen, pintabitmap);

		// Ventana en coordenadas de la vista
		float izq = rectimagen.left + ventana.left * escala;
		float arr = rectimagen.top + ventana.top * escala;
		float der = rectimagen.left + ventana.right * escala;
		float aba = rectimagen.top + ventana.bottom * escala;

		// Oscurecer lo que queda fuera de la ventana
		canvas.drawRect(rectimagen.left, rectimagen.top, rectimagen.right, arr, pintaoscuro);
		canvas.drawRect(rectimagen.left, aba, rectimagen.right, rectimagen.bottom, pintaoscuro);
		canvas.drawRect(rectimagen.left, arr, izq, aba, pintaoscuro);
		canvas.drawRect(der, arr, rectimagen.right, aba, pintaoscuro);

		// Borde y esquinas
		canvas.drawRect(izq, arr, der, aba, pintaborde);
		dibujaresquina(canvas, izq, arr, 1, 1);
		dibujaresquina(canvas, der, arr, -1, 1);
		dibujaresquina(canvas, izq, aba, 1, -1);
		dibujaresquina(canvas, der, aba, -1, -1);
	}

	private void dibujaresquina(Canvas canvas, float x, float y, int sx, int sy) {
		canvas.drawLine(x, y, x + sx * largoesquina, y, pintaesquina);
		canvas.drawLine(x, y, x, y + sy * largoesquina, pintaesquina);
	}

	// ---------- TACTIL ----------

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		calcularrectimagen();
		if (escala <= 0f || ventana.isEmpty()) {
			return false;
		}
		// Posicion del dedo en coordenadas del bitmap
		float x = (event.getX() - rectimagen.left) / escala;
		float y = (event.getY() - rectimagen.top) / escala;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			modoarrastre = elegirmodo(x, y);
			ultimax = x;
			ultimay = y;
			if (modoarrastre != NINGUNO && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return modoarrastre != NINGUNO;

		case MotionEvent.ACTION_MOVE:
			if (modoarrastre == MOVER) {
				// El desplazamiento se limita para que la ventana no salga de la imagen
				float dx = limitar(x - ultimax, -ventana.left, bitmap.getWidth() - ventana.right);
				float dy = limitar(y - ultimay, -ventana.top, bitmap.getHeight() - ventana.bottom);
				ventana.offset(dx, dy);
				ultimax = x;
				ultimay = y;
			} else if (modoarrastre == ESQUINA) {
				moveresquina(limitar(x, 0, bitmap.getWidth()), limitar(y, 0, bitmap.getHeight()));
			}
			invalidate();
			return modoarrastre != NINGUNO;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			modoarrastre = NINGUNO;
			return true;
		}
		return false;
	}

	/**
	 * Una esquina cerca del dedo (la mas cercana) redimensiona y guarda la opuesta como fija;
	 * dentro de la ventana se mueve; fuera no se hace nada.
	 */
	private int elegirmodo(float x, float y) {
		float[] esquinasx = { ventana.left, ventana.right, ventana.left, ventana.right };
		float[] esquinasy = { ventana.top, ventana.top, ventana.bottom, ventana.bottom };
		float mejor = radiotoque / escala;
		int elegida = -1;
		for (int i = 0; i < 4; i++) {
			float distancia = (float) Math.hypot(x - esquinasx[i], y - esquinasy[i]);
			if (distancia <= mejor) {
				mejor = distancia;
				elegida = i;
			}
		}
		if (elegida >= 0) {
			fijax = esquinasx[3 - elegida];
			fijay = esquinasy[3 - elegida];
			sentidox = esquinasx[elegida] > fijax ? 1 : -1;
			sentidoy = esquinasy[elegida] > fijay ? 1 : -1;
			return ESQUINA;
		}
		return ventana.contains(x, y) ? MOVER : NINGUNO;
	}

	private static int limitar(int valor, int minimo, int maximo) {
		return Math.max(minimo, Math.min(valor, maximo));
	}

	private static float limitar(float valor, float minimo, float maximo) {
		return Math.max(minimo, Math.min(valor, maximo));
	}
}
