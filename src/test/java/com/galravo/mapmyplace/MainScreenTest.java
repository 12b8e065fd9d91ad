package com.galravo.mapmyplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/** Puts the device at the given place, as the app's location providers report it. */
	static void setLocation(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** The header and list of the category page at the given position. */
	static View page(MainActivity main, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
		((android.support.v4.view.ViewPager) home.getView()).setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		return home.getChildFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Before
	public void atTheTower() {
		setLocation(48.8584, 2.2945);
	}

	@Test
	public void splashOpensMainActivityAfterItsDelay() throws Exception {
		ActivityController<Splashscreen> controller = Robolectric.buildActivity(Splashscreen.class).create();
		View name = controller.get().findViewById(R.id.txt_name);
		assertEquals("MapMyPlace", text(name, R.id.txt_name));
		// The name fades in: it is wholly shown by the end of the splash.
		Transformation shown = new Transformation();
		name.getAnimation().setStartTime(0);
		name.getAnimation().getTransformation(3000, shown);
		assertEquals(1f, shown.getAlpha(), 0);
		Splashscreen splash = controller.start().resume().visible().get();
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void categoryPageListsItsTypesAndOpensTheMap() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View page = page(main, 3);
		assertEquals("Category : Shopping", text(page, R.id.textTitle));
		assertEquals("Within : 10 Km", text(page, R.id.textSubTitleRadius));
		assertEquals("Near : 48.8584, 2.2945", text(page, R.id.textSubTitleNear));

		ListView list = (ListView) page.findViewById(R.id.atm_list);
		assertEquals(1 + 23, list.getAdapter().getCount());
		View cafe = list.getAdapter().getView(4, null, list);
		assertEquals(" Cafe  ", text(cafe, R.id.name));
		assertEquals(R.drawable.ic_cafe, shadowOf(cafe.findViewById(R.id.imgIcon).getBackground())
				.getCreatedFromResId());

		list.performItemClick(cafe, 4, 4);
		Intent map = shadowOf(main).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("cafe", map.getStringExtra("place_name"));
		assertEquals(" Cafe  ", map.getStringExtra("place"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void pagesKeepTheirCategoryWhenRecreated() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		page(controller.get(), 3);
		controller.recreate();
		assertEquals("Category : Shopping", text(page(controller.get(), 3), R.id.textTitle));
	}

	@Test
	public void menuOpensEachScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.action_our_apps);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OurAppsFragment);
		shadowOf(main).clickMenuItem(R.id.action_like_this_app);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LikeThisAppFragment);
		shadowOf(main).clickMenuItem(R.id.action_home);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
		shadowOf(main).clickMenuItem(R.id.action_radius);
		assertEquals(RadialProgressActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void draggedRadiusIsSavedAndShownOnTheNextPages() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clickMenuItem(R.id.action_radius);
		Intent intent = shadowOf(main).getNextStartedActivity();
		RadialProgressActivity radius = Robolectric.buildActivity(RadialProgressActivity.class, intent)
				.setup().get();
		View dial = radius.findViewById(R.id.radial_view);
		// Three o'clock is a quarter of the dial: 25, half of it 12 km.
		dial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
				dial.getWidth(), dial.getHeight() / 2f, 0));
		shadowOf(radius).clickMenuItem(R.id.action_save);
		assertTrue(radius.isFinishing());
		assertEquals(12, radius.getSharedPreferences("shared_preferences_map", 0).getInt("range", 0));

		shadowOf(main).receiveResult(intent, 0, null);
		assertEquals("Within : 12 Km", text(page(main, 0), R.id.textSubTitleRadius));
	}

	@Test
	public void dialOpensAtTheSavedRadiusAndTheUpArrowSavesIt() {
		SharedPreferences saved = RuntimeEnvironment.getApplication()
				.getSharedPreferences("shared_preferences_map", 0);
		saved.edit().putInt("range", 7).commit();
		RadialProgressActivity radius = Robolectric.buildActivity(RadialProgressActivity.class)
				.setup().get();
		Canvas canvas = new Canvas();
		radius.findViewById(R.id.radial_view).draw(canvas);
		assertEquals("14", shadowOf(canvas).getDrawnTextEvent(0).text);
		assertEquals(360 * 14 / 100f, shadowOf(canvas).getDrawnArc(0).sweepAngle, 1e-3);

		shadowOf(radius).clickMenuItem(android.R.id.home);
		assertTrue(radius.isFinishing());
		assertEquals(7, saved.getInt("range", 0));
	}
}
