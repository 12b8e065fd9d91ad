package com.galravo.mapmyplace;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.List;

/**
 * A pager of the six categories, each page a PlaceListFragment at its position.
 */
public class HomeFragment extends Fragment {

	static final String[] CATEGORIES = { "Entertainment", "Religion",
			"Medical", "Shopping", "Travel", "Others" };

	/**
	 * Where the device is, as an address. It is found anew each time the pages are made.
	 */
	private static String address = "";

	public static String getAddress() {
		return address;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		address = findAddress(getActivity());

		ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_home,
				container, false);
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return PlaceListFragment.newInstance(CATEGORIES[position], position);
			}

			@Override
			public int getCount() {
				return CATEGORIES.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return CATEGORIES[position];
			}
		});
		return pager;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(getResources().getString(R.string.app_name));
	}

	/**
	 * The last known location from GPS, else from the network provider; null when neither has one.
	 */
	public static Location getLocation(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = locationManager
				.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	/**
	 * Geocoder's first address line for the location; the coordinates when it has none.
	 */
	private static String findAddress(Context context) {
		Location location = getLocation(context);
		if (location == null) {
			return "unknown";
		}
		try {
			List<Address> addresses = new Geocoder(context).getFromLocation(
					location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty()) {
				return addresses.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return location.getLatitude() + ", " + location.getLongitude();
	}
}
