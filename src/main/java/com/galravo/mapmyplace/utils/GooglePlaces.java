package com.galravo.mapmyplace.utils;

import com.galravo.mapmyplace.models.DataLayer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Places nearby search.
 */
public class GooglePlaces {

	/**
	 * The Places API key. None is given with the app: the real service refuses the search until
	 * one is set here.
	 */
	private static final String API_KEY = "";

	private static final String PLACES_SEARCH_URL = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";

	/**
	 * The places of the given type within radius metres of the location.
	 */
	public PlaceList search(double latitude, double longitude, int radius,
			String types) throws Exception {
		String url = PLACES_SEARCH_URL + "?location=" + latitude + ","
				+ longitude + "&radius=" + radius + "&types=" + types + "&key="
				+ API_KEY;
		JSONObject json = new JSONObject(DataLayer.getFromWebService(url));

		PlaceList list = new PlaceList();
		list.status = json.getString("status");
		JSONArray results = json.getJSONArray("results");
		for (int i = 0; i < results.length(); i++) {
			JSONObject result = results.getJSONObject(i);
			JSONObject location = result.getJSONObject("geometry")
					.getJSONObject("location");
			PlaceList.Place place = new PlaceList.Place();
			place.name = result.getString("name");
			place.vicinity = result.optString("vicinity");
			place.lat = location.getDouble("lat");
			place.lng = location.getDouble("lng");
			list.results.add(place);
		}
		return list;
	}
}
