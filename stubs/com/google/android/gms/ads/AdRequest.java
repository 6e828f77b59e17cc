// Sustituto del AdRequest del servicio de anuncios, que aquí no se reconstruye: la petición no lleva nada.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
