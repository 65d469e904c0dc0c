/*
 * Shows the category list fetched from the web service and routes taps on it. onCreate registers
 * the click listener and then calls categories(), whose background task fills the two parallel
 * lists; the list gets its adapter only in onPostExecute. A free row starts
 * FragmentRecommandationActivity with its category id and position. Rows 4 to 9 that have no
 * stored "Free" flag start InAppPurchase instead. This activity is also the InAppStateListener for
 * that purchase: the query reports back through the callbacks below, and onActivityResult hands
 * billing results to the IabHelper that QueryInventry returned.
 */
package com.obnetra.bollywoodwallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.obnetra.bollywoodwallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.bollywoodwallpaper.android.util.IabHelper;
import com.obnetra.bollywoodwallpaper.inapp.InAppPurchase;
import com.obnetra.bollywoodwallpaper.inapp.InAppStateListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the categories. A tap opens the category, except for the sold categories (positions 4 to
 * 9), which first need their purchase.
 */
public class Home_screen extends AppCompatActivity implements InAppStateListener {
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	/**
	 * This one item id is passed for every locked row, whichever category was tapped.
	 */
	static String SKU_INAPPITEM_ID = "bollywood_hd_wallpaper_22feb";
	/** The keys that InAppPurchase.downloadsong writes as "Free" for positions 4 to 9. */
	static final String[] LOCKED_CATEGORIES = { "Beach_Queens", "Naughty_Chicks", "Poolside_Beauties",
			"Seductive_Babes", "Spicy_Models", "Strapless_Girls" };
	/** The position of the category tapped last. */
	public static int inappcounter;

	private ListView lv;
	private String UserId;
	/**
	 * Index i of categoryIds and index i of categoryNames come from the same JSON entry, so a list
	 * position also indexes the matching id.
	 */
	private ArrayList<String> categoryIds = new ArrayList<String>();
	private ArrayList<String> categoryNames = new ArrayList<String>();
	InAppPurchase inapp;
	IabHelper mHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);
		lv = (ListView) findViewById(R.id.lv_categories);
		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		// Stays null until a UserId has been stored, and is then sent as the word null.
		UserId = prefs.getString("UserId", null);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Set on every tap, locked or not, before either branch runs.
				inappcounter = position;
				if (isLocked(position)) {
					// A new InAppPurchase is made on each locked tap and kept in inapp, so that
					// onItemNotPurchased can start the purchase on that same instance.
					inapp = new InAppPurchase(Home_screen.this, Home_screen.this, SKU_INAPPITEM_ID);
					mHelper = inapp.QueryInventry();
				} else {
					Intent intent = new Intent(Home_screen.this, FragmentRecommandationActivity.class);
					intent.putExtra("categoryId", categoryIds.get(position));
					intent.putExtra("Position", position);
					startActivity(intent);
				}
			}
		});
		categories();
	}

	private boolean isLocked(int position) {
		SharedPreferences inappPrefs = getApplicationContext().getSharedPreferences("MyInappPref", 0);
		// The range check runs first, so the array index is never out of bounds. For example,
		// position 5 reads LOCKED_CATEGORIES[1], "Naughty_Chicks"; a missing key gives null, which
		// is not "Free", so the row stays locked.
		return position >= 4 && position <= 9
				&& !"Free".equals(inappPrefs.getString(LOCKED_CATEGORIES[position - 4], null));
	}

	/**
	 * Loads the category list in the background and shows the names.
	 */
	private void categories() {
		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {
				// Built by concatenation; only the version key is quoted, and the UserId goes in
				// as it stands.
				String jsonformatorder = "{appDevId:27,userId:" + UserId + ",\"version\":\"free\"}";
				String serachresult = webservice.invokeWebMethod(jsonformatorder, "wsAppCategory", "json");
				try {
					// Any parse error is swallowed. The lists then keep the entries added before
					// the failure, and the screen shows those, or nothing.
					JSONArray dataArray = new JSONObject(serachresult).getJSONArray("Result");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject c = dataArray.getJSONObject(i);
						categoryIds.add(c.getString("categoryId"));
						categoryNames.add(c.getString("categoryName"));
					}
				} catch (Exception e) {
				}
				// The result is unused; onPostExecute reads the fields filled here.
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				// Runs on the main thread once doInBackground returns, and wraps categoryNames
				// itself.
				lv.setAdapter(new ArrayAdapter<String>(Home_screen.this, android.R.layout.simple_list_item_1, categoryNames));
			}
		}.execute();
	}

	public void showToast(final String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// Reached only when no helper exists yet or the helper did not take this request.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onInAppInitialiseError() {
		showToast("In App initialise Error.");
	}

	@Override
	public void onInAppInitialiseSuccess() {
	}

	@Override
	public void onQueryInventryCompleted() {
	}

	@Override
	public void onQueryInventryError(String message) {
		showToast("Querying Items Error.");
	}

	@Override
	public void onAlreadyPurchased(String inappItemID) {
		showToast("Item already Purchased.");
	}

	@Override
	public void onItemNotPurchased(String inappItemID) {
		// The purchase starts only after the inventory query has found the item unowned.
		inapp.initiatePurchase();
	}

	@Override
	public void onPurchaseSuccessfull(String inappItemID) {
		showToast("Purchase Successful");
	}

	@Override
	public void onPurchaseError(String inappItemID, String message) {
		showToast("Purchase Error");
	}
}
