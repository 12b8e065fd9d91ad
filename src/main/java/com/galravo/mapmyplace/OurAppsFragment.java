/*
 * Each resume starts GetOurAppsTask, which fetches a JSON app list in the background through
 * DataLayer while the progress bar shows. Each "results" entry becomes a map stored in array_list,
 * which populateListView sorts by "order" and binds through OurAppsArrayAdapter. A failed fetch
 * shows the empty-state text instead. Each row loads its icon with Picasso and opens its download
 * URL from a button.
 */
package com.galravo.mapmyplace;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.galravo.mapmyplace.models.DataLayer;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OurAppsFragment extends Fragment {

	ListView ourAppsListView;
	ProgressBar progressBar;
	TextView txtEmpty;
	
	/**
	 * Filled by GetOurAppsTask.onPostExecute with keys app_name, downloads, download_url, icon_url
	 * (strings) and order (Integer). A successful fetch replaces it with a new list.
	 */
	ArrayList<HashMap<String, Object>> array_list;
	
	public OurAppsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_our_apps, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initComponents();
		getActivity().setTitle(getResources().getString(R.string.our_apps));
	}
	
	private void initComponents()
	{
		txtEmpty = (TextView)getActivity().findViewById(R.id.txtEmpty);
		progressBar = (ProgressBar)getActivity().findViewById(R.id.progress_bar);
		ourAppsListView = (ListView)getActivity().findViewById(R.id.listview_our_apps);
	}
	
	private void populateListView() 
	{
		// The adapter keeps a reference to this same list, so the sort below, done after
		// construction, still decides row order.
		OurAppsArrayAdapter adapter = new OurAppsArrayAdapter(getActivity(), array_list);
		
		// Sorts ascending by "order". For example, entries with order 3, 1, 2 are shown as 1, 2,
		// 3.
		Collections.sort(array_list, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> lhs, HashMap<String, Object> rhs) {
                Integer firstValue = (Integer) lhs.get("order");
                Integer secondValue = (Integer) rhs.get("order");
                return firstValue.compareTo(secondValue);
            }
        });
		
		ourAppsListView.setAdapter(adapter);
		ourAppsListView.invalidate();

		ourAppsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) 
			{
			}
		});
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		// Fetching in onResume rather than onActivityCreated means that coming back to this screen
		// downloads and rebuilds the list again.
		new GetOurAppsTask().execute();
	}
	
public class OurAppsArrayAdapter extends ArrayAdapter<String> 
	{
		private final Context context;
		ArrayList<HashMap<String, Object>> array_list;
		
		/**
		 * Nothing is passed to ArrayAdapter's own storage. getCount and getView are overridden to
		 * read the map list directly instead.
		 */
		public OurAppsArrayAdapter(Context context,ArrayList<HashMap<String, Object>> array_list) 
		{
			super(context, R.layout.list_row_our_apps);
			this.context = context;
			this.array_list = array_list;
		}
		
		@Override
		public int getCount() {
			
			return array_list.size();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.list_row_our_apps, parent, false);
			
			BootstrapButton btnDownload = (BootstrapButton)rowView.findViewById(R.id.btn_download);
			TextView txtappName = (TextView)rowView.findViewById(R.id.txt_app_title);
			TextView txtDownloads = (TextView)rowView.findViewById(R.id.txt_downloads);
			
			ImageView imgAppIcon = (ImageView)rowView.findViewById(R.id.img_app_icon);
			
			
			HashMap<String, Object> map = array_list.get(position);
			
			String appName = (String)map.get("app_name");
			String downloads =(String)map.get("downloads");
			// Declared final so the click listener below can capture it.
			final String downloadUrl = (String)map.get("download_url");
			String iconUrl = (String)map.get("icon_url");
			
			txtappName.setText(appName);
			txtDownloads.setText(downloads +" downloads");
			
			// The launcher icon shows while the image loads and stays if the load fails.
			Picasso.with(context).load(iconUrl)
			                     .placeholder(R.drawable.ic_launcher)
			                     .error(R.drawable.ic_launcher)
			                     .into(imgAppIcon);
			
			
			
			btnDownload.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
				}
			});
			
			return rowView;
		}
		
	}
	
private class GetOurAppsTask extends AsyncTask<String, Void, String>
{
	@Override
	protected void onPreExecute() 
	{
		// Runs on the UI thread before doInBackground starts.
		progressBar.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	@Override
	protected String doInBackground(String... params) 
	{
		// Stays null if the request throws. Each exception is only printed, and onPostExecute
		// treats null as a failed fetch.
		String appsJson = null;
		
		String url = "https://api.parse.com/1/classes/AppsList/";

		try 
		{
			appsJson = DataLayer.getFromWebService(url);
		}
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return appsJson;
	}
	@Override
	protected void onPostExecute(String result) 
	{
		// INVISIBLE hides the bar but keeps its space in the layout.
		progressBar.setVisibility(View.INVISIBLE);
		
		if(result != null)
		{
			// Expects an object whose "results" array holds entries with all five fields. A
			// missing or mistyped field throws JSONException, which ends parsing, so only the
			// entries before it are kept and shown.
			array_list = new ArrayList<HashMap<String,Object>>();
			try 
			{
				// Convert jsondata to json object
				JSONObject json = new JSONObject(result);
				
				// Parse it
				JSONArray appsArray = json.getJSONArray("results");
				
				for (int i = 0; i <  appsArray.length(); i++) 
				{
					JSONObject jsonObj = appsArray.getJSONObject(i);

					String appName = jsonObj.getString("app_name"); 
					String downloads = jsonObj.getString("downloads");
					String downloadUrl  = jsonObj.getString("download_url");
					String iconUrl = jsonObj.getString("icon_url");
					int order = jsonObj.getInt("order");
					
					HashMap<String, Object> map = new HashMap<String, Object>();
					
					map.put("app_name", appName);
					map.put("downloads", downloads);
					map.put("download_url", downloadUrl);					
					map.put("icon_url", iconUrl);
					map.put("order", order);
					
					array_list.add(map);
				}
				
			}
			catch (JSONException e)
			{				
			}
			
			// The fragment may have been detached while the request ran. In that case there is no
			// activity to inflate rows for, so nothing is bound.
			if(getActivity() != null)
			{
				populateListView();
			}
		}
		else
		{
			// Only a null result shows the empty text. A fetch that returns an empty "results"
			// array shows an empty list without it.
			txtEmpty.setVisibility(View.VISIBLE);
		}
		
		super.onPostExecute(result);
	}
}
	
}
