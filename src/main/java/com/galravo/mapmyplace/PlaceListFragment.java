/*
 * Shows one category of place types as a list under a header card, and opens the map for the type
 * the user taps. The category comes from fragmentPosition: onCreateView copies that category's
 * display titles and type keywords into selectedArray and selectedArrayKeyWord.
 * MySimpleArrayAdapter then draws each row from those titles plus the matching icon array. A tap
 * passes the chosen keyword and title to MapActivity and finishes the host activity. The radius
 * shown in the header is read from the same preferences file and key that RadialProgressActivity
 * writes.
 */
package com.galravo.mapmyplace;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galravo.mapmyplace.utils.AlertDialogManager;
import com.galravo.mapmyplace.utils.GooglePlaces;
import com.galravo.mapmyplace.utils.PlaceList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generic {@link Fragment} to display different kind of MapMyPlace categories.
 */
public final class PlaceListFragment extends Fragment {
	/**
	 * Bundle keys under which onSaveInstanceState stores mContent and fragmentPosition, and from
	 * which onCreate reads them back.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	private static final String KEY_POSITION = "TestFragment:Position";

	/**
	 * Sets the fields directly rather than through fragment arguments, so they survive recreation
	 * only through onSaveInstanceState. pos picks the category: 0 Entertainment, 1 Religion, 2
	 * Medical, 3 Shopping, 4 Travel, anything else Others.
	 */
	public static PlaceListFragment newInstance(String content, int pos) {
		PlaceListFragment fragment = new PlaceListFragment();
		fragment.mContent = content;
		fragment.fragmentPosition = pos;
		return fragment;
	}

	/**
	 * Map keys for place entries; of these, only KEY_NAME is filled in this class.
	 */
	public static String KEY_REFERENCE = "reference";
	public static String KEY_NAME = "name";
	public static String KEY_VICINITY = "vicinity";
	public static String KEY_LAT = "latitude";
	public static String KEY_LONG = "longitude";

	GooglePlaces googlePlaces;
	AlertDialogManager alertDialog = new AlertDialogManager();
	PlaceList nearAtms;
	ListView lv;
	String[] selectedArray, selectedArrayKeyWord;
	int[] selectedArrayimage;
	ArrayList<HashMap<String, String>> placesListItems;
	SharedPreferences shared_preferences;
	SharedPreferences.Editor shared_preferences_editor;
	/**
	 * Search radius in km; onCreateView replaces it with the stored "range" value, or 10 if none
	 * was saved.
	 */
	int range_val = 10;
	/**
	 * Icon arrays: each must keep the same length and order as its category's titles and keywords,
	 * because getView indexes it with the row position taken from the title array.
	 */
	int[] entertainmentimages = { R.drawable.ic_amusement_park,
			R.drawable.ic_art_gallery, R.drawable.ic_bowling_alley,
			R.drawable.ic_casino, R.drawable.ic_movie_rental,
			R.drawable.ic_movie_theatre, R.drawable.ic_museum,
			R.drawable.ic_night_club, R.drawable.ic_park, R.drawable.ic_stadium };

	int[] religionimages = { R.drawable.ic_church, R.drawable.ic_cemetery,
			R.drawable.ic_hindu_temple, R.drawable.ic_mosque,
			R.drawable.ic_place_of_worship, R.drawable.ic_synagogue };

	int[] medicalimages = { R.drawable.ic_beauty_saloon,
			R.drawable.ic_dentist, R.drawable.ic_doctor, R.drawable.ic_gym,
			R.drawable.ic_hair_care, R.drawable.ic_health,
			R.drawable.ic_hospital, R.drawable.ic_pharmacy,
			R.drawable.ic_physiotherapist, R.drawable.ic_spa,
			R.drawable.ic_vetenary_care };

