/*
 * Runs a ten-question quiz that shows a correction screen after each answer. onCreate reads
 * array_test3_0 to array_test3_9 into set, one row each: entry 0 is the question, entries 1 to 4
 * are the choices, entry 5 is the answer and entry 6 is an explanation. CargaPregunta shows a
 * question with shuffled choices and hides the image, explanation and next button. Corregir scores
 * the tap, then swaps the question for the image and explanation and reveals the next button.
 * Nothing here loads the next question after Corregir; that waits for CargaPregunta, which takes a
 * View as a click handler does. After ten questions, Fin returns the number of right answers.
 */
package com.briratia.constellationsquiz;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Test3 extends Activity {
	
	SoundPool soundPool;
	TextView tvMarcador3;
	TextView tvPregunta;
	TextView tvCorreccion;
	ImageView ivFondo;
	Button btn1, btn2, btn3, btn4, btnSiguiente;

	/**
	 * Ten rows of seven, so each resource array may hold at most seven entries.
	 */
	String [][] set = new String [10][7];
	String solucion;
	String [] valores;
	String nombreArray;
	
	int idCorrect;
	int idComputer_error;
	int preguntasTotales;
	/**
	 * Index of the question on screen, 0 to 9; Corregir raises it only after reading the image and
	 * explanation for the current question.
	 */
	int preguntaActual;
	int aciertos;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test3);
		
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		idCorrect = soundPool.load(getBaseContext(), R.raw.correct, 0);
		idComputer_error = soundPool.load(getBaseContext(), R.raw.computer_error, 0);

		preguntasTotales = 10;
		preguntaActual = 0;
		aciertos = 0;
		
		tvMarcador3 = (TextView) findViewById(R.id.tv_marcador3);
		tvPregunta = (TextView) findViewById(R.id.tv_pregunta);
		ivFondo = (ImageView) findViewById(R.id.iv_colchon);
		tvCorreccion = (TextView) findViewById(R.id.tv_correccion);
		btnSiguiente = (Button) findViewById(R.id.btn_siguiente);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		
		// Genera el array con los datos
		for (int i = 0; i < preguntasTotales; i++){
			nombreArray = "array_test3_"+String.valueOf(i);
			int id = getResources().getIdentifier(nombreArray,"array",getPackageName());
			valores = getResources().getStringArray(id);
			for (int j = 0; j < valores.length; j++ ){
				set[i][j] = valores[j];
			}
		}
				
		tvMarcador3.setText(aciertos+" / "+preguntaActual);
		
		// Fires the next button's click handling to show the first question, because onCreate
		// loads none directly.
		btnSiguiente.performClick();
		
	}
	
	
	public void CargaPregunta(View v){
	
		// Configura la interfaz
		tvPregunta.setVisibility(View.VISIBLE);
		ivFondo.setVisibility(View.GONE);
		tvCorreccion.setVisibility(View.GONE);
		btnSiguiente.setVisibility(View.GONE);
		
		// Comprueba si ha contestado todas las preguntas
		if (preguntaActual == preguntasTotales){
			preguntaActual = 0;
			Fin();
			return;
			}
		
		// Restablece los colores de los botones
		btn1.setBackgroundResource(R.drawable.boton_normal);
		btn2.setBackgroundResource(R.drawable.boton_normal);
		btn3.setBackgroundResource(R.drawable.boton_normal);
		btn4.setBackgroundResource(R.drawable.boton_normal);
		
		// Obtiene la solucion
		solucion = set[preguntaActual][5];
				
		// Genera un ArrayList con las opciones
		String[] opciones = { set[preguntaActual][1], set[preguntaActual][2], set[preguntaActual][3], set[preguntaActual][4]};
		List<String> listOpciones = Arrays.asList(opciones);
		List<String> arrayOpciones = new ArrayList<String>(listOpciones);
		Collections.shuffle(arrayOpciones);		
		
		// Muestra la pregunta y las opciones
		tvPregunta.setText(set[preguntaActual][0]);
		btn1.setText(arrayOpciones.get(0));
		btn2.setText(arrayOpciones.get(1));
		btn3.setText(arrayOpciones.get(2));
		btn4.setText(arrayOpciones.get(3));
		
		HabilitarBotones();
		
	}	
	
	
	public void Corregir(View v){
		 
		// Disabling the buttons first blocks a second answer to the same question while the
		// correction is shown.
		InhabilitarBotones();
		tvPregunta.setVisibility(View.GONE);
		ivFondo.setVisibility(View.VISIBLE);
		tvCorreccion.setVisibility(View.VISIBLE);
		btnSiguiente.setVisibility(View.VISIBLE);
		
		// Picks the image for the question just answered; for index 0 this is the drawable
		// fase3_0.
		String drawableHevelius = "fase3_"+String.valueOf(preguntaActual);
		int idHevelius = getResources().getIdentifier(drawableHevelius, "drawable", getPackageName());
		ivFondo.setVisibility(View.VISIBLE);
		ivFondo.setImageResource(idHevelius);
		
		
		// Animacion acierto
		TranslateAnimation animAcierto = new TranslateAnimation(100.0f,0.0f,0.0f,0.0f);
		animAcierto.setDuration(2000);
		animAcierto.setFillAfter(true);
		animAcierto.setInterpolator(new BounceInterpolator());

		// Animacion foto
		AlphaAnimation alphaImagen = new AlphaAnimation(0.0f, 1.0f);
		alphaImagen.setDuration(2000);
		
		Button btn = (Button) v;
		String btnText = btn.getText().toString();
		 
		// Comprueba si el texto del boton es la solucion
		if (btnText.equals(solucion)){
				// There is no animation listener here, so the correction stays on screen until
				// CargaPregunta runs again.
				btn.setBackgroundResource(R.drawable.boton_verde);
				aciertos ++;
				btn.startAnimation(animAcierto);
				soundPool.play(idCorrect, 1, 1, 1, 0, 1);
		} else {

				btn.setBackgroundResource(R.drawable.boton_rojo);
				btn.startAnimation(animAcierto);
				// Turns the button holding the answer green beside the red choice.
				if (btn1.getText().equals(solucion))
					btn1.setBackgroundResource(R.drawable.boton_verde);
				if (btn2.getText().equals(solucion))
					btn2.setBackgroundResource(R.drawable.boton_verde);
				if (btn3.getText().equals(solucion))
					btn3.setBackgroundResource(R.drawable.boton_verde);
				if (btn4.getText().equals(solucion))
					btn4.setBackgroundResource(R.drawable.boton_verde);
 				soundPool.play(idComputer_error, 1, 1, 1, 0, 1);
		}
		
		// preguntaActual is still this question's index, so adding 1 gives the number answered;
		// the first answer shows 1 / 1 or 0 / 1.
		tvMarcador3.setText(aciertos+" / "+(preguntaActual+1));
		ivFondo.startAnimation(alphaImagen);
		// The explanation must be read before the index moves on. Raising it earlier would show
		// the next row's entry 6, and after the tenth question index 10 would lie outside set.
		tvCorreccion.setText(set[preguntaActual][6]);
		preguntaActual ++;
	}

	public void HabilitarBotones(){

		btn1.setEnabled(true);
		btn2.setEnabled(true);
		btn3.setEnabled(true);
		btn4.setEnabled(true);
		
	}

	
	public void InhabilitarBotones(){

		btn1.setEnabled(false);
		btn2.setEnabled(false);
		btn3.setEnabled(false);
		btn4.setEnabled(false);
		
	}
	
	/**
	 * Returns the count of right answers under aciertos with RESULT_OK and closes the activity.
	 */
	public void Fin(){
		Intent returnIntent = new Intent();
		returnIntent.putExtra("aciertos", aciertos);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	

	//Libera los sonidos al cerrar la pantalla
	@Override
	protected void onDestroy() {
		// Frees the loaded sounds when the activity is destroyed.
		soundPool.release();
		super.onDestroy();
	}

}
