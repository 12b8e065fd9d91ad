/*
 * Shows an about screen whose toolbar up arrow closes the activity and whose two text views each
 * open a fixed web address. onCreate must inflate the layout before initComponents looks up views,
 * and initComponents must run before setListeners, which dereferences the fields it fills. Both
 * listeners go through openUrl, which lets whichever installed app handles a view intent open the
 * address.
 */
package com.galravo.mapmyplace;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public class AboutUsActivity extends ActionBarActivity {

	TextView textViewMore, textViewLink;
	Toolbar mToolbar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		initComponents();
		setListeners();
	}

	/**
	 * Each listener passes its own hard-coded address to openUrl.
	 */
	private void setListeners() {
		textViewMore.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "https://play.google.com/store/apps/developer?id=SampleDeveloper";
				openUrl(url);
			}
		});
		
		textViewLink.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://www.sampledeveloper.example";
				openUrl(url);
			}
		});
	}

	private void initComponents() {
		textViewMore = (TextView)findViewById(R.id.moreApps);
		textViewLink = (TextView)findViewById(R.id.Link);
		
		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		// Installing the toolbar as the support action bar sends a tap on its up arrow to
		// onOptionsItemSelected as android.R.id.home.
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.about_us));
	}
	
	/**
	 * Uses an implicit ACTION_VIEW intent, so the system chooses the browser or store app from the
	 * URI scheme.
	 */
	private void openUrl(String url)
	{
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only items other than home reach the superclass, and their result is what gets returned.
		boolean consumed = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;

		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}
	
}
