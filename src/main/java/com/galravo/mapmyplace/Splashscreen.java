/*
 * Shows a splash screen for splashtime milliseconds, then opens MainActivity and closes itself. A
 * background thread sleeps for the splash time and then starts the next activity. Meanwhile the UI
 * thread runs a bounce animation on the image and fades the text in over the same span.
 */
package com.galravo.mapmyplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * Splash screen contains splash and delayed Animation.
 *         
 */

public class Splashscreen extends Activity {

	TextView txtMsg;
	ImageView imgBounce;
	ImageView mAnimbtn;
	Animation bounce, fadeout;
	protected boolean active = true;
	/**
	 * Splash length in ms; it is also the fade-in duration, so the text finishes fading in just as
	 * the thread moves on.
	 */
	protected int splashtime = 3000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashscreen);

		txtMsg = (TextView) findViewById(R.id.txt_name);
		imgBounce = (ImageView) findViewById(R.id.img_bounce);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					// The finally block runs even when sleep is interrupted and the catch returns,
					// so MainActivity is opened either way.
					sleep(splashtime);
				} catch (Exception e) {
					return;
				} finally {
					Intent intent = new Intent(Splashscreen.this,
							MainActivity.class);
					startActivity(intent);
					finish();
					// Zero means no enter animation for MainActivity, while the splash leaves with
					// the fadeout animation.
					overridePendingTransition(0, R.anim.fadeout);
				}
			}
		};

		splashThread.start();
		bounce = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.bounce);
		imgBounce.startAnimation(bounce);

		fadeout = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fadeout);
		txtMsg.startAnimation(fadeout);

		// Animating alpha from 0 to 1 fades the text in over the splash time.
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(splashtime);

		// A view holds one animation at a time, so this fade-in replaces the fadeout started on
		// txtMsg just above.
		txtMsg.startAnimation(fadeIn);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
