/* Stand-in for the Google Maps Android API (not served here, and it needs Google Play services):
 * only what MapActivity calls. It draws nothing; the map keeps what is put on it. */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	public final GoogleMap getMap() {
		return map;
	}
}
