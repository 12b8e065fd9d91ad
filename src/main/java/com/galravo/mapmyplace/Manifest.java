/*
 * Holds a single permission-name string constant under Manifest.permission.
 */
package com.galravo.mapmyplace;

public final class Manifest {
	public static final class permission {

		public static final String MAPS_RECEIVE = "com.example.mapdemo.permission.MAPS_RECEIVE";
	}
}
