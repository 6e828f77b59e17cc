// Sustituto del AdListener del servicio de anuncios, que aquí no se reconstruye.
package com.google.android.gms.ads;

public abstract class AdListener {

	//Se llama al cerrar un anuncio
	public void onAdClosed() {
	}
}