	int[] shoppingimages = { R.drawable.ic_bakery, R.drawable.ic_bicycle_store,
			R.drawable.ic_book_store, R.drawable.ic_cafe,
			R.drawable.ic_clothing_store, R.drawable.ic_convenience_store,
			R.drawable.ic_department_store, R.drawable.ic_electronics_store,
			R.drawable.ic_food, R.drawable.ic_furniture_store,
			R.drawable.ic_super_market, R.drawable.ic_hardware_store,
			R.drawable.ic_home_goods_store, R.drawable.ic_insurance_agency,
			R.drawable.ic_jewlry_store, R.drawable.ic_liquor_store,
			R.drawable.ic_meal_delivery, R.drawable.ic_meal_takeaway,
			R.drawable.ic_pet_store, R.drawable.ic_restaurent,
			R.drawable.ic_shoe_store, R.drawable.ic_shopping_mall,
			R.drawable.ic_store };

	int[] travelimages = { R.drawable.ic_airport, R.drawable.ic_bus_station,
			R.drawable.ic_car_dealer, R.drawable.ic_car_rental,
			R.drawable.ic_car_repair, R.drawable.ic_car_wash,
			R.drawable.ic_gas_station, R.drawable.ic_parking,
			R.drawable.ic_subway_station, R.drawable.ic_taxi_stand,
			R.drawable.ic_train_station, R.drawable.ic_travel_agency };

	int[] othersimages = { R.drawable.ic_atm, R.drawable.ic_bank,
			R.drawable.ic_bar, R.drawable.ic_city_hall,
			R.drawable.ic_fire_station, R.drawable.ic_library,
			R.drawable.ic_lodging, R.drawable.ic_police,
			R.drawable.ic_post_office, R.drawable.ic_school,
			R.drawable.ic_university };

	/**
	 * Each category has a display-title array and a keyword array kept index-aligned: the title at
	 * index i labels the row, and the keyword at index i is what a tap sends to MapActivity.
	 * Example: Travel index 6 shows " Gas Station " and sends "gas_station".
	 */
	String[] entertainmentTitles = { " Amusement Park ", " Art Gallery ",
			" Bowling Alley ", " Casino ", " Movie Rental ", " Movie Theater ",
			" Museum ", " Night Club ", " Park ", " Stadium " };

	String[] entertainment = { "amusement_park", "art_gallery", "bowling_alley",
			"casino", "movie_rental", "movie_theater", "museum", "night_club",
			"park", "stadium" };

	String[] religionTitles = { " Church ", " Cemetery ", " Hindu Temple ",
			" Mosque ", " Place Of Worship ", " Synagogue " };

	String[] religion = { "church", "cemetery", "hindu_temple", "mosque",
			"place_of_worship", "synagogue" };

	String[] medicalTitles = { " Beauty Salon ", " Dentist ", " Doctor  ",
			" Gym ", " Hair Care ", " Health ", " Hospital ", " Pharmacy ",
			" Physiotherapist ", " Spa ", " Veterinary Care " };

	String[] medical = { "beauty_salon", "dentist", "doctor", "gym",
			"hair_care", "health", "hospital", "pharmacy", "physiotherapist",
			"spa", "veterinary_care" };

	String[] shoppingTitles = { " Bakery ", " Bicycle Store ", " Book Store ",
			" Cafe  ", " Clothing Store ", " Convenience Store ",
			" Department Store ", " Electronics Store ", " Food ",
			" Furniture Store ", " Grocery Or Supermarket ", " Hardware Store ",
			" Home Goods Store ", " Insurance Agency ", " Jewelry Store ",
			" Liquor Store ", " Meal Delivery ", " Meal Takeaway ",
			" Pet Store ", " Restaurant ", " Shoe Store ", " Shopping Mall ",
			" Store " };

	String[] shopping = { "bakery", "bicycle_store", "book_store", "cafe",
			"clothing_store", "convenience_store", "department_store",
			"electronics_store", "food", "furniture_store",
			"grocery_or_supermarket", "hardware_store", "home_goods_store",
			"insurance_agency", "jewelry_store", "liquor_store",
			"meal_delivery", "meal_takeaway", "pet_store", "restaurant",
			"shoe_store", "shopping_mall", "store" };

