/*
 * Shows a splash image for nine seconds and then opens MainActivity, while background tasks
 * register the device and fetch that image. onCreate first stores "free" under "status" in
 * MyPrefsFile, then, if no "UserId" is saved yet, starts GCM registration and server user
 * registration ahead of the image request. The tasks pass data through shared fields: getRegId
 * writes regid, registration sends it and stores the returned UserId for later launches, and
 * splashscreen sends that UserId. The MainActivity launch is timed and does not wait for any task.
 */
package com.obnetra.bollywoodwallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.obnetra.bollywoodwallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.bollywoodwallpaper.activity.MainActivity;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SplashActivity extends Activity {
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	public static final String UserId = "userKey";
	private static String url = "http://musicappwebservice.example/musicappservice.asmx";
	JSONObject jsonobject;
	private String name2,serachresult,us,gg;
	private ImageView iv;
	private Object context;
	GoogleCloudMessaging gcm;
	private String regid;
	String PROJECT_NUMBER = "YOUR_GCM_SENDER_ID";
	Context cn;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		iv = (ImageView) findViewById(R.id.iv_splash);

		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		// The key is the literal "UserId", which registration writes, not the UserId constant
		// whose value is "userKey".
		String restoredText = prefs.getString("UserId", null);


		SharedPreferences prefeditor1 = getSharedPreferences(MY_PREFS_NAME,
				Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = prefeditor1.edit();
		editor.putString("status", "free");
		editor.commit();
		// Reads back the value just committed, so gg is "free" and later goes out as the version
		// field.
		gg= prefeditor1.getString("status", null);
		
		if (restoredText == null) {
			getRegId();
			registration("");
			splashscreen("");
		} else {
			splashscreen("");
		}

		// After 9000 ms MainActivity starts and the splash finishes, whatever state the background
		// tasks are in.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				/* Create an Intent that will start the Menu-Activity. */
				Intent i = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		}, 9000);

	}

	public void getRegId() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging
								.getInstance(getApplicationContext());
					}
					// On IOException regid stays null, and the message built here is dropped by
					// the empty onPostExecute.
					regid = gcm.register(PROJECT_NUMBER);
					msg = "Device registered, registration ID=" + regid;
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
			}
		}.execute(null, null, null);
	}

	private void registration(final String name) {
		SharedPreferences prefeditor1 = getSharedPreferences(MY_PREFS_NAME,
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefeditor1.edit();

		new AsyncTask<String, Void, String>() {
			ImageView temp;
			

			public void splashscreen(ImageView bmImage) {
				
				this.temp = bmImage;
				
			}

			@Override
			protected String doInBackground(String... url) {
				String urldisplay = null;
				try {
					// With regid "abc" the body is {"appDevId":"27","googleDeviceId":"abc"}; a
					// null regid is written as the text null.
					String jsonformatorder = "{\"appDevId\":\"27\",\"googleDeviceId\":\""
							+ regid + "\"}";
					System.out.println("Hello");
					serachresult = webservice.invokeWebMethod(
							jsonformatorder, "wsUserRegistration",
							"json");
				} catch (Exception localException) {
				}
				
				
				
					try {
						
						JSONObject json_data = new JSONObject(serachresult.toString());

									// getString throws JSONException when "UserId" is absent,
									// which skips the store; a null serachresult fails on toString
									// and is skipped the same way.
									json_data.getString("UserId");
									us = json_data.getString("UserId");
									editor.putString("UserId", us);
									editor.commit();
								}
								catch (Exception e) {
								}
					

				return urldisplay;
			}

			@Override
			protected void onPostExecute(String msg1) {
				
			}
		}.execute(null, null, null);
	}

	private void splashscreen(final String name) {

		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

		// Read when splashscreen is called, not when the task runs, so a UserId stored later by
		// registration is not seen by this request.
		final String UserId = prefs.getString("UserId", null);

		new AsyncTask<String, Void, Bitmap>() {
			ImageView temp;
			

			public void splashscreen(ImageView bmImage) {
				
				this.temp = bmImage;
				
			}

			@Override
			protected Bitmap doInBackground(String... url) {
				String urldisplay = url[0];
				Bitmap mIcon11 = null;
				try {
					// With UserId "42" and gg "free" the body is
					// {appDevId:27,userId:42,"version":"free"}; only the version key is quoted.
					String jsonformatorder = "{appDevId:27,userId:"+ UserId + ",\"version\":\""+ gg + "\"}";
					serachresult = webservice.invokeWebMethod(
							jsonformatorder, "wsAppGetData", "json");
						
						
				} catch (Exception localException) {
				}
				try {
					JSONObject json_data = new JSONObject(serachresult.toString());

					JSONArray jArray = json_data.getJSONArray("Result");

				
					// Only the first entry of "Result" is used; an empty array throws and leaves
					// mIcon11 null.
					JSONObject cList = jArray.getJSONObject(0);
					
					us=cList.getString("picturePath");

					mIcon11 = FragmentRecommandationActivity.loadImage(us);
				
				} catch (Exception localException) {
				}
				
				
				return mIcon11;
				
			}
			@Override
			protected void onPostExecute(Bitmap msg1) {
				
				// Runs on the UI thread; after any failure above msg1 is null.
				iv.setImageBitmap(msg1);
				
			}
		}.execute(null, null, null);
	}
}
