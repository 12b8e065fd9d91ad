package com.galravo.mapmyplace;

import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

import com.galravo.mapmyplace.utils.AlertDialogManager;
import com.galravo.mapmyplace.utils.GooglePlaces;
import com.galravo.mapmyplace.utils.PlaceList;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Searches the places of the type in "place_name" around the device, within the saved radius,
 * and puts each one found on the map.
 */
public class MapActivity extends ActionBarActivity {

	Toolbar mToolbar;
	GoogleMap googleMap;
	GooglePlaces googlePlaces = new GooglePlaces();
	AlertDialogManager alert = new AlertDialogManager();
	Location location;
	String type;
	int range_val = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(getIntent().getStringExtra("place"));

		googleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();

		type = getIntent().getStringExtra("place_name");
		range_val = getSharedPreferences("shared_preferences_map", MODE_PRIVATE)
				.getInt("range", 10);
		location = HomeFragment.getLocation(this);

		new LoadPlaces().execute();
	}

	private class LoadPlaces extends AsyncTask<Void, Void, PlaceList> {

		@Override
		protected PlaceList doInBackground(Void... params) {
			try {
				// The radius is saved in km; the search takes metres.
				return googlePlaces.search(location.getLatitude(),
						location.getLongitude(), range_val * 1000, type);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(PlaceList nearPlaces) {
			String status = nearPlaces == null ? null : nearPlaces.status;
			if ("OK".equals(status)) {
				for (PlaceList.Place place : nearPlaces.results) {
					googleMap.addMarker(new MarkerOptions()
							.position(new LatLng(place.lat, place.lng))
							.title(place.name).snippet(place.vicinity));
				}
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						location.getLatitude(), location.getLongitude()), 13));
			} else if ("ZERO_RESULTS".equals(status)) {
				alert.showAlertDialog(MapActivity.this, "Near Places",
						"No " + getIntent().getStringExtra("place").trim()
								+ " found within " + range_val + " Km.");
			} else {
				alert.showAlertDialog(MapActivity.this, "Places Error",
						"The search for places failed. Please try again.");
			}
		}
	}
}
