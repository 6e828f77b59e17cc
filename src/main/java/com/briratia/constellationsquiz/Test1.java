/*
 * Runs a ten-round quiz in which each round shows a constellation image and four name buttons, one
 * of them the right name. onCreate turns two string arrays into three lists: a shuffled pool that
 * supplies each answer, an unshuffled copy whose positions choose the image, and a second pool
 * that supplies the wrong choices. CargaPregunta builds each round. Corregir scores the tapped
 * button, colours the buttons and calls CargaPregunta again when its bounce animation ends. After
 * ten rounds Fin returns the number of right answers to the calling activity.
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

public class Test1 extends Activity {
	
	SoundPool soundPool;
	TextView tvMarcador1;
	ImageView ivFondo;
	Button btn1, btn2, btn3, btn4;
	/**
	 * Each round's answer is drawn from this pool and then removed while more than one entry
	 * remains, so answers do not repeat.
	 */
	List<String> arrayList;
	/**
	 * Each round's answer is removed from this pool for good, so it must still hold at least three
	 * entries after each removal.
	 */
	List<String> arrayList2;
	List<String> arrayOpciones;
	/**
	 * Unshuffled copy of the first array; an answer's position here is the number in its const_
	 * drawable name.
	 */
	List<String> arrayListRef;
	
	String solucion;
	
	int idCorrect;
	int idComputer_error;
	int preguntasTotales;
	int preguntaActual;
	int aleatorio;
	int aciertos;
	
	
	String[] set;
	String[] set2;


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test1);
		
		
		// Up to five sounds can play at once; the two ids loaded here are played in Corregir.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		idCorrect = soundPool.load(getBaseContext(), R.raw.correct, 0);
		idComputer_error = soundPool.load(getBaseContext(), R.raw.computer_error, 0);

		preguntasTotales = 10;
		preguntaActual = 0;
		aciertos = 0;
		
		

		tvMarcador1 = (TextView) findViewById(R.id.tv_marcador1);
		ivFondo = (ImageView) findViewById(R.id.iv_fondo);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		
		// Genera los ArrayList 
		set = getResources().getStringArray(R.array.array_opciones_i_test1); 
		set2 = getResources().getStringArray(R.array.array_opciones_ii_test1); 
		List<String> list = Arrays.asList(set);
		List<String> list2 = Arrays.asList(set2);
		arrayList = new ArrayList<String>(list);
		arrayListRef = new ArrayList<String>(list);
		arrayList2 = new ArrayList<String>(list2);
		
		tvMarcador1.setText(aciertos+" / "+preguntaActual);
		
		CargaPregunta();
		
		
	}
	
	public void CargaPregunta(){
		
		// Ten rounds have been shown and answered, so this call ends the activity instead of
		// building an eleventh.
		if (preguntaActual == preguntasTotales){
			Fin();
			return;
		}
		preguntaActual ++;
		// Restablece los colores de los botones
		btn1.setBackgroundResource(R.drawable.boton_normal);
		btn2.setBackgroundResource(R.drawable.boton_normal);
		btn3.setBackgroundResource(R.drawable.boton_normal);
		btn4.setBackgroundResource(R.drawable.boton_normal);
		
		// Baraja los ArrayList
		Collections.shuffle(arrayList);
		Collections.shuffle(arrayList2);
	
		// Obtiene la solucion
		solucion = arrayList.get(0);
		
		// Obtiene el nombre del fichero a mostrar
		int numConst = arrayListRef.indexOf(solucion);
		// Example: if the answer sits at position 3 of arrayListRef, the drawable looked up is
		// const_3.
		String drawableConstName = "const_"+String.valueOf(numConst);
		int idConst = getResources().getIdentifier(drawableConstName, "drawable", getPackageName());
		// Pone la imagen seleccionada aleatoriamente
		ivFondo.setImageResource(idConst);
		
		// Borra el primer elemento del ArrayList y quita la solucion de las opciones
		if (arrayList.size() != 1)
		arrayList.remove(0);
		
		// Taking the answer out of the wrong-choice pool keeps it out of the three wrong choices
		// taken next, and later rounds draw from the smaller pool.
		arrayList2.remove(solucion);
		
		// Genera un ArrayList con las opciones
		String[] opciones = { solucion, arrayList2.get(0), arrayList2.get(1), arrayList2.get(2) };
		List<String> listOpciones = Arrays.asList(opciones);
		arrayOpciones = new ArrayList<String>(listOpciones);
		Collections.shuffle(arrayOpciones);		
		
		// Muestra las opciones en los botones
		btn1.setText(arrayOpciones.get(0));
		btn2.setText(arrayOpciones.get(1));
		btn3.setText(arrayOpciones.get(2));
		btn4.setText(arrayOpciones.get(3));
		
		// Corregir disabled the buttons; re-enabling them here lets the new round be answered.
		HabilitarBotones();
		
	}	
	
	
	public void Corregir(View v){
		 
		// Slides the tapped button in from 100 pixels to its right over two seconds with a bounce,
		// and keeps it at its final place afterwards.
		TranslateAnimation animAcierto = new TranslateAnimation(100.0f,0.0f,0.0f,0.0f);
		animAcierto.setDuration(2000);
		animAcierto.setFillAfter(true);
		animAcierto.setInterpolator(new BounceInterpolator());
		
		Button btn = (Button) v;
		String btnText = btn.getText().toString();
		 
		// Comprueba si el texto del boton es la solucion
		if (btnText.equals(solucion)){
				// Disabling every button first stops another tap from scoring or starting a round
				// while the animation runs.
				InhabilitarBotones();
				btn.setBackgroundResource(R.drawable.boton_verde);
				aciertos ++;
				// preguntaActual already counts this round, so a right first answer shows 1 / 1.
				tvMarcador1.setText(aciertos+" / "+preguntaActual);
				btn.startAnimation(animAcierto);
				// The next round loads only when the animation ends, which leaves the colours
				// visible for two seconds.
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
				tvMarcador1.setText(aciertos+" / "+preguntaActual);
				btn.startAnimation(animAcierto);
				// Turns whichever button holds the answer green, so it shows next to the red
				// choice.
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
	 * Sends the count of right answers under the key aciertos with RESULT_OK, then closes the
	 * activity.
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
