/*
 * Drives the menu through its three quizzes by handing it the results they would return, then
 * checks the marks, the total out of 30 and the final screen. devuelve clicks a test's button so
 * the menu records its request, then answers that same request; terminado does this for all three
 * tests and then waits.
 */
package com.briratia.constellationsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndiceTest {

	//Hace un test desde su botón y devuelve sus aciertos al menú
	static void devuelve(Indice indice, int idBoton, Class<?> clase, int resultado, Intent datos) {
		// receiveResult must get the exact Intent the menu started for result, so the button is
		// clicked first to produce it.
		shadowOf(indice).receiveResult(Recorrido.peticion(indice, idBoton, clase), resultado, datos);
	}

	static Indice terminado(int a1, int a2, int a3) {
		Indice indice = Recorrido.indice();
		devuelve(indice, R.id.btn_test1, Test1.class, Activity.RESULT_OK, new Intent().putExtra("aciertos", a1));
		devuelve(indice, R.id.btn_test2, Test2.class, Activity.RESULT_OK, new Intent().putExtra("aciertos", a2));
		devuelve(indice, R.id.btn_test3, Test3.class, Activity.RESULT_OK, new Intent().putExtra("aciertos", a3));
		// Runs delayed main looper work for ten seconds so the final screen is shown before
		// callers check it.
		Recorrido.espera(10);
		return indice;
	}

	@Test
	public void marcadorYTestCancelado() {
		Indice indice = Recorrido.indice();
		devuelve(indice, R.id.btn_test1, Test1.class, Activity.RESULT_OK, new Intent().putExtra("aciertos", 7));
		Button btnTest1 = (Button) indice.findViewById(R.id.btn_test1);
		assertFalse(btnTest1.isClickable());
		assertEquals(R.drawable.boton_gris, Recorrido.fondo(btnTest1));
		// With 10 questions per test, 7 hits fill its bar to 70; the overall bar shows 7 of 30,
		// which integer division makes 23.
		assertEquals(70, ((ProgressBar) indice.findViewById(R.id.progressBar1)).getProgress());
		assertEquals("70%", Recorrido.texto(indice, R.id.tv_porcentaje1));
		assertEquals("7/30", Recorrido.texto(indice, R.id.tv_totalizador));
		assertEquals(23, ((ProgressBar) indice.findViewById(R.id.progressBar4)).getProgress());

		// Salir del test con Atrás no cambia nada
		devuelve(indice, R.id.btn_test2, Test2.class, Activity.RESULT_CANCELED, null);
		// A cancelled result carrying no data leaves the button usable and the final score hidden.
		assertTrue(indice.findViewById(R.id.btn_test2).isClickable());
		assertEquals(0, ((ProgressBar) indice.findViewById(R.id.progressBar2)).getProgress());
		assertEquals("7/30", Recorrido.texto(indice, R.id.tv_totalizador));
		assertEquals(View.GONE, indice.findViewById(R.id.tv_puntuacion).getVisibility());
	}

	@Test
	public void pantallaFinalSegunLaBanda() {
		int[] marcadores = { 9, 10, 14, 15, 20, 21 };
		int[] mensajes = { R.string.resultado_muy_malo, R.string.resultado_malo, R.string.resultado_malo,
				R.string.resultado_bueno, R.string.resultado_bueno, R.string.resultado_excelente };
		for (int i = 0; i < marcadores.length; i++) {
			int m = marcadores[i];
			// Splits m over the three tests so they add up to m, e.g. 14 gives 4, 4 and 6; the
			// pairs 9/10, 14/15 and 20/21 sit either side of each message band limit.
			Indice indice = terminado(m / 3, m / 3, m - 2 * (m / 3));
			assertEquals(m + "/30", Recorrido.texto(indice, R.id.tv_totalizador));
			assertEquals(View.GONE, indice.findViewById(R.id.btn_test1).getVisibility());
			assertEquals(View.GONE, indice.findViewById(R.id.progressBar3).getVisibility());
			// Uses integer division and a space before the sign, so 14 shows as "46 %".
			assertEquals(m * 100 / 30 + " %", Recorrido.texto(indice, R.id.tv_puntuacion));
			assertEquals(indice.getString(mensajes[i]), Recorrido.texto(indice, R.id.tv_comentario));
			TextView tvPuntuacion = (TextView) indice.findViewById(R.id.tv_puntuacion);
			// From 15 of 30 up the score is green with black text, below it red with white text.
			assertEquals(m >= 15 ? R.drawable.tv_puntuacion_verde : R.drawable.tv_puntuacion_rojo, Recorrido.fondo(tvPuntuacion));
			assertEquals(m >= 15 ? Color.BLACK : Color.WHITE, tvPuntuacion.getCurrentTextColor());
			assertEquals(View.VISIBLE, tvPuntuacion.getVisibility());
			assertEquals(View.VISIBLE, indice.findViewById(R.id.relativeLayout_botones).getVisibility());
		}
	}

	@Test
	public void botonesFinalesYSalir() {
		Indice indice = terminado(10, 10, 10);
		indice.findViewById(R.id.ibtn_share).performClick();
		Recorrido.compartir(indice);
		indice.findViewById(R.id.btn_info).performClick();
		Recorrido.abre(indice, Info.class);

		// Salir muestra el anuncio del sustituto y cierra el menú
		indice.findViewById(R.id.btn_salir).performClick();
		assertTrue(indice.isFinishing());
	}
}
