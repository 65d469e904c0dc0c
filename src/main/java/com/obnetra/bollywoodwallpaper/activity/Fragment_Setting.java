/*
 * Provides a settings screen whose one checkbox sets the static string flag to "1" or "0".
 * Fragment_Recent_History copies that flag into the bitRate of its history request when its view
 * is created. onCreate stores the instance in a static field that getInstance() returns. The
 * banner ad setup repeats the other fragments: "status" is written as "free" and read back before
 * the branch.
 */
package com.obnetra.bollywoodwallpaper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnetra.bollywoodwallpaper.R;

public class Fragment_Setting extends Fragment{
    
	CheckBox checkBox1;
	/**
	 * Static and not saved anywhere, so it starts as "0" whenever the class is loaded and is read
	 * by other classes as Fragment_Setting.flag.
	 */
	public static String flag="0";
	/**
	 * Set in onCreate; holds the most recently created instance.
	 */
	private static Fragment_Setting singleton ;
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	private String gg;
	 RelativeLayout rl_moreapp2;
	 protected static final String URL_mareapp = "https://play.google.com/store/search?q=obnetra&c=apps";
	 
	/**
	 * Returns the stored instance, or null if onCreate has not run yet; both branches return the
	 * field's value.
	 */
	public static Fragment_Setting getInstance(){
		if(singleton == null){
			return null;
		}
		else
			return singleton;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate, so getInstance() works before the view exists.
		singleton = this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		
		View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		
		checkBox1 = (CheckBox) rootView.findViewById(R.id.checkBox1);
		
		SharedPreferences prefeditor1 = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefeditor1.edit();
        editor.putString("status","free"); 
        editor.commit();
        // Read right after the commit, so gg is "free" here.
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
		 
		 checkBox1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// By the time the click listener runs, the checkbox already holds its new state,
				// so isChecked gives the value the user just chose.
				if (checkBox1.isChecked()) {
					flag = "1";
					// Both branches set the same selector drawable; only flag differs.
					checkBox1.setButtonDrawable(R.drawable.checkbox_selector);
					
				} else {
					flag = "0";
					checkBox1.setButtonDrawable(R.drawable.checkbox_selector);
				}
				
			}
		});
		 
		 
		 return rootView;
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
