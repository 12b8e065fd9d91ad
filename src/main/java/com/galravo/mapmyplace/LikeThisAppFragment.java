/*
 * Shows four promotion actions (rate, share, feedback, about), each reachable from both a floating
 * button and its text label. onActivityCreated looks the views up through the host activity and
 * then attaches listeners, so initComponents must run first. Rating opens the store app and falls
 * back to the web store page. Sharing sends plain text through a chooser. Feedback builds an email
 * intent that carries the app version.
 */
package com.galravo.mapmyplace;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.mapmyplace.utils.FloatingActionButton;

import java.util.List;

public class LikeThisAppFragment extends Fragment {

	FloatingActionButton btnRate;
	FloatingActionButton btnShare;
	FloatingActionButton btnFeedback;
	FloatingActionButton btnAboutUs;
	TextView txtRate ;
	TextView txtShare ;
	TextView txtFeedback ;
	TextView txtAboutUs ;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public LikeThisAppFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.activity_like_this_app, container, false);
	}

	/**
	 * Views are looked up here rather than in onCreateView because the lookups go through
	 * getActivity(), whose hierarchy holds this fragment's layout only once the view is attached.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initComponents();
		setListeners();
		
		getActivity().setTitle(getResources().getString(R.string.like_this_app));
	}
	
	private void initComponents()
	{		
		// Each button gets the same primary colour and its own icon before its matching label is
		// looked up below.
		btnRate = (FloatingActionButton)getActivity().findViewById(R.id.btnRate);
		btnRate.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnRate.setDrawableIcon(getResources().getDrawable(R.drawable.rating));
		btnShare = (FloatingActionButton)getActivity().findViewById(R.id.btnShare);
		btnShare.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnShare.setDrawableIcon(getResources().getDrawable(R.drawable.share));
		btnFeedback = (FloatingActionButton)getActivity().findViewById(R.id.btnFeedback);
		btnFeedback.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnFeedback.setDrawableIcon(getResources().getDrawable(R.drawable.feedback));
		btnAboutUs = (FloatingActionButton)getActivity().findViewById(R.id.btnAboutUs);
		btnAboutUs.setBackgroundColor(getResources().getColor(R.color.myPrimaryColor));
		btnAboutUs.setDrawableIcon(getResources().getDrawable(R.drawable.about));
		
		txtRate  = (TextView)getActivity().findViewById(R.id.txtRate);
		txtShare  = (TextView)getActivity().findViewById(R.id.txtShare);
		txtFeedback  = (TextView)getActivity().findViewById(R.id.txtFeedback);
		txtAboutUs  = (TextView)getActivity().findViewById(R.id.txtAboutUs);
		
	}


	private void setListeners()
	{
		// Each pair of listeners, on a button and on its label, calls the same action method, so
		// changing an action means changing just one method.
		btnRate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rateApp();
			}
		});

		txtRate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				rateApp();
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});
		
		txtShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});
		
		btnFeedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				feedback();		
			}
		});
		
		txtFeedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				feedback();		
			}
		});
		
		btnAboutUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aboutUs();		
			}
		});
		
		txtAboutUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aboutUs();		
			}
		});
	}
	
	private void aboutUs()
	{
		Intent i = new Intent(getActivity(), AboutUsActivity.class);
		startActivity(i);
	}

	/**
	 * The market: URI opens the store app directly. If no app handles that scheme, startActivity
	 * throws ActivityNotFoundException and the https store page is opened instead.
	 */
	private void rateApp()
	{
		try
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("market://details?id=com.galravo.mapmyplace"));
			startActivity(i);
		}
		catch (ActivityNotFoundException e) 
		{
			startActivity(
					new Intent(
							Intent.ACTION_VIEW, 
							Uri.parse("https://play.google.com/store/apps/details?id=com.galravo.mapmyplace")
							));
		}
	}
	
	public void shareApp()
	{
		// The app name comes from resources, so the share text and subject follow any localisation
		// of app_name.
		String shareBody = "Download this " + getResources().getString(R.string.app_name) + " Android App from Play Store. Link:  " + "http://link.example/app";
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Android App");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		// createChooser makes the user pick the target app each time, even when a default exists.
		startActivity(Intent.createChooser(sharingIntent, "Share " + getResources().getString(R.string.app_name)));
	}
	
	/**
	 * Reads the installed versionName so the feedback body begins with it, for example
	 * "Version:1.2" followed by a newline, a tab and the message text.
	 */
	public void feedback()
	{
		try 
		{
			PackageManager pm = getActivity().getPackageManager();
			PackageInfo pInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
			String appVersion = pInfo.versionName;
			
			Intent intent = new Intent(Intent.ACTION_SEND);
			String[] aEmailList = { getResources().getString(R.string.email_address_developer) };
	
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subject_feedback) + " " + getResources().getString(R.string.app_name));
			intent.putExtra(android.content.Intent.EXTRA_TEXT,"Version:"+ appVersion + "\n\t" + getResources().getString(R.string.email_message_feedback));
			intent.setType("text/plain");
			// Lists every activity that can handle the plain-text send intent. A Gmail-like match
			// is one whose package ends in ".gm" or whose activity name contains "gmail", and the
			// last match in the list wins.
			List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
			ResolveInfo best = null;
	
			// Prefer a Gmail client when one is installed
			for (final ResolveInfo info : matches)
				if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
					best = info;
	
			// Setting the class name makes the intent explicit and skips the chooser. With no
			// match the intent stays implicit and the system lets the user choose.
			if (best != null)
				intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
			
			// Any exception from the version lookup or the launch is caught and ignored, so the
			// tap then has no visible effect.
			startActivity(intent);
		} catch (Exception ex) {
			
		}
	}
}
