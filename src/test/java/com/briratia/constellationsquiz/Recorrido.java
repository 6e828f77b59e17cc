package com.briratia.constellationsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Recorre la app como un usuario, desde la actividad de arranque del manifiesto.
 */
class Recorrido {

	//Arranca la actividad LAUNCHER del manifiesto
	static Portada portada() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.briratia.constellationsquiz");
		assertEquals(Portada.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Portada.class, intent).setup().get();
	}

	//Pulsa Iniciar en la portada y abre el menú
	static Indice indice() {
		Portada portada = portada();
		portada.findViewById(R.id.btn_iniciar).performClick();
		return abre(portada, Indice.class);
	}

	//Abre la actividad que la anterior ha pedido arrancar
	static <T extends Activity> T abre(Activity desde, Class<T> clase) {
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(clase, intent).setup().get();
	}

	//Pulsa el botón de un test en el menú y devuelve su petición
	static Intent peticion(Indice indice, int idBoton, Class<?> clase) {
		indice.findViewById(idBoton).performClick();
		Intent intent = shadowOf(indice).getNextStartedActivityForResult().intent;
		assertEquals(clase.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void espera(int segundos) {
		ShadowLooper.idleMainLooper(segundos, TimeUnit.SECONDS);
	}

	static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int fondo(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	//Botón de respuesta cuyo texto es (o no es) la solución
	static Button boton(Activity a, String solucion, boolean correcto) {
		for (int id : new int[] { R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4 }) {
			Button b = (Button) a.findViewById(id);
			if (b.getText().toString().equals(solucion) == correcto)
				return b;
		}
		throw new AssertionError(solucion);
	}

	//Responde: bien o mal, y comprueba los colores de los botones
	static void responde(Activity test, String solucion, boolean correcto) {
		Button pulsado = boton(test, solucion, correcto);
		pulsado.performClick();
		assertEquals(correcto ? R.drawable.boton_verde : R.drawable.boton_rojo, fondo(pulsado));
		assertEquals(R.drawable.boton_verde, fondo(boton(test, solucion, true)));
	}

	//Comprueba que el test termina con sus aciertos
	static Intent resultado(Activity test, int aciertos) {
		assertTrue(test.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(test).getResultCode());
		Intent datos = shadowOf(test).getResultIntent();
		assertEquals(aciertos, datos.getIntExtra("aciertos", -1));
		return datos;
	}

	//Comprueba el selector de Compartir
	static void compartir(Activity a) {
		Intent selector = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, envio.getAction());
		assertEquals("text/plain", envio.getType());
		assertEquals(a.getString(R.string.recomendar), envio.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));
	}
}
