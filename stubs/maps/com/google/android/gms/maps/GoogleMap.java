/* Stand-in for the Google Maps Android API (not served here, and it needs Google Play services):
 * only what MapActivity calls. It draws nothing; the map keeps what is put on it. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	/** What was put on the map, for a run to read back. */
	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public CameraUpdate camera;

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		camera = update;
	}
}
