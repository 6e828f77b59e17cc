package com.briratia.constellationsquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Menu screen that starts the three tests, adds their scores into marcador and, once all three
 * have come back, plays the closing animation and shows the final rating.
 */
public class Indice extends Activity {
	
	private InterstitialAd mInterstitialAd;

	/**
	 * marcador is the running total over all tests, 0 to 30 when each test reports 0 to 10
	 * aciertos; aciertos holds only the score of the test that last returned.
	 */
	int idAtari, marcador, aciertos;	
	String mensaje;	
	
	boolean test1done, test2done, test3done;
	
	SoundPool sp;
	
	ProgressBar prgBar1, prgBar2, prgBar3, prgBar4;
	
	Button btnTest1, btnTest2, btnTest3, btnSalir;
	
	LinearLayout linearLayout1;
	
	RelativeLayout relativeLayout1, relativeLayout2, relativeLayout3,
				   relativeLayoutBotones;
	
	ImageButton imageBtnShare;
    
    TextView tvPorcentaje1, tvPorcentaje2, tvPorcentaje3, tvTotalizador,
    		 tvPuntuacion, tvComentario;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indice);	
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	      
	    mInterstitialAd = new InterstitialAd(this);
	    mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
	    mInterstitialAd.loadAd(new AdRequest.Builder().build());    
	    
	    // Loads a new ad after each one is closed, so a later Salir press can find an ad ready.
	    mInterstitialAd.setAdListener(new AdListener() {  	      
	          @Override
	          public void onAdClosed() {
	              mInterstitialAd.loadAd(new AdRequest.Builder().build());
	          }
	    });
	    
	    test1done = false;
	    test2done = false;
	    test3done = false;
		
		//CARGA DE SONIDO DE LOS BOTONES
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);			
		// The returned id is the one play() takes in the click handlers below.
		idAtari = sp.load(getBaseContext(), R.raw.atari, 0);	
		
		linearLayout1 		  = (LinearLayout)findViewById(R.id.relative_layout_botones);
		relativeLayout1 	  = (RelativeLayout)findViewById(R.id.relativeLayout1);
		relativeLayout2 	  = (RelativeLayout)findViewById(R.id.relativeLayout2);		
		relativeLayout3 	  = (RelativeLayout)findViewById(R.id.relativeLayout3);
		relativeLayoutBotones = (RelativeLayout)findViewById(R.id.relativeLayout_botones);
		
		btnTest1 = (Button)findViewById(R.id.btn_test1);	
		btnTest2 = (Button)findViewById(R.id.btn_test2);
		btnTest3 = (Button)findViewById(R.id.btn_test3);
		btnSalir = (Button)findViewById(R.id.btn_salir);
		
		imageBtnShare = (ImageButton)findViewById(R.id.ibtn_share);
		
		prgBar1 = (ProgressBar)findViewById(R.id.progressBar1);	
		prgBar2 = (ProgressBar)findViewById(R.id.progressBar2);	
		prgBar3 = (ProgressBar)findViewById(R.id.progressBar3);	
		prgBar4 = (ProgressBar)findViewById(R.id.progressBar4);					
		
		tvPorcentaje1 = (TextView)findViewById(R.id.tv_porcentaje1);	
		tvPorcentaje2 = (TextView)findViewById(R.id.tv_porcentaje2);
		tvPorcentaje3 = (TextView)findViewById(R.id.tv_porcentaje3);
		
		tvTotalizador = (TextView)findViewById(R.id.tv_totalizador);	
		tvPuntuacion  = (TextView)findViewById(R.id.tv_puntuacion);
		tvComentario  = (TextView)findViewById(R.id.tv_comentario);
		
		// Turns off the system click sound so only the atari sound plays on these buttons.
		btnTest1.setSoundEffectsEnabled(false);
		btnTest2.setSoundEffectsEnabled(false);
		btnTest3.setSoundEffectsEnabled(false);
	}

	//Evento onClick del botón Iniciar Test 1
	public void Test1(View v){

		//Efecto de sonido al pulsar sobre un botón
		sp.play(idAtari, 1, 1, 1, 0, 1);			
		
		// Request code 1 must match the first branch of onActivityResult; codes 2 and 3 below work
		// the same way.
		Intent intent = new Intent(this, Test1.class);   

		//Permite recibir desde Test1 el parámetro de los aciertos
        startActivityForResult(intent, 1);

	}
	
	//Evento onClick del botón Iniciar Test 2
	public void Test2(View v){

		//Efecto de sonido al pulsar sobre un botón
		sp.play(idAtari, 1, 1, 1, 0, 1);			
		
		Intent intent = new Intent(this, Test2.class);   
		
		//Permite recibir desde Test2 el parámetro de los aciertos
        startActivityForResult(intent, 2);
	}
	
	//Evento onClick del botón Iniciar Test 3
	public void Test3(View v){

		//Efecto de sonido al pulsar sobre un botón
		sp.play(idAtari, 1, 1, 1, 0, 1);			
		
		Intent intent = new Intent(this, Test3.class);   
		
		//Permite recibir desde Test3 el parámetro de los aciertos
        startActivityForResult(intent, 3);
	}
	
	
	/**
	 * Runs for every returning test, cancelled ones too. A branch only runs on RESULT_OK, but the
	 * totals at the end are redrawn every time.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		//Primer test realizado
		if (requestCode == 1 && resultCode == RESULT_OK) {
			
			// The button stops responding here, so a test cannot be taken twice and counted twice
			// in marcador.
			btnTest1.setClickable(false);	
			btnTest1.setBackgroundResource(R.drawable.boton_gris);	
			btnTest1.setTextColor(getResources().getColor(R.color.gris_claro));
			
			// Next, for 7 aciertos the bar shows 7 * 10 = 70 and the label shows (7 * 100) / 10 =
			// 70%; both assume 10 questions per test.
			test1done = true;

			//Recibe los aciertos desde Test1
			aciertos = data.getIntExtra("aciertos", resultCode);			
			
			//Muestra el progreso registrado en la barra de progreso del test
			prgBar1.setProgress(aciertos * 10);	
			
			//Muestra el porcentaje de aciertos del test
			tvPorcentaje1.setText(String.valueOf((aciertos * 100) / 10) + "%");
			
			//Actualiza el marcador total de la partida
			marcador += aciertos;   

		}
		
		//Segundo test realizado
		if (requestCode == 2 && resultCode == RESULT_OK) {

			btnTest2.setClickable(false);
			btnTest2.setBackgroundResource(R.drawable.boton_gris);	
			btnTest2.setTextColor(getResources().getColor(R.color.gris_claro));
			
			test2done = true;
			
			//Recibe los aciertos desde Test2
			aciertos = data.getIntExtra("aciertos", resultCode);
			
			//Muestra el progreso registrado en la barra de progreso del test
			prgBar2.setProgress(aciertos * 10);	
			
			//Muestra el porcentaje de aciertos del test
			tvPorcentaje2.setText(String.valueOf((aciertos * 100) / 10) + "%");
			
			//Actualiza el marcador total de la partida
			marcador += aciertos; 
		}
		
		//Tercer test realizado
		if (requestCode == 3 && resultCode == RESULT_OK) {

			btnTest3.setClickable(false);			
			btnTest3.setBackgroundResource(R.drawable.boton_gris);	
			btnTest3.setTextColor(getResources().getColor(R.color.gris_claro));
			
			test3done = true;
			
			//Recibe los aciertos desde Test3
			aciertos = data.getIntExtra("aciertos", resultCode);
			
			//Muestra el progreso registrado en la barra de progreso del test
			prgBar3.setProgress(aciertos * 10);	
			
			//Muestra el porcentaje de aciertos del test
			tvPorcentaje3.setText(String.valueOf((aciertos * 100) / 10) + "%");
			
			//Actualiza el marcador total de la partida
			marcador += aciertos;  
		}
		
		//Muestra en el TextView el marcador de aciertos total
		tvTotalizador.setText(String.valueOf(marcador) + "/" + "30");
	
		//Muestra en el ProgressBar el progreso total de la partida
		prgBar4.setProgress(marcador * 10 / 3);
		
		//Al realizar los 3 tests se muestra la pantalla final
		if(test1done & test2done & test3done){
			// The total above shows marcador out of 30, and the overall bar shows marcador * 10 /
			// 3, e.g. 22 gives 220 / 3 = 73 after integer division. The three flags are only all
			// true after the last test returns, because each button stops responding once its test
			// is done.
			PantallaFinal();
		}
	}
	
	//Animaciones que se desarrollan al terminar los 3 tests
	void PantallaFinal (){		
		
		// The slides start 2 s after the final result arrives. Later views add 100 to 700 ms so
		// the rows drop one after another, the third row first.
		int delay = 2000;
		
		// Moves the view down by one parent height (toY 1.0, RELATIVE_TO_PARENT) with no sideways
		// move; fillAfter keeps it there instead of letting it snap back.
		TranslateAnimation transAnimTest11 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
		transAnimTest11.setStartOffset(delay);	    
		transAnimTest11.setDuration(2500);
		transAnimTest11.setFillEnabled(true);
		transAnimTest11.setFillAfter(true);
		relativeLayout3.startAnimation(transAnimTest11);
		
		TranslateAnimation transAnimTest21 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f); 
		transAnimTest21.setStartOffset(delay+100);	    
		transAnimTest21.setDuration(2500);
		transAnimTest21.setFillEnabled(true);
		transAnimTest21.setFillAfter(true);
		btnTest3.startAnimation(transAnimTest21);
		
		TranslateAnimation transAnimTest12 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
		transAnimTest12.setStartOffset(delay+300);	    
		transAnimTest12.setDuration(2500);
		transAnimTest12.setFillEnabled(true);
		transAnimTest12.setFillAfter(true);
		relativeLayout2.startAnimation(transAnimTest12);
		
		TranslateAnimation transAnimTest22 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f); 
		transAnimTest22.setStartOffset(delay+400);	    
		transAnimTest22.setDuration(2500);
		transAnimTest22.setFillEnabled(true);
		transAnimTest22.setFillAfter(true);
		btnTest2.startAnimation(transAnimTest22);
		
		TranslateAnimation transAnimTest13 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f);
		transAnimTest13.setStartOffset(delay+600);	    
		transAnimTest13.setDuration(2500);
		transAnimTest13.setFillEnabled(true);
		transAnimTest13.setFillAfter(true);
		relativeLayout1.startAnimation(transAnimTest13);
		
		TranslateAnimation transAnimTest23 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f); 
		transAnimTest23.setStartOffset(delay+700);	    
		transAnimTest23.setDuration(2500);
		transAnimTest23.setFillEnabled(true);
		transAnimTest23.setFillAfter(true);
		btnTest1.startAnimation(transAnimTest23);
		
		// The listener goes on the slide that starts last (offset 2700 ms, ends at 5200 ms), so
		// the result appears only after every row has dropped.
		transAnimTest23.setAnimationListener(new Animation.AnimationListener() {
			
		    @Override
		    public void onAnimationStart(Animation animation) { }		    
					
		    @Override
		    public void onAnimationRepeat(Animation animation) {}

		    @Override
		    public void onAnimationEnd(Animation animation) 
		    {    
		        // GONE, unlike INVISIBLE, also frees the space these views took up in the layout.
		        btnTest1.setVisibility(View.GONE);
		        btnTest2.setVisibility(View.GONE);
		        btnTest3.setVisibility(View.GONE);
		        prgBar1.setVisibility(View.GONE);
		        prgBar2.setVisibility(View.GONE);
		        prgBar3.setVisibility(View.GONE);
		        
		        tvPorcentaje1.setVisibility(View.GONE);
		        tvPorcentaje2.setVisibility(View.GONE);
		        tvPorcentaje3.setVisibility(View.GONE);
		        		        
		        // Rating bands: 0–9 very bad, 10–14 bad, 15–20 good, 21 and up excellent.
		        if(marcador >= 0 && marcador < 10)
		        	mensaje = getString(R.string.resultado_muy_malo);	        	
		        
		        if( 10 <= marcador && marcador < 15)
		        	mensaje = getString(R.string.resultado_malo);
		        
		        if( 15 <= marcador && marcador < 21)
		        	mensaje = getString(R.string.resultado_bueno);
		        
		        if( 21 <= marcador)
		        	mensaje = getString(R.string.resultado_excelente);
		        
		        // Whole-number percentage of 30, e.g. 22 gives 2200 / 30 = 73 %.
		        tvPuntuacion.setText(String.valueOf((marcador * 100)/30) + " %");
		        
		        //Cambia el background del tv_puntuación dependiendo del resultado
		        if(15 <= marcador){
		        	// Green starts at 15, where the good band begins. Only this branch sets black
		        	// text; the red branch keeps the text color from the layout.
		        	tvPuntuacion.setBackgroundResource(R.drawable.tv_puntuacion_verde);
		        	tvPuntuacion.setTextColor(Color.BLACK);
		        }
		        else{
		        	tvPuntuacion.setBackgroundResource(R.drawable.tv_puntuacion_rojo);		        	
		        }

		        tvComentario.setText(mensaje);		        

		        //Da un aspecto visual de transparencia a la aparicion de los botones
		        AlphaAnimation fadeAnim = new AlphaAnimation(0.0f, 1.0f);
		        // Fill after keeps the views fully opaque once the 600 ms fade ends.
		        fadeAnim.setFillEnabled(true);
				fadeAnim.setFillAfter(true);
		        fadeAnim.setDuration(600);
		        
		        //Hace visibles los componentes
		    	tvPuntuacion.setVisibility(View.VISIBLE);
		    	tvComentario.setVisibility(View.VISIBLE);		    
		    	relativeLayoutBotones.setVisibility(View.VISIBLE);
		    	
		    	//Biene seguida del Fade Animation
		    	tvComentario.startAnimation(fadeAnim);
		        // The same AlphaAnimation object drives both views.
		        relativeLayoutBotones.startAnimation(fadeAnim);

		    }

		});	
	}

	
	//Evento onClick del boton info
	public void VisualizaInfo(View v){
		
		Intent intent = new Intent(this, Info.class);
        startActivity(intent);
		
	}	
	
	
	//Evento onClick del botón Salir
	public void Salir(View v){
		
		//Muestra un anouncio interesticial al salir de la app
		if (mInterstitialAd.isLoaded()) {
		    // The ad only shows if it has already loaded; otherwise Salir closes the screen
		    // without one.
		    mInterstitialAd.show();
		}
		
		finish();
		
	}
	
	
	//Evento onClick del boton compartir
	public void Compartir(View v){
		
		String subjectText = getResources().getString(R.string.recomendar);
	    String shareMessage = "https://play.google.com/store/apps/details?id=com.example.constellationsquiz&hl=es";       
	    	    
	    // A plain text share; the chooser lets the user pick the app that receives it.
	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);      
	    startActivity(Intent.createChooser(sharingIntent, "Share using:"));
	             	
	}	
	
	//Libera los sonidos al cerrar la pantalla
	@Override
	protected void onDestroy() {
		sp.release();
		super.onDestroy();
	}
}
