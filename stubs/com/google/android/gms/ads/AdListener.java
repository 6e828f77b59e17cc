// Stand-in for the ad service's AdListener: the ad service is not rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener {

	//Se llama al cerrar un anuncio
	public void onAdClosed() {
	}
}
