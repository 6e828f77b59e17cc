/*
 * Plays each of the three quizzes from the menu through ten questions with a fixed pattern of
 * right and wrong answers. After each answer it checks the shown question, image and score, and at
 * the end it hands the result back to the menu. abreTest must run first, since it stores the menu
 * and the request Intent that vuelveAlMenu later answers.
 */
package com.briratia.constellationsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	Indice indice;
	Intent peticion;

	//Abre el test desde su botón del menú
	<T extends Activity> T abreTest(int idBoton, Class<T> clase) {
		indice = Recorrido.indice();
		peticion = Recorrido.peticion(indice, idBoton, clase);
		// The quiz is built from the menu's own request, so its result can be delivered back to
		// that request.
		return Robolectric.buildActivity(clase, peticion).setup().get();
	}

	//Devuelve el resultado al menú y comprueba el total
	void vuelveAlMenu(Activity test, int aciertos) {
		shadowOf(indice).receiveResult(peticion, Activity.RESULT_OK, Recorrido.resultado(test, aciertos));
		// Only one quiz has been done, so the total equals its own hits.
		assertEquals(aciertos + "/30", Recorrido.texto(indice, R.id.tv_totalizador));
	}

	static String dibujo(Activity a, int id) {
		ImageView iv = (ImageView) a.findViewById(id);
		// Returns the resource entry name of the drawable the ImageView was created from, such as
		// fase2_0.
		return a.getResources().getResourceEntryName(shadowOf(iv.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void test1DiezRondasDeDibujos() {
		Test1 test = abreTest(R.id.btn_test1, Test1.class);
		String[] nombres = test.getResources().getStringArray(R.array.array_opciones_i_test1);
		// Once cargas: el segundo array necesita todos los nombres del primero, y al menos 14
		assertTrue(nombres.length >= 14 && Arrays.asList(test.getResources().getStringArray(R.array.array_opciones_ii_test1)).containsAll(Arrays.asList(nombres)));
		for (int ronda = 1; ronda <= 10; ronda++) {
			// The background is named const_ plus an index into the first names array, so const_3
			// means the answer is nombres[3].
			String solucion = nombres[Integer.parseInt(dibujo(test, R.id.iv_fondo).substring("const_".length()))];
			Set<String> opciones = new HashSet<String>();
			for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4 })
				opciones.add(Recorrido.texto(test, id));
			assertEquals(4, opciones.size());
			assertTrue(opciones.contains(solucion));
			// Acierta las rondas impares
			Recorrido.responde(test, solucion, ronda % 2 == 1);
			// With odd rounds right, after round 3 the score is (3 + 1) / 2 = 2, shown as "2 / 3".
			assertEquals((ronda + 1) / 2 + " / " + ronda, Recorrido.texto(test, R.id.tv_marcador1));
			// Waits for the quiz to move on to the next round by itself.
			Recorrido.espera(3);
		}
		vuelveAlMenu(test, 5);
	}

	@Test
	public void test2DiezPreguntas() {
		Test2 test = abreTest(R.id.btn_test2, Test2.class);
		Resources res = test.getResources();
		for (int n = 0; n < 10; n++) {
			// Each question is a string array named array_test2_ plus its index; item 0 is the
			// question text and item 5 the correct answer.
			String[] pregunta = res.getStringArray(res.getIdentifier("array_test2_" + n, "array", test.getPackageName()));
			assertEquals(pregunta[0], Recorrido.texto(test, R.id.tv_pregunta));
			assertEquals("fase2_" + n, dibujo(test, R.id.iv_colchon));
			// Falla solo la primera
			Recorrido.responde(test, pregunta[5], n > 0);
			assertEquals(n + " / " + (n + 1), Recorrido.texto(test, R.id.tv_marcador2));
			Recorrido.espera(3);
		}
		vuelveAlMenu(test, 9);
	}

	@Test
	public void test3PreguntasConExplicacion() {
		Test3 test = abreTest(R.id.btn_test3, Test3.class);
		Resources res = test.getResources();
		for (int n = 0; n < 10; n++) {
			String[] pregunta = res.getStringArray(res.getIdentifier("array_test3_" + n, "array", test.getPackageName()));
			assertEquals(pregunta[0], Recorrido.texto(test, R.id.tv_pregunta));
			assertEquals(View.GONE, test.findViewById(R.id.btn_siguiente).getVisibility());
			// Acierta las pares
			Recorrido.responde(test, pregunta[5], n % 2 == 0);
			assertEquals("fase3_" + n, dibujo(test, R.id.iv_colchon));
			assertEquals(View.VISIBLE, test.findViewById(R.id.iv_colchon).getVisibility());
			assertEquals(pregunta[6], Recorrido.texto(test, R.id.tv_correccion));
			// With even questions right the hits are (n + 2) / 2, e.g. n = 3 gives 2, shown as "2
			// / 4".
			assertEquals((n + 2) / 2 + " / " + (n + 1), Recorrido.texto(test, R.id.tv_marcador3));
			// Test3 moves on through btn_siguiente instead of a timed pause, and that button only
			// appears after an answer, together with the explanation from item 6.
			test.findViewById(R.id.btn_siguiente).performClick();
		}
		vuelveAlMenu(test, 5);
	}
}
