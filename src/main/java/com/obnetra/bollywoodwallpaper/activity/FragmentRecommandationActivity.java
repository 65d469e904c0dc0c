/*
 * Shows a horizontal strip of categories and, under it, a list of songs for the chosen category,
 * with per-row actions to share, set as wallpaper, or save an image. onCreate sets up the toolbar
 * and ad view, then starts two background tasks: tabactivity fills the strip and categorywiseSongs
 * fills the list for the category id from the launching intent. A tab tap stores its position and
 * category id in SELECTED_POSITION and current_intent, which tabSongList and both adapters read.
 * Row dialogs pass the row's image URL through the imageUrl and SONGNAME fields to wallpaper and
 * saveImageToGallery, which fetch it through ImageLoad and loadImage. The billing callbacks only
 * show toasts or log.
 */
package com.obnetra.bollywoodwallpaper.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnetra.bollywoodwallpaper.Home_screen;
import com.obnetra.bollywoodwallpaper.R;
import com.obnetra.bollywoodwallpaper.android.util.IabHelper;
import com.obnetra.bollywoodwallpaper.inapp.InAppPurchase2;
import com.obnetra.bollywoodwallpaper.inapp.InAppStateListener;
import com.obnetra.bollywoodwallpaper.playerActivity;
import com.obnetra.bollywoodwallpaper.webservice;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentRecommandationActivity extends AppCompatActivity implements InAppStateListener {
	/**
	 * Points at the most recently created instance, because onCreate assigns it. getInstance
	 * returns null until the first onCreate has run.
	 */
	private static FragmentRecommandationActivity singleton;

	/**
	 * The song list under the tab strip. Each song task gives it a fresh categorywiseSongsAdapter
	 * when its fetch completes.
	 */
	private ListView lv;
	private int count;
	private Context context;
	private Context ccontext;
	String previous_intent;
	/**
	 * selectSongID starts as a fixed literal. onCreate overwrites it with playerActivity's value,
	 * and a row tap overwrites it with that row's song id.
	 */
	public static String SongID;
	public static String selectSongID = "gauri";
	private String serachresult;
	private ImageView thumb1, thumb2, thumb3, thumb4, thumb5, thumb6, thumb7,
			thumb8, thumb9, thumb10, thumb11, thumb12, thumb13, thumb14,
			thumb15, thumb16, thumb17, thumb18, thumb19, thumb20, thumb21;
	/**
	 * The horizontal category strip. Both adapters scroll it toward SELECTED_POSITION while they
	 * bind views.
	 */
	HListView gv;
	/**
	 * Each song fetch replaces this list on the background thread rather than clearing it. An
	 * adapter that is already attached keeps its old list until onPostExecute sets a new adapter.
	 */
	ArrayList<HashMap<String, String>> songList;
	HashMap<String, String> map;
	ProgressBar pg;
	Button btn;
	TextView tvimp;

	private RelativeLayout rl_moreapp2;

	/**
	 * Category id of the last tapped tab. It is assigned in the tab click handler before
	 * tabSongList runs, and tabSongList reads it when it builds its request.
	 */
	String current_intent;
	String[] mStrings = null;
	private Context mcontext;

	public static final Object songName = null;
	public static final Object picturePath = null;
	public static final Object artistName = null;
	public static final String TAG_songName = null;
	/**
	 * Index of the highlighted tab. It starts from the "Position" intent extra and changes on each
	 * tab tap. It decides the tab colours, the filled bullet and the scroll target in both
	 * adapters.
	 */
	private int SELECTED_POSITION;

	/**
	 * Set by a dialog's Yes handler immediately before wallpaper() or saveImageToGallery() runs.
	 * Those methods take their URL and file name from these fields, not from parameters.
	 */
	private String imageUrl;private String SONGNAME;
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	private String UserId;
	/**
	 * Holds the "status" preference after onCreate writes and reads it back. It picks the ad
	 * branch and is also sent as the version value in the category request.
	 */
	private String gg;

	/**
	 * Copied from Fragment_Setting.flag in onCreate and sent as bitRate in both song-list
	 * requests. Any change to the flag after creation is not seen.
	 */
	public static String setFlage;
	private String title;
	private Bitmap bitmap;
	private DownloadManager downloadManager;
	private Uri Download_Uri;
	private String ringtoneName;
	private Uri RingtonePath;
	private String SONGPATH;
	private Toolbar mToolbar;
	JSONObject jsonobject;

	private String inapp_one;
	private String inapp_two;
	private String inapp_three;
	private String inapp_four;
	private String inapp_five;
	private String inapp_six;
	/**
	 * Static copy of the last tapped tab position. It is written only by the tab click handler.
	 */
	public static int inappcounter_two;

	public static FragmentRecommandationActivity getInstance() {
		return singleton;
	}

	InAppPurchase2 inapp2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first so getInstance returns this activity while the rest of setup runs.
		singleton = this;
		mcontext = this;

		// Copies playerActivity's static once, at creation. Later changes there are not reflected
		// here until a row tap assigns this field again.
		selectSongID = playerActivity.selectSongID;
		setFlage=Fragment_Setting.flag;

		setContentView(R.layout.fragment_recommendation_songs);
		

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build();
		StrictMode.setThreadPolicy(policy);
		// This replaces the logging policy set just above with permitAll on every SDK above 9.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy2);
		}

		lv = (ListView) findViewById(R.id.list_recommendation_songs);
		int inappcounter = Home_screen.inappcounter;
		gv = (HListView) findViewById(R.id.gv_home);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		Intent mIntent = getIntent();
		// Without the extra the value defaults to 0, so the first tab is highlighted.
		SELECTED_POSITION = mIntent.getIntExtra("Position", 0);
		Log.d("SELECTED_POSITION", "" + SELECTED_POSITION);

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar_layout);
		// Only ten indicator bullets are bound. That matches the ten SELECTED_POSITION cases in
		// tabactivityAdapter.getView.
		thumb1 = (ImageView) findViewById(R.id.thumb1);
		thumb2 = (ImageView) findViewById(R.id.thumb2);
		thumb3 = (ImageView) findViewById(R.id.thumb3);
		thumb4 = (ImageView) findViewById(R.id.thumb4);
		thumb5 = (ImageView) findViewById(R.id.thumb5);
		thumb6 = (ImageView) findViewById(R.id.thumb6);
		thumb7 = (ImageView) findViewById(R.id.thumb7);
		thumb8 = (ImageView) findViewById(R.id.thumb8);
		thumb9 = (ImageView) findViewById(R.id.thumb9);
		thumb10 = (ImageView) findViewById(R.id.thumb10);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		LinearLayout actionbar_layout = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.actionbar_layout, null);
		// The back, title and search views are looked up inside mToolbar, so they come from the
		// activity layout rather than from the layout inflated above.
		ImageView back= (ImageView) mToolbar.findViewById(R.id.back);

		TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(title);
		mTitle.setGravity(Gravity.CENTER);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Replaces the custom view set earlier with the freshly inflated copy of the same layout.
		getSupportActionBar().setCustomView(actionbar_layout);

		ccontext=getApplicationContext();
		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
		// UserId is null when it was never stored. String concatenation in the category request
		// then sends the text "null".
		UserId = prefs.getString("UserId", null);

		// The status is written as "free" and committed before it is read back just below, so the
		// ad branch is the one taken.
		SharedPreferences prefeditor1 = getSharedPreferences(MY_PREFS_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefeditor1.edit();
		editor.putString("status", "free");
		
		editor.commit();

		gg =prefeditor1.getString("status", null);

		if(gg.equals("free")){
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			
		}
		else{
			// Taken for any status other than "free": removes the ad view from its container so it
			// takes no space.
			LinearLayout adscontainer = (LinearLayout) findViewById(R.id.adsContainer);
			View admobAds = findViewById(R.id.adView);
			adscontainer.removeView(admobAds);
		}
		ImageView serch=(ImageView) mToolbar.findViewById(R.id.search);
		// The search icon closes the activity, just like the back arrow.
		serch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});



		// When there are no extras, previous_intent stays null and the first song request is sent
		// with categoryId:null.
		Bundle b = getIntent().getExtras();

		if (b != null) {

			previous_intent = (String) b.get("categoryId");
		}
		
		// The category strip and the song list load in separate tasks. Both write the shared
		// serachresult field, and each parses it right after its own request.
		tabactivity("");
		categorywiseSongs("");

		// This activity is both the context and the listener for billing events. The helper
		// returned by QueryInventry is kept in mHelper, which onActivityResult hands results to.
		inapp2 = new InAppPurchase2(this, this, SKU_INAPPITEM_ID);
		mHelper = inapp2.QueryInventry();
	}

	/**
	 * Loads the songs of the category from the launching intent. The background step requests and
	 * parses them into songList, and onPostExecute hides the spinner and binds a new adapter.
	 */
	private void categorywiseSongs(final String name) {
		final ProgressBar pg = (ProgressBar) findViewById(R.id.progressBar1);
	
		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {

			@Override
			protected void onPreExecute() {
				// Runs on the main thread before the request, so the spinner shows for the whole
				// fetch.
				pg.setVisibility(View.VISIBLE);
			}

			@Override
			protected Bitmap doInBackground(String... url) {

				songList = new ArrayList<HashMap<String, String>>();
			
				try {

					
					// The body is built by plain concatenation without quoting. For example,
					// previous_intent "5" and setFlage "128" give {categoryId:5,bitRate:128}.
					String jsonformatorder = "{categoryId:"+previous_intent+",bitRate:"+setFlage+"}";
					serachresult = webservice.invokeWebMethod(jsonformatorder,
							"wsAppCategoryWiseSongList", "json");
					System.out.println("Hello");
				} catch (Exception e1) {

				}

				// When serachresult is null, toString throws. The catch below then leaves songList
				// empty, and the list shows no rows.
				try {

					JSONObject nextValue = new JSONObject(
							serachresult.toString());
					JSONArray dataArray = nextValue.getJSONArray("Result");
					
					// Every item must have all eight keys. getString throws on a missing key,
					// which ends the loop, and the items parsed before it stay in songList.
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject c = dataArray.getJSONObject(i);
						String songId = c.getString("songId");
						String picturePath= c.getString("picturePath");
						String songName = c.getString("songName");
						String artistName=c.getString("artistName");
						String rating= c.getString("Rating");
						String songPath = c.getString("songPath");
						String temp = c.getString("ringtonePath");
						String lyricsImagePath =c.getString("lyricsImagePath");
						// The TAG_ keys are the contract with categorywiseSongsAdapter. Its
						// getView and click handlers read each of them back by name.
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("TAG_songId", songId);
						map.put("TAG_picturePath", picturePath);
						map.put("TAG_artistName", artistName);
						map.put("TAG_Rating", rating);
						map.put("TAG_songPath", songPath);
						map.put("TAG_songName", songName);
						map.put("TAG_ringtone", temp);
						map.put("TAG_lyricsImagePath", lyricsImagePath);
						
						
						songList.add(map);}
				} 

				
			catch(Exception e) {
			}
				// The Bitmap result type carries nothing here. onPostExecute ignores its argument.
				return null;
			}
			
			@Override
			protected void onPostExecute(Bitmap msg1) {
				// Runs on the main thread after doInBackground, so it is safe to touch views here
				// and to hand over the finished songList.
				pg.setVisibility(View.INVISIBLE);
				
				lv.setAdapter(new categorywiseSongsAdapter(
						FragmentRecommandationActivity.this, songList));
				
				
			}
			
		};
		
		// The three null parameters are ignored, because doInBackground reads fields instead of
		// its arguments.
		task.execute(new String[] { null, null, null });
	}
	public void onItemClick(int mItemPosition) {

	}
	/**
	 * Binds one row per song map. Every getView call also attaches click handlers that capture
	 * that row's position, so taps act on the song currently shown in the row.
	 */
	class categorywiseSongsAdapter extends BaseAdapter {

		private Context context;
		private ArrayList<HashMap<String, String>> data;

		public categorywiseSongsAdapter(Context context,
				ArrayList<HashMap<String, String>> data) {

			this.context = context;
			this.data = data;
		}

		public View getView(final int position, View view, ViewGroup parent) {

			final ViewHolder holder;
			// Views are recycled: a new row is inflated only when convertView is null, and the
			// ViewHolder stored as its tag avoids repeated findViewById calls.
			if (view == null) {

				holder = new ViewHolder();
				view = LayoutInflater.from(context).inflate(R.layout.row_of_listview,
						null);
				holder.songName = (TextView) view.findViewById(R.id.tv_songtitle);
				holder.singerName = (TextView) view.findViewById(R.id.tv_singer);
				holder.mainImage = (ImageView) view.findViewById(R.id.iv_image);
				holder.rating_bar = (RatingBar) view.findViewById(R.id.ratingBar);
				holder.share= (ImageView) view.findViewById(R.id.share);
				holder.setWallpaper= (ImageView) view.findViewById(R.id.ringtone);
				holder.download= (ImageView) view.findViewById(R.id.download);
				holder.tv_share= (TextView) view.findViewById(R.id.tv_share);
				holder.tv_setWallpaper= (TextView) view.findViewById(R.id.tv_ringtone);
				holder.tv_download= (TextView) view.findViewById(R.id.tv_download);
				view.setTag(holder);

			} 
			else
				holder = (ViewHolder) view.getTag();

			holder.songName.setText(data.get(position).get("TAG_songName")
					.toString());
			holder.singerName.setText(data.get(position).get("TAG_artistName")
					.toString());
			// Rating is parsed from text, so a non-numeric value throws NumberFormatException from
			// getView.
			holder.rating_bar.setRating(Float.parseFloat((data.get(position)
					.get("TAG_Rating").toString())));
			// The thumbnail is the row's picturePath. The wallpaper and download actions below use
			// lyricsImagePath instead.
			Picasso.with(mcontext).load(data.get(position).get("TAG_picturePath").toString().trim()).into(holder.mainImage);

			// Binding any row scrolls the tab strip gv, not this list. Positions 0 and 10 use a
			// plain scroll. Every other position scrolls to that tab with an offset of 120 and a
			// duration of 10.
			if (SELECTED_POSITION == 0) {
				gv.smoothScrollToPosition(SELECTED_POSITION);
			}

			else if (SELECTED_POSITION == 10) {
				gv.smoothScrollToPosition(SELECTED_POSITION);
			}

			else {
				gv.smoothScrollToPositionFromLeft(SELECTED_POSITION, 120, 10);
			}
			
			// Three parallel lists are rebuilt from the whole data set on every getView call.
			// Index i in each refers to the same song, and SongPosition tells the player which
			// index was tapped.
			ArrayList<String> songIds=(new ArrayList<String>());
			for(int i=0;i<data.size();i++)
			{
				songIds.add(data.get(i).get("TAG_songId").toString());
			}
			
			ArrayList<String> imageUrls=(new ArrayList<String>());
			for(int i=0;i<data.size();i++)
			{
				imageUrls.add(data.get(i).get("TAG_lyricsImagePath").toString());
			}
			
			ArrayList<String> songNames=(new ArrayList<String>());
			for(int i=0;i<data.size();i++)
			{
				songNames.add(data.get(i).get("TAG_songName").toString());
			}
			view.setOnClickListener(new View.OnClickListener() {
			        				@Override
				public void onClick(View arg0) {
				// The static selectSongID is updated before the player starts, so other screens
				// reading it see the tapped song.
				selectSongID = data.get(position).get("TAG_songId").toString();

				Intent intent = new Intent(context, playerActivity.class);
				intent.putExtra("SongPath",
						data.get(position).get("TAG_songPath").toString());
				intent.putExtra("SongName",
						data.get(position).get("TAG_songName").toString());
				// Passes the row's whole HashMap as a Serializable extra.
				intent.putExtra("RecentArray", data.get(position));
				intent.putStringArrayListExtra("SongUrl",songIds);
				intent.putStringArrayListExtra("UrlSong",imageUrls);
				intent.putStringArrayListExtra("Names",songNames);
				intent.putExtra("SongPosition",position);
				intent.putExtra("SongId",data.get(position).get("TAG_songId").toString());
				// Rebinds the visible rows before the player activity starts.
				notifyDataSetChanged();

				context.startActivity(intent);

			}
		});
			// The share icon and its label both call shareAppLink. The wallpaper and download
			// pairs below also repeat the same dialog for icon and label.
			holder.share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shareAppLink();
					
				}
			});
			holder.setWallpaper.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The dialog is not cancelable, so only Yes or No can dismiss it. Back and
					// outside touches do nothing.
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

					 
					alertDialogBuilder
							.setTitle("Set Wallpaper");
					alertDialogBuilder
							.setMessage("Would you like to set this image as a wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									// imageUrl must be assigned before wallpaper() because that
									// method reads the field.
									imageUrl=data.get(position).get("TAG_lyricsImagePath").toString();
									wallpaper();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									dialog.cancel();
								}
							});
 					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
					
				}
			});
			holder.download.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

					 
					alertDialogBuilder
							.setTitle("Download Wallpaper");
					alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									// The song name becomes the saved file name. For example,
									// "Dil" is saved as Dil.jpg.
									SONGNAME=data.get(position).get("TAG_songName").toString();
									imageUrl=data.get(position).get("TAG_lyricsImagePath").toString();
									saveImageToGallery();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									dialog.cancel();
								}
							});
 					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
					
				}
			});
			holder.tv_share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					shareAppLink();
					
				}
			});
			holder.tv_setWallpaper.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

					 
					alertDialogBuilder
							.setTitle("Set Wallpaper");
					alertDialogBuilder
							.setMessage("Would you like to set this image as a Wallpaper ?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog,int id) {
									
									imageUrl=data.get(position).get("TAG_lyricsImagePath").toString();
									wallpaper();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									dialog.cancel();
								}
							});
 					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
					
				}
			});
			holder.tv_download.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

					 
					alertDialogBuilder
							.setTitle("Download Wallpaper");
					alertDialogBuilder
							.setMessage("Are you sure you want to download this image?")
							.setCancelable(false)
							.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {
									SONGNAME=data.get(position).get("TAG_songName").toString();
									imageUrl=data.get(position).get("TAG_lyricsImagePath").toString();
									saveImageToGallery();
								}
							  })
							.setNegativeButton("No",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int id) {

									dialog.cancel();
								}
							});
 					AlertDialog alertDialog = alertDialogBuilder.create();
					alertDialog.show();
					
				}
			});

			return view;
		}

		@Override
		public int getCount() {
			// Row count follows the list given at construction. A later song fetch swaps in a new
			// adapter instead of changing this one.
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {

			TextView songName,singerName;
			ImageView mainImage,share,setWallpaper,download,iv_pause;
			RatingBar rating_bar;
			TextView tv_share,tv_setWallpaper,tv_download;


		}


	}

	/**
	 * Binds the category strip, one tab per category map. It colours the selected tab, moves the
	 * page bullets and scrolls toward the selection. A tap reloads the songs for the tapped
	 * category.
	 */
	public class tabactivityAdapter extends BaseAdapter {
		Context context;
		ArrayList<HashMap<String, String>> data;
		HashMap<String, String> resultp = new HashMap<String, String>();
		LayoutInflater inflater;

		public tabactivityAdapter(Context context,
				ArrayList<HashMap<String, String>> arraylist) {

			this.context = context;
			data = arraylist;

		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			TextView flag;

			inflater = (LayoutInflater) context
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			// A new view is inflated on every call and convertView is ignored, so no tab views are
			// recycled.
			View itemView = inflater.inflate(R.layout.grid_tab, parent, false);

			flag = (TextView) itemView.findViewById(R.id.tv);
			resultp = data.get(position);
			int pos = data.size();
			Log.d("size", "" + pos);

			flag.setText(data.get(position).get("TAG_cat_name").toString());
			gv.setSmoothScrollbarEnabled(true);

			// The selected tab is drawn black on yellow, and every other tab white on mycolor.
			// Because the tap handler calls notifyDataSetChanged, the highlight moves on each tap.
			if (SELECTED_POSITION == position) {
				flag.setTextColor(getResources().getColor(R.color.black));
				flag.setBackgroundColor(getResources().getColor(R.color.yellow));

				if (SELECTED_POSITION == 0) {
					gv.smoothScrollToPosition(SELECTED_POSITION);
				}

				else if (SELECTED_POSITION == pos) {

					gv.smoothScrollToPosition(SELECTED_POSITION);
				}

				else {
					gv.smoothScrollToPositionFromLeft(SELECTED_POSITION, 120,
							10);
				}

			}

			else {

				flag.setTextColor(getResources().getColor(R.color.white));
				flag.setBackgroundColor(getResources()
						.getColor(R.color.mycolor));
			}

			// highlight the page indicator bullet for the selected tab
			if (SELECTED_POSITION == 0) {
				// Exactly one bullet is filled and the other nine are cleared, so the previous
				// selection's bullet is reset.
				thumb1.setBackgroundResource(R.drawable.fullbullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 1) {
				thumb2.setBackgroundResource(R.drawable.fullbullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 2) {
				thumb3.setBackgroundResource(R.drawable.fullbullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 3) {
				thumb4.setBackgroundResource(R.drawable.fullbullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 4) {
				thumb5.setBackgroundResource(R.drawable.fullbullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 5) {
				thumb6.setBackgroundResource(R.drawable.fullbullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 6) {
				thumb7.setBackgroundResource(R.drawable.fullbullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 7) {
				thumb8.setBackgroundResource(R.drawable.fullbullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 8) {
				thumb9.setBackgroundResource(R.drawable.fullbullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb10.setBackgroundResource(R.drawable.emptybullet);
			}

			else if (SELECTED_POSITION == 9) {
				// This is the last case. A SELECTED_POSITION of 10 or more matches no branch and
				// leaves all ten bullets unchanged.
				thumb10.setBackgroundResource(R.drawable.fullbullet);
				thumb1.setBackgroundResource(R.drawable.emptybullet);
				thumb2.setBackgroundResource(R.drawable.emptybullet);
				thumb3.setBackgroundResource(R.drawable.emptybullet);
				thumb4.setBackgroundResource(R.drawable.emptybullet);
				thumb5.setBackgroundResource(R.drawable.emptybullet);
				thumb6.setBackgroundResource(R.drawable.emptybullet);
				thumb7.setBackgroundResource(R.drawable.emptybullet);
				thumb8.setBackgroundResource(R.drawable.emptybullet);
				thumb9.setBackgroundResource(R.drawable.emptybullet);
			}

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// The tapped position is stored before notifyDataSetChanged so that the redraw
					// highlights the new tab. current_intent must be set before tabSongList, which
					// reads it for the request.
					inappcounter_two = position;
					resultp = data.get(position);
					SELECTED_POSITION = position;
					current_intent = data.get(position).get("TAG_cat_id")
							.toString();
					notifyDataSetChanged();
					// Every branch makes the same tabSongList("") call, so the request depends
					// only on current_intent, which was set just above.
					if (position == 0) {
						tabSongList("");
					} else if (position == 1) {
						tabSongList("");
					} else if (position == 2) {
						tabSongList("");
					} else if (position == 3) {
						tabSongList("");
					} else if (position == 4) {
						tabSongList("");
					} else if (position == 5) {
						tabSongList("");
					} else if (position == 6) {
						tabSongList("");
					} else if (position == 7) {
						tabSongList("");
					} else if (position == 8) {
						tabSongList("");
					} else if (position == 9) {
						tabSongList("");
					} else {
						tabSongList("");
					}

				}
			});
			return itemView;
		}

	}
	/**
	 * Loads the category list in the background and binds it to the strip in onPostExecute. If the
	 * fetch or parse fails, categoryList stays empty and the strip shows no tabs.
	 */
	private void tabactivity(final String name)
	{

		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {
			private tabactivityAdapter adapter;
			private HashMap<String, String> map;
			ArrayList<HashMap<String, String>> categoryList= new ArrayList<HashMap<String, String>>();

			@Override
			protected Bitmap doInBackground(String... url) {
				try {
					/*appCategories [appDevId,userId,version]*/

					String jsonformatorder = "{appDevId:27,userId:"+UserId+",\"version\":\""+gg+"\"}";
					serachresult = webservice.invokeWebMethod(jsonformatorder,
							"wsAppCategory", "json");
					Log.d("serachresult", ""+serachresult);
				} catch (Exception e1) {

				}

				try {


					/*categories [categoryId, categoryName]*/
					JSONObject nextValue = new JSONObject(serachresult.toString());
					JSONArray dataArray = nextValue.getJSONArray("Result");
					for (int i = 0; i < dataArray.length(); i++) {

						// Each category becomes a map with TAG_cat_id and TAG_cat_name. The tab
						// click reads TAG_cat_id into current_intent, and getView shows
						// TAG_cat_name.
						map = new HashMap<String, String>();
						JSONObject c = dataArray.getJSONObject(i);

						map.put("TAG_cat_id", c.getString("categoryId"));
						map.put("TAG_cat_name",c.getString("categoryName"));

						categoryList.add(map);
					}

				} catch (Exception bmap) {

				}
				return null;
			}

			@Override
			protected void onPostExecute(Bitmap msg1) {
				// The adapter is created on the main thread after parsing, and it holds the list
				// built by this task.
				adapter = new tabactivityAdapter(FragmentRecommandationActivity.this, categoryList);
				gv.setAdapter(adapter);

			}

		};

		task.execute(new String[] { null, null, null });
	}	

	/**
	 * Works like categorywiseSongs, but sends current_intent, the id of the tapped tab, instead of
	 * the launch category. Each tap starts a new task that replaces songList and the list adapter.
	 */
	private void tabSongList(final String name)
	{
		final ProgressBar pg = (ProgressBar) findViewById(R.id.progressBar1);
	
		AsyncTask<String, Void, Bitmap> task = new AsyncTask<String, Void, Bitmap>() {

			@Override
			protected void onPreExecute() {
				pg.setVisibility(View.VISIBLE);

			}

			@Override
			protected Bitmap doInBackground(String... url) {
				songList = new ArrayList<HashMap<String, String>>();
				try {

					
					// current_intent was assigned by the tap handler before this task started, so
					// the request goes to the tapped category.
					String jsonformatorder = "{categoryId:"+current_intent+",bitRate:"+setFlage+"}";
					serachresult = webservice.invokeWebMethod(jsonformatorder,
							"wsAppCategoryWiseSongList", "json");

				} catch (Exception e1) {

				}

				try {

					// A missing or unparsable response leaves songList empty, and the list is
					// cleared when the new adapter is set.
					JSONObject nextValue = new JSONObject(
							serachresult.toString());
					JSONArray dataArray = nextValue.getJSONArray("Result");
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject c = dataArray.getJSONObject(i);
						String songId = c.getString("songId");
						String picturePath= c.getString("picturePath");
						String songName = c.getString("songName");
						String artistName=c.getString("artistName");
						String rating= c.getString("Rating");
						String songPath = c.getString("songPath");
						String temp = c.getString("ringtonePath");
						String lyricsImagePath =c.getString("lyricsImagePath");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("TAG_songId", songId);
						map.put("TAG_picturePath", picturePath);
						map.put("TAG_artistName", artistName);
						map.put("TAG_Rating", rating);
						map.put("TAG_songPath", songPath);
						map.put("TAG_songName", songName);
						map.put("TAG_ringtone", temp);
						map.put("TAG_lyricsImagePath", lyricsImagePath);
						
						
						songList.add(map);}
					

				}
			catch(Exception e) {
				}
				return null;
			}

			@Override
			protected void onPostExecute(Bitmap msg1) {
				pg.setVisibility(View.INVISIBLE);
				
				lv.setAdapter(new categorywiseSongsAdapter(FragmentRecommandationActivity.this, songList));

			}

		};

		task.execute(new String[] { null, null, null });

	}	

	/**
	 * The billing callbacks use this to show short messages through mcontext.
	 */
	public void showToast(final String msg) {
		Toast.makeText(mcontext, msg, Toast.LENGTH_SHORT).show();
	}

	static final String TAG = "INAPPTESTING";
	IabHelper mHelper;

	/**
	 * Billing flows launched by the helper return here. Results the helper does not claim go to
	 * the default handling.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled by the helper, so pass it to the default handling
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private IabHelper inappBillingHelper;
	/**
	 * Product id passed to InAppPurchase2 when onCreate sets up billing.
	 */
	static String SKU_INAPPITEM_ID = "bollywood_hd_wallpaper_22feb";

	/**
	 * Failures and purchase states appear as toasts. Initialisation success, inventory completion
	 * and not-purchased items are only written to standard output.
	 */
	@Override
	public void onInAppInitialiseError() {
		showToast("In App initialise Error.");

	}

	@Override
	public void onInAppInitialiseSuccess() {
		System.out.println("onInAppInitialiseSuccess");

	}

	@Override
	public void onQueryInventryCompleted() {

		System.out.println("onQueryInventryCompleted");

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
		System.out.println("onItemNotPurchased : " + inappItemID);

	}

	@Override
	public void onPurchaseSuccessfull(String inappItemID) {
		showToast("Purchase Successful");

	}

	@Override
	public void onPurchaseError(String inappItemID, String message) {
		showToast("Purchase Error");

	}

	/**
	 * Builds a plain-text ACTION_SEND intent with the app's store link and lets the user pick the
	 * target app through a chooser. FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET clears the chosen activity
	 * from this task when the task is reset.
	 */
	public void shareAppLink() {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_TEXT,
				"Install Bollywood HD Wallpapers and Enjoy Stunning Actresses Images on your phone. Download Now....\nhttps://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper");
		share.setType("text/plain");
		startActivity(Intent.createChooser(share, "Share link!"));
	}

	protected static final String URL_APP_LINK = "https://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper";
	protected static final String URL_mareapp = "https://play.google.com/store/search?q=examplestudio&c=apps";

	/**
	 * Fetches the image at imageUrl in the background and then sets it as the device wallpaper. A
	 * failed download sets nothing and says so.
	 */
	private void wallpaper() {
		// onLoaded runs on the main thread only for a decoded bitmap. A failed setBitmap is only
		// printed, and in that case no success toast appears.
		new ImageLoad(getApplicationContext()) {
			@Override
			protected void onLoaded(Bitmap loaded) {
				// The bitmap field keeps the last loaded image after the wallpaper has been set.
				bitmap = loaded;
				try {
					WallpaperManager.getInstance(FragmentRecommandationActivity.this).setBitmap(bitmap);
					Toast.makeText(getApplicationContext(),
							"Wallpaper is Set Successfully", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.execute(imageUrl);

	}

	/**
	 * Writes the image at imageUrl as "<SONGNAME>.jpg" into Pictures/Bollywood HD wallpaper. Both
	 * fields must be set by the confirming dialog before this runs. The image is fetched in the
	 * background, and nothing is written when that fails.
	 */
	private void saveImageToGallery() {
		File myDir;
		String root = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES).toString();
		myDir = new File(root + "/Bollywood HD wallpaper");

		// The result of mkdirs is not checked. If the folder cannot be made, the write below fails
		// inside its catch.
		myDir.mkdirs();
		String fname = SONGNAME + ".jpg";
		File f = new File(myDir + "/" + fname);
		// Guards the SONGNAME-based path. A name such as "../x" resolves to Pictures/x.jpg, which
		// is outside myDir, so the method returns without a message.
		if (!isInsideDir(myDir, f)) {
			return;
		}
		// An existing file with the same name is never overwritten. A second download of the same
		// song name only shows this toast.
		if (f.exists()) {
			Toast.makeText(getApplicationContext(),
					" This Image is Already Downloaded....", Toast.LENGTH_LONG)
					.show();
		} else {
			myDir.mkdirs();
			final File file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			new ImageLoad(getApplicationContext()) {
				@Override
				protected void onLoaded(Bitmap loaded) {
					bitmap = loaded;
					// try-with-resources closes the stream on both success and failure. JPEG
					// quality 100 keeps the re-encoded image at the highest quality setting.
					try (FileOutputStream out = new FileOutputStream(file)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						Toast.makeText(getApplicationContext(),
								"Download complete... Image Save successfully",
								Toast.LENGTH_LONG).show();
						out.flush();
					} catch (Exception e) {
						e.printStackTrace();

					}

					// Asks the media scanner to index the saved file so it shows up in gallery
					// apps.
					Intent mediaScanIntent = new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri contentUri = Uri.fromFile(file);
					mediaScanIntent.setData(contentUri);
					getApplicationContext().sendBroadcast(mediaScanIntent);
				}
			}.execute(imageUrl);
		}

	}

	/**
	 * Fetches the image at the URL it is executed with in the background, then hands it to
	 * onLoaded on the main thread. When the fetch fails, it only says so.
	 */
	public static abstract class ImageLoad extends AsyncTask<String, Void, Bitmap> {
		/**
		 * Used only for the failure toast in onPostExecute.
		 */
		private final Context context;

		protected ImageLoad(Context context) {
			this.context = context;
		}

		@Override
		protected Bitmap doInBackground(String... url) {
			// Only the first execute argument is used. Any further URLs are ignored.
			return loadImage(url[0]);
		}

		@Override
		protected void onPostExecute(Bitmap loaded) {
			// A null result is reported here, so onLoaded implementations never receive null.
			if (loaded == null) {
				Toast.makeText(context, "Image could not be loaded", Toast.LENGTH_LONG).show();
			} else {
				onLoaded(loaded);
			}
		}

		protected abstract void onLoaded(Bitmap loaded);
	}

	/**
	 * Downloads and decodes the image at url, closing the connection. Returns null when the
	 * download fails or the data is no image. Call it off the main thread.
	 */
	public static Bitmap loadImage(String url) {
		// Only IOException is caught. A malformed URL (MalformedURLException is an IOException)
		// returns null, and decodeStream itself returns null for data it cannot decode.
		try (InputStream in = (InputStream) new URL(url).getContent()) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns true only when file resolves to a path under dir. Canonical paths resolve ".." and
	 * symlinks first. The trailing separator means a base of /p/Bollywood HD wallpaper does not
	 * match /p/Bollywood HD wallpaper2/x.jpg. If either path cannot be resolved, the result is
	 * false, so callers treat it as outside.
	 */
	public static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
