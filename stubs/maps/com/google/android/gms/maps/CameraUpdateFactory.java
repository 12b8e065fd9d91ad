/* Stand-in for the Google Maps Android API (not served here, and it needs Google Play services):
 * only what MapActivity calls. It draws nothing; the map keeps what is put on it. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom);
	}
}
