/*
 * Starts the launcher screen as the manifest declares it, then checks its entry animations and
 * that each of its buttons starts the expected activity or share chooser.
 */
package com.briratia.constellationsquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortadaTest {

	@Test
	public void animacionesDeEntrada() {
		Portada portada = Recorrido.portada();
		// After ten seconds of main looper time the entry animations have run, leaving both images
		// invisible.
		Recorrido.espera(10);
		assertEquals(View.INVISIBLE, portada.findViewById(R.id.iv_estrella_fugaz).getVisibility());
		assertEquals(View.INVISIBLE, portada.findViewById(R.id.iv_azul).getVisibility());
		// El texto de Iniciar late desde el negro
		assertEquals(0xFF000000, ((Button) portada.findViewById(R.id.btn_iniciar)).getCurrentTextColor());
	}

	@Test
	public void iniciarAbreElMenuYCierraLaPortada() {
		Portada portada = Recorrido.portada();
		portada.findViewById(R.id.btn_iniciar).performClick();
		Recorrido.abre(portada, Indice.class);
		// Starting the menu also finishes the launcher screen.
		assertTrue(portada.isFinishing());
	}

	@Test
	public void infoAbreLaPantallaDeInfo() {
		Portada portada = Recorrido.portada();
		portada.findViewById(R.id.btn_info).performClick();
		Info info = Recorrido.abre(portada, Info.class);
		ViewGroup contenido = (ViewGroup) info.findViewById(android.R.id.content);
		// The Info layout is expected to be a single TextView holding info_texto, the first child
		// of the content frame.
		assertEquals(info.getString(R.string.info_texto), ((TextView) contenido.getChildAt(0)).getText().toString());
	}

	@Test
	public void compartirAbreElSelector() {
		Portada portada = Recorrido.portada();
		portada.findViewById(R.id.btn_compartir).performClick();
		Recorrido.compartir(portada);
	}
}
