// Stand-in for the ad service's banner AdView: an empty View that the layout inflates; it fetches no ad.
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
