/*
 * Plays an intro on the title screen and then waits for one of three button clicks. A
 * shooting-star image moves, shrinks and fades, a blue overlay fades out, and the start button and
 * button row fade in. When that fade ends, the start button's text color begins pulsing without
 * end. Clicks play the loaded sound and then open the index screen (closing this one), the info
 * screen, or a share chooser. onDestroy stops the pulse if it was created and releases the sound
 * pool made in onCreate.
 */
package com.briratia.constellationsquiz;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Portada extends Activity {

	Button btnIniciar;
	
	ImageView estrellaFugaz, ivAzul;	
	
	RelativeLayout rlBotones;	
	
	TextView tvQueSabes, tvConstel;
	
	int idAtari;
	
	/**
	 * Fully opaque ARGB value, one end of the start button's text pulse; BLACK is the other.
	 */
	private static final int YELLOW = 0xFFFF9500;
	private static final int BLACK = 0xFF000000;	
	
	SoundPool sp;
	
	// Latido del texto de Iniciar
	ValueAnimator va;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portada);

		estrellaFugaz = (ImageView)findViewById(R.id.iv_estrella_fugaz);
		
		ivAzul = (ImageView)findViewById(R.id.iv_azul);
		
		tvQueSabes = (TextView)findViewById(R.id.tv_quesabes);
		
		tvConstel = (TextView)findViewById(R.id.tv_constel);	
		
		btnIniciar = (Button)findViewById(R.id.btn_iniciar);
		
		rlBotones = (RelativeLayout)findViewById(R.id.relative_layout_botones);
		
		Typeface font = Typeface.createFromAsset(getAssets(), "font_portada.ttf");
		
		tvConstel.setTypeface(font);
		
		//CARGA DE SONIDO DEL BOTONES
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);			
		// SoundPool.load works asynchronously, so a click that comes before loading finishes plays
		// nothing.
		idAtari = sp.load(getBaseContext(), R.raw.atari, 0);
		
		btnIniciar.setSoundEffectsEnabled(false);
		
		AlphaAnimation alpha1 = new AlphaAnimation(0.0f , 1.0f ) ; 
		alpha1.setStartOffset(2000);
		alpha1.setDuration(1500); 
		
		AlphaAnimation alpha2 = new AlphaAnimation(1.0f , 0.0f ) ; 
		alpha2.setDuration(3000); 
		
		// Deltas are absolute pixels: x from -300 to 950 and y from 0 to 250 relative to the view,
		// so the distance covered depends on screen density.
		TranslateAnimation anim3 = new TranslateAnimation(-300,950,0,+250);
		anim3.setDuration(2500);
		anim3.setStartOffset(3000);
		anim3.setFillAfter(true);
		anim3.setInterpolator(new DecelerateInterpolator(0.6f));		
		
		AlphaAnimation alpha4 = new AlphaAnimation(1.0f , 0.0f ); 
		alpha4.setStartOffset(4000);
		alpha4.setDuration(2500);		
		
		// Replaces the 3000 ms offset set above, so the flight starts at 4 s, together with the
		// fade in alpha4.
		anim3.setStartOffset(4000);
		anim3.setDuration(2500);
		
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f);
		
		// false lets each child keep its own interpolator, so the decelerate curve applies only to
		// the translation.
		AnimationSet animacion3 = new AnimationSet(false);
	    animacion3.addAnimation(anim3);
	    animacion3.addAnimation(alpha4);	    
	    animacion3.addAnimation(scaleAnimation);	    
	    
	    
	    estrellaFugaz.startAnimation(animacion3);
		ivAzul.startAnimation(alpha2);
		// The same alpha1 instance drives both views, so the button and the row fade in together.
		btnIniciar.startAnimation(alpha1);
		rlBotones.startAnimation(alpha1);
		
		// Setting the listener after startAnimation still works because the animation only begins
		// on the next drawing pass.
		alpha1.setAnimationListener(new Animation.AnimationListener() {
			
		    @Override
		    public void onAnimationStart(Animation animation) { }		    
					
		    @Override
		    public void onAnimationRepeat(Animation animation) {}

		    @Override
		    public void onAnimationEnd(Animation animation) 
		    {        
		    	// ArgbEvaluator blends each color channel separately; a plain int blend of packed
		    	// colors would pass through unrelated colors. The pulse starts at 6.5 s and runs
		    	// until the screen closes, reversing every second.
		    	va = 
		    			ObjectAnimator.ofInt(btnIniciar, "textColor",
		    								 BLACK, YELLOW);

		    	va.setStartDelay(3000);
		        va.setDuration(1000);	        
		        va.setEvaluator(new ArgbEvaluator());	        
		        va.setRepeatCount(ValueAnimator.INFINITE);
		        va.setRepeatMode(ValueAnimator.REVERSE);
		         
		        va.start();
		    }
		
		}); 	
		
		animacion3.setAnimationListener(new Animation.AnimationListener() {
			
		    @Override
		    public void onAnimationStart(Animation animation) { }		    
					
		    @Override
		    public void onAnimationRepeat(Animation animation) {}

		    @Override
		    public void onAnimationEnd(Animation animation) 
		    {
		    	// The set does not fill after, so the star would reappear at its starting place;
		    	// hiding it keeps it gone.
		    	estrellaFugaz.setVisibility(View.INVISIBLE);
		    }
		
		}); 	
		
		alpha2.setAnimationListener(new Animation.AnimationListener() {
			
		    @Override
		    public void onAnimationStart(Animation animation) { }		    
					
		    @Override
		    public void onAnimationRepeat(Animation animation) {}

		    @Override
		    public void onAnimationEnd(Animation animation) 
		    {
		    	// alpha2 has no fill-after, so the overlay would return at full opacity when the
		    	// fade ends unless it is hidden.
		    	ivAzul.setVisibility(View.INVISIBLE);
		    }
		
		}); 	
	}

	//Evento onClick el botón Iniciar
	public void Indice(View v){
		
		//Efecto de sonido al pulsar sobre un botón
		sp.play(idAtari, 1, 1, 1, 0, 1);
		
		// finish only marks this screen to close, so the intent below still starts; Back from the
		// index screen will not come back here.
		finish();
	
		Intent intent = new Intent(this, Indice.class);
		
		startActivity(intent);
		
	}
	
	//Evento onClick del botón info
	public void VisualizaInfo(View v){
		
		Intent intent = new Intent(this, Info.class);
        startActivity(intent);	
		
	}
	
	//Evento onClick del botón compartir
	public void Compartir(View v){
		
		String subjectText = getResources().getString(R.string.recomendar);
	    String shareMessage = "https://play.google.com/store/apps/details?id=com.example.constellationsquiz&hl=es";       
	    	    
	    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
	    sharingIntent.setType("text/plain");
	    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subjectText);
	    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);      
	    startActivity(Intent.createChooser(sharingIntent, "Share using:"));
	    
	}
	
	//Detiene el latido y libera el sonido al cerrar la pantalla
	@Override
	protected void onDestroy() {
		// va exists only after alpha1 has ended, roughly 3.5 s in, so leaving earlier finds it
		// null; cancelling stops the endless repeat, which keeps animating btnIniciar.
		if (va != null)
			va.cancel();
		sp.release();
		super.onDestroy();
	}
}