	String[] travelTitles = { " Airport ", " Bus Station ", " Car Dealer ",
			" Car Rental ", " Car Repair ", " Car Wash ", " Gas Station ",
			" Parking ", " Subway Station ", " Taxi Stand ", " Train Station ",
			" Travel Agency " };

	String[] travel = { "airport", "bus_station", "car_dealer", "car_rental",
			"car_repair", "car_wash", "gas_station", "parking",
			"subway_station", "taxi_stand", "train_station", "travel_agency" };

	String[] othersTitles = { " ATM ", " Bank ", " Bar ", " City Hall ",
			" Fire Station ", " Library ", " Lodging ", " Police ",
			" Post Office ", " school ", " University " };

	String[] others = { "atm", "bank", "bar", "city_hall", "fire_station",
			"library", "lodging", "police", "post_office", "school",
			"university" };

	/**
	 * Carried across recreation together with fragmentPosition; these defaults hold until
	 * newInstance or a restore sets them.
	 */
	private String mContent = "???";
	private int fragmentPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mContent and fragmentPosition are restored here, as a recreated page is made through
		// the default constructor.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
			fragmentPosition = savedInstanceState.getInt(KEY_POSITION);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View myFragmentView = inflater.inflate(
				R.layout.home_view_pager_fragment, container, false);

		lv = (ListView) myFragmentView.findViewById(R.id.atm_list);

		// Inflated with no parent and added as the list's header, so it scrolls with the rows and
		// takes list position 0, which shifts every item position by one.
		View mTop = inflater.inflate(R.layout.view_top, null);

		lv.addHeaderView(mTop);

		TextView titleView = (TextView) mTop.findViewById(R.id.textTitle);
		// Same preferences file and "range" key that RadialProgressActivity writes, so a radius
		// saved there shows here the next time this view is built.
		shared_preferences = getActivity().getSharedPreferences(
				"shared_preferences_map", Context.MODE_PRIVATE);
		range_val = shared_preferences.getInt("range", 10);
		ImageView view = (ImageView) mTop.findViewById(R.id.img);
		TextView textSubTitleRadius = (TextView) mTop
				.findViewById(R.id.textSubTitleRadius);
		// The header shows the radius as stored, e.g. "Within : 10 Km" when nothing has been
		// saved.
		textSubTitleRadius.setText("Within : " + range_val + " Km");
		TextView textSubTitleNear = (TextView) mTop
				.findViewById(R.id.textSubTitleNear);
		// The address text is taken from the static HomeFragment.getAddress() when the view is
		// created and is not updated afterwards.
		textSubTitleNear.setText("Near : " + HomeFragment.getAddress());

		// Copies the chosen category's titles and keywords into the selection arrays that the
		// adapter and the click listener read. The final else catches any position outside 0–4,
		// including negatives.
		if (fragmentPosition == 0) {
			titleView.setText("Category : Entertainment");
			selectedArray = new String[entertainmentTitles.length];
			selectedArrayKeyWord = new String[entertainment.length];
			for (int i = 0; i < selectedArray.length; i++) {
				selectedArray[i] = entertainmentTitles[i];
				selectedArrayKeyWord[i] = entertainment[i];
			}

		} else if (fragmentPosition == 1) {
			titleView.setText("Category : Religion");
			selectedArray = new String[religionTitles.length];
			selectedArrayKeyWord = new String[religion.length];
			for (int i = 0; i < selectedArray.length; i++) {
				selectedArray[i] = religionTitles[i];
				selectedArrayKeyWord[i] = religion[i];
			}

		} else if (fragmentPosition == 2) {
			titleView.setText("Category : Medical");
			selectedArray = new String[medicalTitles.length];
			selectedArrayKeyWord = new String[medical.length];
			for (int i = 0; i < selectedArray.length; i++) {
				selectedArray[i] = medicalTitles[i];
				selectedArrayKeyWord[i] = medical[i];
			}

		} else if (fragmentPosition == 3) {
			titleView.setText("Category : Shopping");
			selectedArray = new String[shoppingTitles.length];
			selectedArrayKeyWord = new String[shopping.length];
			for (int i = 0; i < selectedArray.length; i++) {
				selectedArray[i] = shoppingTitles[i];
				selectedArrayKeyWord[i] = shopping[i];
			}

		} else if (fragmentPosition == 4) {
			titleView.setText("Category : Travel");
			selectedArray = new String[travelTitles.length];
			selectedArrayKeyWord = new String[travel.length];
			for (int i = 0; i < selectedArray.length; i++) {
				selectedArray[i] = travelTitles[i];
				selectedArrayKeyWord[i] = travel[i];
			}

		} else {
			titleView.setText("Category : Others");
			selectedArray = new String[othersTitles.length];
			selectedArrayKeyWord = new String[others.length];
			for (int i = 0; i < selectedArray.length; i++) {
				selectedArray[i] = othersTitles[i];
				selectedArrayKeyWord[i] = others[i];
			}

		}

