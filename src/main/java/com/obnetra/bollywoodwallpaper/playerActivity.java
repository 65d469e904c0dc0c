/*
 * Shows one wallpaper image from a list handed over by the launching intent, lets the user step
 * through that list with buttons or swipes, and offers set-as-wallpaper, save, share, rating and
 * favourite actions for the current item. Each move updates songId and the title, then calls
 * SettingBannerToPlayer and favouritewebservice. Each of those runs its own background task that
 * calls webservice.invokeWebMethod and reads the first entry of the reply's "Result" array. The
 * decoded image is kept in the bitmap field, which the wallpaper and download handlers read. The
 * favourite flag is held in result and the rating in setRate, and both background tasks and UI
 * callbacks use them.
 */
package com.obnetra.bollywoodwallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.example.adapter.OnSwipeTouchListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obnetra.bollywoodwallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.bollywoodwallpaper.activity.Fragment_Setting;
import com.obnetra.bollywoodwallpaper.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class playerActivity extends AppCompatActivity {
	public String imageUrl;

	/**
	 * In the code here, temp takes the intent's song id once in onCreate and is copied into
	 * selectSongID at the start of every banner load, so selectSongID keeps that first id after
	 * next and previous moves change songId.
	 */
	public static String selectSongID = "gauri", temp = "gauri";
	public static String Songname = "gauri";
	protected static final String TAG_lyricsImagePath = null;
	private String UserId;
	public static String setFlage;
	/**
	 * imageHeight is set to the pixel height of each image loaded in SettingBannerToPlayer.
	 */
	public static int imageHeight,imageHeight2;
	public static ArrayList<String> recentH = new ArrayList<>();
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	public static final String MyPREFERENCES = "MyRecentPrefs";
	/**
	 * Id sent in every web request; it starts from the "SongId" extra and is replaced from list on
	 * each move.
	 */
	public static String songId;
	private Toolbar mToolbar;
	private ImageView share;
	private ImageView nextSong;
	private ImageView like, mainImage, setwallpaper, download, prevSong;
	/**
	 * Mirrors pos after each move and is compared with 0 and list.size() - 1 to stop stepping at
	 * either end.
	 */
	private int nextsong;
	int repte = 0;
	Context mcontext;
	int mapCount;
	Context context;
	/**
	 * Song ids from the "SongUrl" extra; an index means the same item here and in NameSong
	 * ("Names").
	 */
	public static ArrayList<String> list;
	public static ArrayList<String> list2, NameSong;
	/**
	 * Set in onCreate; getInstance returns null before any instance has been created.
	 */
	private static playerActivity singleton;
	/**
	 * Current index into list and NameSong, starting at the "SongPosition" extra, or 0 when it is
	 * absent.
	 */
	public static int pos;
	public String SONGNAME;
	public String SONGPATH;
	public int tp;
	private String gg;
	String SongIdFav;
    private String serachresult;
	private float setRate;
	RatingBar RatingBar;

	/**
	 * Favourite state of the current item; the load and add/remove tasks set it, and the like
	 * button reads it to choose between add and remove.
	 */
	boolean result;
	public long mCurrentPlayTime;
	public Uri RingtonePath;
	public String RingtoneName;
	private String ratedValue;
	public static final String ACTION_PLAY = "com.example.playsong.PLAY";
	public static final String ACTION_PAUSE = "com.example.playsong.PAUSE";
	protected static final String URL_APP_LINK = "https://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper";
	protected static final String URL_mareapp = "https://play.google.com/store/search?q=obnetra&c=apps";
	String value;
	int fav = 0;
	Boolean Count;
	int[] array;
	String root = Environment.getExternalStorageDirectory().toString();
	File myDir = new File(root + "/Meditaion music");
	/**
	 * Returns the most recently created instance, not necessarily one that is still showing.
	 */
	public static playerActivity getInstance() {
		return singleton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before anything else so that getInstance returns this activity from here on.
		singleton = this;
		setContentView(R.layout.activity_player_screen);
		// Copied once at creation and sent as bitRate in both data requests.
		setFlage=Fragment_Setting.flag;
		mcontext = this;

		// For set search view action on tool bar
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar_layout);
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		// for add action bar Layout
		LinearLayout actionBarLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.actionbar_layout, null);
		// Get actionbar on tool Bar
		final ImageView back = (ImageView) mToolbar.findViewById(R.id.back);
		final TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		mTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setCustomView(actionBarLayout);

		final Intent intent = getIntent();
		Bundle b1 = intent.getExtras();
		if (b1 != null) {
			SONGNAME = (String) b1.get("SongName");
		}
		// SONGNAME stays null when the intent carries no extras.
		mTitle.setText(SONGNAME);

		SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		UserId = prefs.getString("UserId", null);

		SharedPreferences prefeditor1 = playerActivity.this.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = prefeditor1.edit();
		editor.putString("status", "free");
		// commit writes synchronously, so the read just below sees "free" and the banner ad branch
		// runs.
		editor.commit();
		gg = prefeditor1.getString("status", null);
		if (gg.equals("free")) {
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} else {
			// Other branch: the ad view is removed from its container instead of being loaded.
			LinearLayout adscontainer = (LinearLayout) findViewById(R.id.adsContainer);
			View admobAds = findViewById(R.id.adView);
			adscontainer.removeView(admobAds);
		}

		// for back action
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playerActivity.this.finish();
			}
		});

		// for search view set on action bar
		final ImageView search = (ImageView) mToolbar.findViewById(R.id.search);
		search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pops the framework fragment back stack, then opens MainActivity on top of this
				// screen.
				getFragmentManager().popBackStack();
				Intent intent = new Intent(playerActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});

		// Get ImageView On PlayerScreen
		like = (ImageView) findViewById(R.id.iv_player_like);
		share = (ImageView) findViewById(R.id.iv_player_share);
		mainImage = (ImageView) findViewById(R.id.iv_player_main_image);
		setwallpaper = (ImageView) findViewById(R.id.iv_player_setwallpaper);
		download = (ImageView) findViewById(R.id.iv_player_download);
		nextSong = (ImageView) findViewById(R.id.iv_next);
		prevSong = (ImageView) findViewById(R.id.iv_prev);
		RatingBar = (RatingBar) findViewById(R.id.ratingBar);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			songId = (String) b.get("SongId");
		}

		// Set before the first banner load, which copies it into selectSongID.
		temp = songId;
		// The two loads run as separate background tasks that each request the same song data;
		// completion order is not fixed.
		SettingBannerToPlayer("");
		favouritewebservice("");
		context = getApplicationContext();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setwallpaper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(playerActivity.this);
				// set 'Title'
				alertDialogBuilder.setTitle("Set wallpaper");
				// set 'message'
				alertDialogBuilder.setMessage("Would you like to set this image as a Wallpaper ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// bitmap is null while a load is running, because onPreExecute clears it,
						// and after a failed load.
						if (bitmap == null) {
							Toast.makeText(getApplicationContext(), "Image could not be loaded", Toast.LENGTH_LONG).show();
							return;
						}
						try {
							// On IOException only the stack trace is printed, so no success or
							// failure toast appears.
							WallpaperManager.getInstance(playerActivity.this).setBitmap(bitmap);
							Toast.makeText(getApplicationContext(), "Wallpaper is Set Successfully", Toast.LENGTH_LONG).show();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

				// Create Alert dialog by using Alert builder class
				AlertDialog alertDialog = alertDialogBuilder.create();
				// show Alert dialog
				alertDialog.show();
			}
		});

		download.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(playerActivity.this);
				// set 'Title'
				alertDialogBuilder.setTitle("Wallpaper Download");
				// set Dailog Message

				alertDialogBuilder.setMessage("Are you sure you want to download this image?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Runs on the UI thread, so the JPEG compression happens inside this
						// click.
						saveImageToGallery();

					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				});

				AlertDialog alertDialog = alertDialogBuilder.create();
				// Showing Alert Message
				alertDialog.show();

			}
		});

		mainImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens fullImage with only the current song id under "j".
				Intent intent = new Intent(context, fullImage.class);
				intent.putExtra("j", songId);
				startActivity(intent);
			}
		});

		RatingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// setRating in favouritewebservice also fires this listener with fromUser false,
				// so only user taps are sent to the server.
				if (fromUser) {
					// The rating as text, for example 3.5 stars becomes "3.5".
					ratedValue = String.valueOf(RatingBar.getRating());
					ratingWebservice("");
				}
			}
		});

		like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon flips at once; result changes only when the add or remove task parses
				// the server reply.
				if (result) {
					like.setBackgroundResource(R.drawable.like_icon);
					RemoveSongFavouritewebservice("");
				} else {
					like.setBackgroundResource(R.drawable.like_icon_main);
					AddSongFavouritewebservice("");
				}
			}
		});

		mainImage.setOnTouchListener(new OnSwipeTouchListener(playerActivity.this) {
			@Override
			public void onClick() {
				Intent intent = new Intent(context, fullImage.class);
				// Unlike the plain click listener above, this passes the whole id list, the
				// position and the image path as well.
				intent.putStringArrayListExtra("IdsSong", list);
				intent.putExtra("PositionSong", pos);
				intent.putExtra("Ids2Song", imageUrl);
				intent.putExtra("j", songId);
				startActivity(intent);
			}

			public void onSwipeTop() {
				Toast.makeText(playerActivity.this, "top", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSwipeLeft() {
				// At the last index nothing advances and the last item is reloaded; with 5 items
				// and nextsong 4 it stays at 4.
				if (nextsong == list.size() - 1) {
					nextsong = list.size() - 1;
					songId = list.get(nextsong).toString();
					SONGNAME = NameSong.get(nextsong).toString();
					mTitle.setText(NameSong.get(nextsong).toString());
					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {
					// Advances pos, then keeps nextsong equal to it so the end check stays
					// correct.
					pos = pos + 1;
					songId = list.get(pos).toString();
					SONGNAME = NameSong.get(pos).toString();
					mTitle.setText(NameSong.get(pos).toString());
					nextsong = pos;
					SettingBannerToPlayer("");
					favouritewebservice("");
				}
			}

			@Override
			public void onSwipeRight() {
				// At the first item no move happens; the first id goes to SongIdFav and the reload
				// uses whatever songId holds.
				if (nextsong == 0) {
					nextsong = 0;
					SongIdFav = list.get(nextsong).toString();
					SONGNAME = NameSong.get(nextsong).toString();
					mTitle.setText(NameSong.get(nextsong).toString());
					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {
					pos = pos - 1;
					songId = list.get(pos).toString();
					SONGNAME = NameSong.get(pos).toString();
					mTitle.setText(NameSong.get(pos).toString());
					nextsong = pos;
					SettingBannerToPlayer("");
					favouritewebservice("");
				}
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareAppLink();
			}
		});

		Intent i2 = getIntent();
		// Read after the listeners are registered, but click and swipe handlers run only after
		// onCreate returns, so they see these lists.
		list2 = i2.getStringArrayListExtra("UrlSong");
		list = i2.getStringArrayListExtra("SongUrl");
		NameSong = i2.getStringArrayListExtra("Names");

		Intent mIntent = getIntent();
		int position = mIntent.getIntExtra("SongPosition", 0);

		pos = position;
		// Both counters start at the same index.
		nextsong = pos;

		nextSong.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same end-of-list logic as onSwipeLeft.
				if (nextsong == list.size() - 1) {
					System.out.println("IF");
					nextsong = list.size() - 1;
					songId = list.get(nextsong).toString();
					SONGNAME = NameSong.get(nextsong).toString();
					mTitle.setText(NameSong.get(nextsong).toString());
					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {
					System.out.println("Else");
					pos = pos + 1;
					songId = list.get(pos).toString();
					SONGNAME = NameSong.get(pos).toString();
					mTitle.setText(NameSong.get(pos).toString());
					nextsong = pos;
					SettingBannerToPlayer("");
					favouritewebservice("");
				}
			}
		});

		prevSong.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same start-of-list logic as onSwipeRight.
				if (nextsong == 0) {
					nextsong = 0;
					SongIdFav = list.get(nextsong).toString();
					SONGNAME = NameSong.get(nextsong).toString();
					mTitle.setText(NameSong.get(nextsong).toString());
					SettingBannerToPlayer("");
					favouritewebservice("");
				} else {
					pos = pos - 1;
					songId = list.get(pos).toString();
					SONGNAME = NameSong.get(pos).toString();
					mTitle.setText(NameSong.get(pos).toString());
					nextsong = pos;
					SettingBannerToPlayer("");
					favouritewebservice("");

				}
			}
		});
	}

	/**
	 * Fetches the current song's data, takes lyricsImagePath from the first Result entry,
	 * downloads it through FragmentRecommandationActivity.loadImage off the UI thread and shows it
	 * with a spinner.
	 */
	private void SettingBannerToPlayer(String string) {
		selectSongID = temp;
		final ProgressBar pg = (ProgressBar) findViewById(R.id.progressBar1);

		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected void onPreExecute() {
				// Cleared so that wallpaper and download report "could not be loaded" until the
				// new image arrives, rather than acting on the previous one.
				bitmap = null;
				pg.setVisibility(View.VISIBLE);
			}

            @Override
            protected Bitmap doInBackground(String... url) {
                Bitmap image = null;

                try {
                    // Built by concatenation without quotes: userId 12, songId 7 and bitRate x
                    // give {userId:12,songId:7,bitRate:x}, and a null value appears as null.
                    String jsonformatorder = "{userId:"+UserId+",songId:"+songId+",bitRate:"+setFlage+"}";
                    // Exceptions are swallowed here; invokeWebMethod returns "Error occured…" text
                    // instead of throwing, and that text then fails JSON parsing below.
                    serachresult = webservice.invokeWebMethod(jsonformatorder, "wsSongGetDataForUser", "json");

                } catch (Exception e) {
                }

                try {
                    JSONArray Result = new JSONObject(serachresult.toString()).getJSONArray("Result");

                    // Runs once and reads index 0; an empty Result array throws, is caught, and
                    // null is returned.
                    for (int i = 0; i < 1; i++) {
                        JSONObject c = Result.getJSONObject(0);
                        imageUrl = c.getString("lyricsImagePath");
                        image = FragmentRecommandationActivity.loadImage(imageUrl);
                        // If loadImage returns null, getHeight throws, the catch below absorbs it
                        // and image stays null.
                        imageHeight = image.getHeight();
                    }

                } catch (Exception e) {
                }
                // Null on any failure; onPostExecute then clears the ImageView and bitmap remains
                // null.
                return image;
            }

			@Override
			protected void onProgressUpdate(Void... values) {

			}

			@Override
			protected void onPostExecute(Bitmap msg1) {
				// Assigned on the UI thread, the same thread as the dialog handlers that read it.
				bitmap = msg1;
				pg.setVisibility(View.INVISIBLE);
				mainImage.setImageBitmap(msg1);

			}
		}.execute(null, null, null);
	}

	private Bitmap bitmap;


	/**
	 * Requests the same song data to read the Favorite and Rating fields, then updates the rating
	 * bar and the like icon.
	 */
	private void favouritewebservice(String string) {

		new AsyncTask<String, Void, Boolean>() {
			String favourite;
			private String temprate;

			@Override
			protected Boolean doInBackground(String... params) {
				// Reset before the request, so any failure leaves the item shown as not liked with
				// 0 stars.
				result = false;
				setRate = 0;
				try {
					String jsonformatorder = "{userId:"+UserId+",songId:"+songId+",bitRate:"+setFlage+"}";
					serachresult = webservice.invokeWebMethod(jsonformatorder, "wsSongGetDataForUser", "json");
				} catch (Exception e) {

				}

				try {

					JSONArray Result = new JSONObject(serachresult.toString()).getJSONArray("Result");
					for (int i = 0; i < 1; i++) {
						JSONObject c = Result.getJSONObject(0);
						favourite = c.getString("Favorite");
						// parseBoolean gives true only for "true" in any letter case and false for
						// anything else, including null.
						result = Boolean.parseBoolean(favourite);
						temprate = c.getString("Rating");
						// For example "3.5" gives 3.5 stars; if parsing fails, result keeps the
						// value already parsed and setRate stays 0.
						setRate = Float.parseFloat(temprate);


					}
				} catch (Exception e) {
				}
				return result;
			}

			@Override
			protected void onPostExecute(Boolean string) {
				// Triggers the rating listener with fromUser false, so no rating request is sent.
				RatingBar.setRating(setRate);
				if (result != true) {
					like.setBackgroundResource(R.drawable.like_icon);
				} else {
					like.setBackgroundResource(R.drawable.like_icon_main);
				}
			}

		}.execute(null, null, null);


	}


	/**
	 * Sends flag:true to wsSongAddInFavourite and stores the parsed reply in result; a reply of
	 * "true" makes the next like tap call the remove path.
	 */
	private void AddSongFavouritewebservice(String string) {
		new AsyncTask<String, Void, Boolean>() {


			@Override
			protected Boolean doInBackground(String... params) {
				try {
					String jsonformatorder = "{songId:"+songId+",userId:"+UserId+",flag:true}";
					serachresult = webservice.invokeWebMethod(jsonformatorder, "wsSongAddInFavourite", "json");
				} catch (Exception e) {

				}

				try {

					result = Boolean.parseBoolean(serachresult);
				} catch (Exception e) {

				}
				return result;
			}

			@Override
			protected void onPostExecute(Boolean string) {
				// Parsed again on the UI thread from the same reply text.
				result = Boolean.parseBoolean(serachresult);


			}

		}.execute(null, null, null);

	}


	/**
	 * Counterpart of the add call, sending flag:false; result takes the parsed reply in the same
	 * way.
	 */
	private void RemoveSongFavouritewebservice(String string) {
		new AsyncTask<String, Void, Boolean>() {


			@Override
			protected Boolean doInBackground(String... params) {
				try {
					String jsonformatorder = "{songId:"+songId+",userId:"+UserId+",flag:false}";
					serachresult = webservice.invokeWebMethod(jsonformatorder, "wsSongAddInFavourite", "json");
				} catch (Exception e) {

				}

				try {

					result = Boolean.parseBoolean(serachresult);

				} catch (Exception e) {

				}
				return result;
			}

			@Override
			protected void onPostExecute(Boolean string) {
				// Parsed again on the UI thread from the same reply text.
				result = Boolean.parseBoolean(serachresult);


			}

		}.execute(null, null, null);

	}


	/**
	 * Sends the user's rating, for example {songId:7,userId:12,rating:4.0}, to wsSongAddRating;
	 * the reply is stored in serachresult and not shown.
	 */
	private void ratingWebservice(String string) {
		new AsyncTask<String, Void, String>() {

			@Override
			protected String doInBackground(String... params) {

				try {
					String jsonformatorder = "{songId:"+songId+",userId:"+UserId+",rating:"+ratedValue+"}";
					serachresult = webservice.invokeWebMethod(jsonformatorder, "wsSongAddRating", "json");
				} catch (Exception e) {

				}

				return serachresult;

			}

			@Override
			protected void onPostExecute(String string) {

			}

		}.execute(null, null, null);

	}


	/**
	 * Starts a plain-text ACTION_SEND with the store link directly, without a chooser.
	 */
	public void shareAppLink() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Install Bollywood HD Wallpapers and Enjoy Stunning Actresses Images on your phone. Download Now " + "https://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper");
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}


	/**
	 * Saves the current bitmap as a quality-100 JPEG in a folder on external storage, named after
	 * SONGNAME, then asks the media scanner to index it.
	 */
	private void saveImageToGallery() {
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Bollywood HD wallpaper");
		myDir.mkdirs();
		// For example, SONGNAME "Sunset" gives Sunset.jpg, and a null name gives null.jpg.
		String fname = SONGNAME + ".jpg";
		File f = new File(myDir + "/" + fname);
		// Returns without a message when FragmentRecommandationActivity.isInsideDir rejects the
		// file for myDir.
		if (!FragmentRecommandationActivity.isInsideDir(myDir, f)) {
			return;
		}
		// An existing file is never overwritten; saving the same name twice only shows this toast.
		if (f.exists()) {
			Toast.makeText(context.getApplicationContext(), " This Image is Already Downloaded....", Toast.LENGTH_LONG).show();
		} else if (bitmap == null) {
			Toast.makeText(context.getApplicationContext(), "Image could not be loaded", Toast.LENGTH_LONG).show();
		} else {

			myDir.mkdirs();
			File file = new File(myDir, fname);
			if (file.exists())
				file.delete();
			// try-with-resources closes the stream on both success and failure.
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				Toast.makeText(context.getApplicationContext(), "Download complete... Image Save successfully", Toast.LENGTH_LONG).show();
				out.flush();

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The broadcast is sent even if the write failed, so the gallery can list the file.
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			context.getApplicationContext().sendBroadcast(mediaScanIntent);
		}
	}

}
