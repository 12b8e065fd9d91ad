/*
 * Lets the user pick a search radius on a RadialProgressWidget and stores it as the "range" int in
 * the "shared_preferences_map" preferences that PlaceListFragment reads. onCreate loads the stored
 * radius (default 10) into the widget, and the value listener keeps range_val current as the user
 * changes it. saveRadius writes the value and closes the screen. Saving happens on the back key,
 * the Save menu item and the toolbar Up button.
 */
package com.galravo.mapmyplace;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;

import com.galravo.mapmyplace.utils.RadialProgressWidget;

/**
 * 
 * Lets the user set the search radius in km and saves it to shared preferences.
 *         
 */
public class RadialProgressActivity extends ActionBarActivity {
	private RadialProgressWidget mView;
	private Toolbar mToolbar;

	SharedPreferences shared_preferences;
	SharedPreferences.Editor shared_preferences_editor;

	/**
	 * Radius in km and the value that gets saved; the widget works in units of half a km.
	 */
	int range_val = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStatusBarColor and the system-bar flag exist only from Lollipop on, hence the version
		// check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			getWindow().setStatusBarColor(
					getResources().getColor(R.color.myStatusBarColor));
		}

		setContentView(R.layout.activity_radial_progress);

		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(mToolbar);

		mView = (RadialProgressWidget) findViewById(R.id.radial_view);

		mView.setSecondaryText("Radius  ");

		mView.setOnRadialViewValueChanged(new RadialProgressWidget.OnRadialViewValueChanged() {

			@Override
			public void onValueChanged(int value) {

				// the widget value is twice the radius
				range_val = value / 2;
			}
		});

		shared_preferences = getSharedPreferences("shared_preferences_map",
				Context.MODE_PRIVATE);

		range_val = shared_preferences.getInt("range", 10);

		// Converts km to widget units: a stored 10 shows as 20. Going back, the listener's integer
		// division drops an odd step, so a widget value of 31 saves as 15.
		mView.setCurrentValue(range_val * 2);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Set Radius");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key saves the radius and closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			saveRadius();
		// By the time the key reaches the default handling below, saveRadius has already called
		// finish.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * commit writes synchronously, so the value is stored before finish and before
	 * PlaceListFragment next reads it.
	 */
	private void saveRadius() {

		shared_preferences = getSharedPreferences("shared_preferences_map",
				MODE_PRIVATE);
		shared_preferences_editor = shared_preferences.edit();
		shared_preferences_editor.putInt("range", range_val);
		shared_preferences_editor.commit();

		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.action_save:

			saveRadius();

			break;
		// Up also saves, and returns false instead of passing the item on to the superclass.
		case android.R.id.home:

			saveRadius();

			return false;

		}

		return super.onOptionsItemSelected(item);
	}

}