		// Builds one map per title, holding only its display name under KEY_NAME.
		placesListItems = new ArrayList<HashMap<String, String>>();

		for (int j = 0; j < selectedArray.length; j++) {

			HashMap<String, String> map = new HashMap<String, String>();

			map.put(KEY_NAME, selectedArray[j]);

			placesListItems.add(map);
		}
		// The adapter gets selectedArray itself, so row drawing and click lookups use the same
		// array and the same indices.
		MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(getActivity(),
				selectedArray);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView,
					int position, long id) {

				// position 0 is the header view
				if (position != 0) {
					Intent mapIntent = new Intent(getActivity(),
							MapActivity.class);
					// Passing the place type keyword and its title to map
					// activity
					Bundle bundles = new Bundle();
					// position counts the header, so the item index is position - 1. For example,
					// tapping the third row in Religion gives position 3, index 2, keyword
					// "hindu_temple" and title " Hindu Temple ".
					bundles.putString("place_name",
							selectedArrayKeyWord[position - 1]);
					bundles.putString("place", selectedArray[position - 1]);
					mapIntent.putExtras(bundles);

					startActivity(mapIntent);
					// Finishing the host activity removes the list screen from the back stack, so
					// leaving MapActivity does not return here.
					getActivity().finish();
				}

			}
		});
		return myFragmentView;
	}

	/**
	 * Custom Adapter to display an icon and a title for each place type.
	 * 
	 */
	public class MySimpleArrayAdapter extends ArrayAdapter<String> {
		private final Context context;
		private final String[] values;

		public MySimpleArrayAdapter(Context context, String[] values) {
			super(context, R.layout.list_item, values);
			this.context = context;
			this.values = values;
		}

		/**
		 * Inflates a fresh row on every call rather than reusing convertView. The position here is
		 * the adapter's own index, which excludes the list header, so it indexes values and the
		 * icon arrays directly from 0.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.list_item, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.name);
			ImageView imageView = (ImageView) rowView
					.findViewById(R.id.imgIcon);

			textView.setText(values[position]);

			// Picks the icon array by category. Unlike the title selection in onCreateView, only
			// position 5 maps to Others here, so a position above 5 or below 0 shows the Others
			// titles with no icon set.
			if (fragmentPosition == 0) {
				imageView.setBackgroundResource(entertainmentimages[position]);
			} else if (fragmentPosition == 1) {
				imageView.setBackgroundResource(religionimages[position]);
			} else if (fragmentPosition == 2) {
				imageView.setBackgroundResource(medicalimages[position]);
			} else if (fragmentPosition == 3) {
				imageView.setBackgroundResource(shoppingimages[position]);
			} else if (fragmentPosition == 4) {
				imageView.setBackgroundResource(travelimages[position]);
			} else if (fragmentPosition == 5) {
				imageView.setBackgroundResource(othersimages[position]);
			}

			return rowView;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
		outState.putInt(KEY_POSITION, fragmentPosition);
	}

}
