package com.galravo.mapmyplace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import webstub.WebServices;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	HttpServer server;

	/** Starts the web-services stand-in and points the app at it; each search runs as it is made. */
	static HttpServer startWebServices() throws Exception {
		HttpServer server = WebServices.start(0);
		System.setProperty("mapmyplace.server", "http://localhost:" + server.getAddress().getPort());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainScreenTest.setLocation(48.8584, 2.2945);
		return server;
	}

	static void stopWebServices(HttpServer server) {
		server.stop(0);
		System.clearProperty("mapmyplace.server");
	}

	@Before
	public void start() throws Exception {
		server = startWebServices();
	}

	@After
	public void stop() {
		stopWebServices(server);
	}

	static MapActivity search(String type, String title, int rangeKm) {
		Intent intent = new Intent().putExtra("place_name", type).putExtra("place", title);
		RuntimeEnvironment.getApplication().getSharedPreferences("shared_preferences_map", 0)
				.edit().putInt("range", rangeKm).commit();
		MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return map;
	}

	@Test
	public void placesOfTheTypeWithinTheRadiusAreMarked() {
		MapActivity activity = search("cafe", " Cafe  ", 1);
		assertEquals(" Cafe  ", activity.getSupportActionBar().getTitle());
		GoogleMap map = ((SupportMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.map)).getMap();
		assertEquals(2, map.markers.size());
		MarkerOptions first = map.markers.get(0), second = map.markers.get(1);
		assertEquals("Cafe du Champ 12 Avenue Rapp 48.86", first.getTitle() + " "
				+ first.getSnippet() + " " + first.getPosition().latitude);
		assertEquals("Le Petit Cafe 5 Rue Cler", second.getTitle() + " " + second.getSnippet());
		assertEquals(48.8584, map.camera.target.latitude, 1e-9);
	}

	@Test
	public void noPlaceNearOrAFailedSearchIsToldInADialog() {
		search("casino", " Casino ", 10);
		assertEquals("No Casino found within 10 Km.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		server.stop(0);
		search("cafe", " Cafe  ", 10);
		assertEquals("The search for places failed. Please try again.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
