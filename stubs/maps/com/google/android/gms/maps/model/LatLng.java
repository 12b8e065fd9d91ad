/* Stand-in for the Google Maps Android API (not served here, and it needs Google Play services):
 * only what MapActivity calls. It draws nothing; the map keeps what is put on it. */
package com.google.android.gms.maps.model;

public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
