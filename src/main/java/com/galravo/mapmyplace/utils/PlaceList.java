package com.galravo.mapmyplace.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a nearby search: its status ("OK", "ZERO_RESULTS", ...) and the places found.
 */
public class PlaceList {

	public String status;
	public List<Place> results = new ArrayList<Place>();

	public static class Place {
		public String name;
		public String vicinity;
		public double lat;
		public double lng;
	}
}
