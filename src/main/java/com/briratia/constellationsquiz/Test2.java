/*
 * Runs a ten-question quiz in which each question has its own text, image and four fixed choices.
 * onCreate copies the arrays array_test2_0 to array_test2_9 into set, one row per question: entry
 * 0 is the question, entries 1 to 4 are the choices and entry 5 is the answer. CargaPregunta shows
 * the row at index preguntaActual with its choices shuffled. Corregir advances that index, scores
 * the tapped button and calls CargaPregunta again when the button's animation ends. After the
 * tenth answer, Fin returns the number of right answers to the calling activity.
 */
package com.briratia.constellationsquiz;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Test2 extends Activity {
	
	SoundPool soundPool;
	TextView tvMarcador2;
	TextView tvPregunta;
	ImageView ivImagen;
	Button btn1, btn2, btn3, btn4;

	/**
	 * Ten rows of six, so each resource array may hold at most six entries; entry 5 must equal one
	 * of entries 1 to 4 for the right button to turn green.
	 */
	String [][] set = new String [10][6];
	String solucion;
	String [] valores;
	String nombreArray;
	
	int idCorrect;
	int idComputer_error;
	int preguntasTotales;
	/**
	 * Holds both the row index of the question shown (0 to 9) and, after Corregir, the number of
	 * questions answered.
	 */
	int preguntaActual;
	int aciertos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test2);
		
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		idCorrect = soundPool.load(getBaseContext(), R.raw.correct, 0);
		idComputer_error = soundPool.load(getBaseContext(), R.raw.computer_error, 0);

		preguntasTotales = 10;
		preguntaActual = 0;
		aciertos = 0;
		
		tvMarcador2 = (TextView) findViewById(R.id.tv_marcador2);
		tvPregunta = (TextView) findViewById(R.id.tv_pregunta);
		ivImagen = (ImageView) findViewById(R.id.iv_colchon);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		
		// Genera los arrays con los datos
		for (int i = 0; i < preguntasTotales; i++){
			
			nombreArray = "array_test2_"+String.valueOf(i);
			// The lookup is by name, so array_test2_0 to array_test2_9 must all exist as
			// string-array resources.
			int id = getResources().getIdentifier(nombreArray,"array",getPackageName());
			valores = getResources().getStringArray(id);
			for (int j = 0; j < valores.length; j++ ){
				set[i][j] = valores[j];
			}
		}
		
		tvMarcador2.setText(aciertos+" / "+preguntaActual);
		
		CargaPregunta();
	}

	public void CargaPregunta(){
	
		// Comprueba si ha contestado todas las preguntas
		if (preguntaActual == preguntasTotales){
			// Ten questions answered: the index is cleared and the activity ends.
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
				
		// Muestra la imagen
		String drawableConstName = "fase2_"+String.valueOf(preguntaActual);
		int idConst = getResources().getIdentifier(drawableConstName, "drawable", getPackageName());
		ivImagen.setImageResource(idConst);
		
		// Genera un ArrayList con las opciones
		String[] opciones = { set[preguntaActual][1], set[preguntaActual][2], set[preguntaActual][3], set[preguntaActual][4]};
		List<String> listOpciones = Arrays.asList(opciones);
		List<String> arrayOpciones = new ArrayList<String>(listOpciones);
		// Only the order of the choices on the buttons is random; the questions come in array
		// order.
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

		// The index is raised first, so the score below counts this question and the CargaPregunta
		// run by the animation listener reads the next row. For example, answering index 0 makes
		// it 1, shown as 1 / 1 or 0 / 1.
		preguntaActual ++;

		// Animacion acierto
		TranslateAnimation animAcierto = new TranslateAnimation(100.0f,0.0f,0.0f,0.0f);
		animAcierto.setDuration(2000);
		animAcierto.setFillAfter(true);
		animAcierto.setInterpolator(new BounceInterpolator());

		Button btn = (Button) v;
		String btnText = btn.getText().toString();
		 
		
			
			// Comprueba si el texto del boton es la solucion
			if (btnText.equals(solucion)){
				// The buttons stay disabled until CargaPregunta re-enables them, so a second tap
				// during the two-second animation cannot score again.
				InhabilitarBotones();
				btn.setBackgroundResource(R.drawable.boton_verde);
				aciertos ++;
				tvMarcador2.setText(aciertos+" / "+preguntaActual);
				btn.startAnimation(animAcierto);
				// The next question appears only after the bounce ends.
				animAcierto.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {
						CargaPregunta();
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}

					@Override
					public void onAnimationStart(Animation animation) {
						
					}
					
				});
				soundPool.play(idCorrect, 1, 1, 1, 0, 1);

	
			} else {

				InhabilitarBotones();
				btn.setBackgroundResource(R.drawable.boton_rojo);
				tvMarcador2.setText(aciertos+" / "+preguntaActual);
				btn.startAnimation(animAcierto);
				// Turns the button carrying the answer green next to the red choice.
				if (btn1.getText().equals(solucion))
					btn1.setBackgroundResource(R.drawable.boton_verde);
				if (btn2.getText().equals(solucion))
					btn2.setBackgroundResource(R.drawable.boton_verde);
				if (btn3.getText().equals(solucion))
					btn3.setBackgroundResource(R.drawable.boton_verde);
				if (btn4.getText().equals(solucion))
					btn4.setBackgroundResource(R.drawable.boton_verde);
				animAcierto.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation animation) {

						CargaPregunta();
							

						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {

								}
					
				});
 				soundPool.play(idComputer_error, 1, 1, 1, 0, 1);
		}
		
		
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
