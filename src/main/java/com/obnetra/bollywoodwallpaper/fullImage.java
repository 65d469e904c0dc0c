/*
 * Opens a zoomable full-screen view of one image, which Picasso loads from a URL passed in the
 * launching intent. onCreate copies the saved UserId, a Fragment_Setting flag and the intent's
 * song ID, ID lists and position into static fields, where other classes can read them while this
 * activity exists.
 */
package com.obnetra.bollywoodwallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.polites.android.GestureImageView;
import com.obnetra.bollywoodwallpaper.activity.Fragment_Setting;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class fullImage extends Activity {
	private String serachresult;
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	GoogleCloudMessaging gcm;
	private String regid;
	private String name2, imageUrl;

	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	private int nextsong;
	public GestureImageView iv;
	public static String songId;
	public static int IDSpos;
	public static ArrayList<String> listIDS;
	public static ArrayList<String> list2IDS;

	private static String url = "http://musicappwebservice.example/musicappservice.asmx";
	JSONObject jsonobject;
	Bitmap bitmap;
	public static String UserId = "userKey";
	public static String setFlage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullimage);

		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		// Replaces the "userKey" initial value; the result is null when registration has not
		// stored a UserId.
		UserId = prefs.getString("UserId", null);
		iv = (GestureImageView) findViewById(R.id.fullimage);

		// Copies the flag at creation time, so later changes to Fragment_Setting.flag are not seen
		// here.
		setFlage = Fragment_Setting.flag;

		Intent intent = getIntent();

		Bundle b = intent.getExtras();

		// Without extras songId keeps whatever a previous launch left in the static field.
		if (b != null)

			songId = (String) b.get("j");

		Intent i = getIntent();

		listIDS = i.getStringArrayListExtra("IdsSong");
		list2IDS = i.getStringArrayListExtra("Ids2Song");
		Intent mIntent = getIntent();

		// "Ids2Song" is also read as a list above; getStringExtra returns null when the extra
		// stored under that key is not a String.
		imageUrl = mIntent.getStringExtra("Ids2Song");
		// Defaults to 0 when the intent carries no "PositionSong".
		IDSpos = mIntent.getIntExtra("PositionSong", 0);
		nextsong = IDSpos;
		// A null imageUrl leaves Picasso with nothing to load, so the view stays empty.
		Picasso.with(this).load(imageUrl).into(iv);

	}

}
