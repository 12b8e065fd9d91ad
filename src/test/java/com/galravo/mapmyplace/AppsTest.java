package com.galravo.mapmyplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {

	HttpServer server;
	MainActivity main;

	@Before
	public void start() throws Exception {
		server = PlacesTest.startWebServices();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		PlacesTest.stopWebServices(server);
	}

	View open(int menuItem) {
		shadowOf(main).clickMenuItem(menuItem);
		shadowOf(Looper.getMainLooper()).idle();
		return main.getSupportFragmentManager().findFragmentById(R.id.container).getView();
	}

	@Test
	public void ourAppsAreListedInTheirOrder() {
		ListView list = (ListView) open(R.id.action_our_apps).findViewById(R.id.listview_our_apps);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.append(MainScreenTest.text(row, R.id.txt_app_title)).append(", ")
					.append(MainScreenTest.text(row, R.id.txt_downloads)).append("; ");
		}
		assertEquals("Trip Notes, 12,000 downloads; Compass Pro, 5,000 downloads; "
				+ "Weather Now, 800 downloads; ", rows.toString());
		list.getAdapter().getView(0, null, list).findViewById(R.id.btn_download).performClick();
		Intent download = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.sampledeveloper.tripnotes",
				download.getDataString());
	}

	@Test
	public void ourAppsTellWhenTheListCannotBeFetched() {
		server.stop(0);
		View view = open(R.id.action_our_apps);
		assertEquals(View.VISIBLE, view.findViewById(R.id.txtEmpty).getVisibility());
	}

	/** What a click on each view starts: the started intents, a chooser's with its choice, and the
	 * addresses of an email, one a line. */
	String clicks(View view, int... ids) {
		StringBuilder started = new StringBuilder();
		for (int id : ids) {
			view.findViewById(id).performClick();
			for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null;) {
				Intent chosen = i.getParcelableExtra(Intent.EXTRA_INTENT);
				String[] emails = i.getStringArrayExtra(Intent.EXTRA_EMAIL);
				started.append(Uri.decode(i.toUri(0))).append(chosen == null ? "" : " > " + Uri.decode(chosen.toUri(0)))
						.append(emails == null ? "" : " to " + Arrays.toString(emails)).append('\n');
			}
		}
		return started.toString();
	}

	@Test
	public void likeThisAppActionsRunFromButtonAndLabel() {
		View view = open(R.id.action_like_this_app);
		assertEquals(clicks(view, R.id.btnRate), clicks(view, R.id.txtRate));
		assertEquals("market://details?id=com.galravo.mapmyplace\n",
				clicks(view, R.id.btnRate));
		assertEquals(clicks(view, R.id.btnShare), clicks(view, R.id.txtShare));
		assertEquals("#Intent;action=android.intent.action.CHOOSER;S.android.intent.extra.TITLE=Share MapMyPlace;end"
				+ " > #Intent;action=android.intent.action.SEND;type=text/plain;S.android.intent.extra.SUBJECT="
				+ "MapMyPlace Android App;S.android.intent.extra.TEXT=Download this MapMyPlace Android App from"
				+ " Play Store. Link:  http://link.example/app;end\n", clicks(view, R.id.btnShare));
		assertEquals(clicks(view, R.id.btnFeedback), clicks(view, R.id.txtFeedback));
		String feedback = clicks(view, R.id.btnFeedback);
		assertTrue(feedback, feedback.contains("TEXT=Version:1.0\n\tTell us")
				&& feedback.endsWith("[feedback@sampledeveloper.example]\n"));
		assertEquals(clicks(view, R.id.btnAboutUs), clicks(view, R.id.txtAboutUs));
		assertTrue(clicks(view, R.id.btnAboutUs).contains("component=com.galravo.mapmyplace/.AboutUsActivity"));

		// With a browser and nothing to handle market:, rating opens the store's web page.
		String page = "https://play.google.com/store/apps/details?id=com.galravo.mapmyplace";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertEquals(page + "\n", clicks(view, R.id.btnRate));
	}

	@Test
	public void aboutOpensItsLinksAndClosesByTheUpArrow() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		about.findViewById(R.id.moreApps).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=SampleDeveloper",
				shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.Link).performClick();
		assertEquals("http://www.sampledeveloper.example",
				shadowOf(about).getNextStartedActivity().getDataString());
		shadowOf(about).clickMenuItem(android.R.id.home);
		assertTrue(about.isFinishing());
	}
}
