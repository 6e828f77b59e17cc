// Sustituto del banner AdView del servicio de anuncios: una View vacía que infla el layout; no descarga anuncios.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	//No descarga ningún anuncio
	public void loadAd(AdRequest adRequest) {
	}
}
