package com.galravo.mapmyplace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does, from the launcher activity that the manifest names, with the
 * device at a set place; the splash hands over, and what each screen shows is printed. Not one of
 * the tests: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainScreenTest.setLocation(48.8584, 2.2945);
		Activity splash = show(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galravo.mapmyplace"));
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		show(shadowOf(splash).getNextStartedActivity());
	}

	static Activity show(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent()
				.getClassName()).asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	/** The texts that are on the screen. */
	static void print(View view) {
		if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
			if (view instanceof TextView) {
				System.out.println(((TextView) view).getText());
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
