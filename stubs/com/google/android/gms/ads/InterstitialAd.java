// Sustituto del InterstitialAd del servicio de anuncios, que aquí no se reconstruye: loadAd marca el
// anuncio como cargado sin descargar nada; show no muestra nada y avisa enseguida de que se ha cerrado.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean cargado;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	//Marca el anuncio como cargado
	public void loadAd(AdRequest adRequest) {
		cargado = true;
	}

	public boolean isLoaded() {
		return cargado;
	}

	//No muestra nada: el anuncio se gasta y se cierra enseguida
	public void show() {
		cargado = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
