/*
 * Displays an "about" text fetched from a web service, with a banner ad above it. onCreateView
 * finds the text view, writes "free" under "status" in shared preferences and reads it back before
 * choosing between loading the ad and removing it, then calls aboutus(). aboutus() runs an
 * AsyncTask. Its background step calls the "wsAppGetAbout" method and keeps the "appAbout" string
 * of the first "Result" element in a task field. onPostExecute then puts that string into the view
 * on the UI thread.
 */
package com.obnetra.bollywoodwallpaper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnetra.bollywoodwallpaper.R;
import com.obnetra.bollywoodwallpaper.webservice;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_About_Us extends Fragment  {
	
	/**
	 * Preferences file name; Fragment_Recent_History and Fragment_Setting declare the same name,
	 * so all three read and write one file.
	 */
	public static final String MY_PREFS_NAME = "MyPrefsFile";

	TextView abt;
	
	private String gg;
	 RelativeLayout rl_moreapp2;
	 protected static final String URL_mareapp = "https://play.google.com/store/search?q=obnetra&c=apps";
	 
	 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
		
		// Must be assigned before aboutus() runs, because onPostExecute writes into this view.
		abt = (TextView) rootView.findViewById(R.id.textView1);
			
		// Commit writes "status" synchronously, so the getString below reads back "free" and gg is
		// not null.
		SharedPreferences prefeditor1 = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefeditor1.edit();
        editor.putString("status","free"); 
        editor.commit();
        gg = prefeditor1.getString("status", null);
        
		if(gg.equals("free"))
		{
			AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
			 AdRequest adRequest = new AdRequest.Builder()
		      .build();

			 mAdView.loadAd(adRequest);
		}
		 
		 else
		 {
			 LinearLayout adscontainer = (LinearLayout) rootView.findViewById(R.id.adsContainer);
			 View admobAds = rootView.findViewById(R.id.adView);
			 adscontainer.removeView(admobAds); 
		 }
		 
		  // The argument is not read by aboutus().
		  aboutus("");
		  
		  
		return rootView;
	}
	
	/**
	 * Starts the background fetch and returns at once; the text appears later, when onPostExecute
	 * runs.
	 */
	private void aboutus(String name)
    {
    	new AsyncTask<String, Void, String>(){

    	// Task fields carry the raw response and the parsed text from the background thread to
    	// onPostExecute.
    	private String serachresult;
    	private String aboutText;
        
    		
    		@Override
			protected String doInBackground(String... url) {
    			
    			try {
    				
    				
    				// Request body with a fixed appDevId value, sent unchanged on every call.
    				String jsonformatorder = "{appDevId:27}";
    				// Any exception is swallowed, so a failed call leaves serachresult null.
    				serachresult = webservice.invokeWebMethod(jsonformatorder,"wsAppGetAbout","json");
    			    				
    			} catch (Exception e) {
    				
    			}
    			
    			
    			try {
    				
    				
    			    
    			    // If the request failed, serachresult is null and this throws. The catch
    			    // leaves aboutText null, and setText(null) then shows empty text.
    			    JSONObject json = new JSONObject(serachresult.toString());
    			    // An empty "Result" array makes getJSONObject(0) throw; the catch then leaves
    			    // aboutText null.
    			    JSONArray dataArray = json.getJSONArray("Result");
                    JSONObject c = dataArray.getJSONObject(0);
                    aboutText = c.getString("appAbout");
    				
    			    				
    			} catch (Exception e) {
    				
    			}
    			// The return value is ignored; onPostExecute reads the aboutText field instead.
    			return null;
               }
    		
    		@Override
			protected void onPostExecute(String url) {
    			
    			// Runs on the UI thread, so setting the view here is allowed.
    			abt.setText(aboutText);
    		   
    		}
    		}.execute(null, null, null);
    }

	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}
