/*
 * Lists the user's recently played items from a web service, with play, share, set-wallpaper and
 * download actions on each row. onCreateView reads "UserId" from preferences, copies
 * Fragment_Setting.flag and playerActivity.selectSongID into static fields, then calls
 * RecentHistory(). RecentHistory() parses the "wsUserRecentHistory" JSON into songList in the
 * background and hands it to a RecentHistoryAdapter on the UI thread. The dialog handlers in the
 * adapter copy the chosen row's image URL and name into the fields imageUrl and SONGNAME. They
 * then call wallpaper() or saveImageToGallery(), which read only those fields, so the fields must
 * be set before each call.
 */
package com.obnetra.bollywoodwallpaper.activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.obnetra.bollywoodwallpaper.R;
import com.obnetra.bollywoodwallpaper.playerActivity;
import com.obnetra.bollywoodwallpaper.webservice;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Fragment_Recent_History extends Fragment {
    
	/**
	 * Rebuilt on every RecentHistory run; the adapter keeps a reference to this same list.
	 */
	ArrayList<HashMap<String, String>> songList;
	/**
	 * Name of the row chosen for download; saveImageToGallery() uses it as the file name.
	 */
	private String SONGNAME;
	/**
	 * Last bitmap delivered to an onLoaded callback by wallpaper() or saveImageToGallery().
	 */
	private Bitmap bitmap;
	/**
	 * Image URL of the row chosen in a dialog; it is read when wallpaper() or saveImageToGallery()
	 * starts its load.
	 */
	private String imageUrl;
	ListView lv;
	/**
	 * context starts as the activity and is replaced by the application context at the end of
	 * onCreateView; context1 stays the activity and is used for dialogs and Picasso.
	 */
	Context context,context1,mcontext;
	public Uri RingtonePath;
	String  value;
	/**
	 * Copied from Fragment_Setting.flag in onCreateView and sent as bitRate in the history
	 * request.
	 */
	public static String setFlage;
	/**
	 * Overwritten from playerActivity.selectSongID in onCreateView and with the tapped row's song
	 * id on a row click.
	 */
	public static String selectsongID = "gauri";
	private ProgressBar pg1;
	/**
	 * Read from preferences and may be null if nothing was stored; concatenation then puts the
	 * text "null" into the request.
	 */
	private String UserId;
	
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	private String gg;
	 RelativeLayout rl_moreapp2;
	 protected static final String URL_mareapp = "https://play.google.com/store/search?q=obnetra&c=apps";
	 /**
	  * Appended to the text that shareAppLink() sends.
	  */
	 protected static final String URL_APP_LINK ="https://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper";
	
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
     
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_recent_history, container, false);
        
        // allow network calls on the main thread
        if (Build.VERSION.SDK_INT > 9) {
    		// The permitAll policy applies to the whole main thread from this point on, not only
    		// to this fragment.
    		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    		StrictMode.setThreadPolicy(policy);
    	}
       
    	
    	pg1 = (ProgressBar) rootView.findViewById(R.id.progressBar1);
    	lv = (ListView) rootView.findViewById(R.id.list_recommendation_songs);
    	// The activity is needed here for getSharedPreferences; context is changed to the
    	// application context further down.
    	context=Fragment_Recent_History.this.getActivity();
        context1=Fragment_Recent_History.this.getActivity();
        SharedPreferences prefeditor1 = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefeditor1.edit();
        // Same write-then-read as the other fragments, so gg here is "free".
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
		 
		    context1 = Fragment_Recent_History.this.getActivity();
			mcontext = Fragment_Recent_History.this.getActivity();
			SharedPreferences prefeditor = context1.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
            // Taken once, when the view is created; a later change to the stored value is not seen
            // until the view is rebuilt.
            UserId = prefeditor.getString("UserId", null);
            
            context = getActivity().getApplicationContext();
            // Both static values are copied only here, so a checkbox change in settings reaches
            // the request only after this view is recreated.
            setFlage= Fragment_Setting.flag;
            selectsongID= playerActivity.selectSongID;
		 
		
    	// Must come after UserId and setFlage are set, because the background request is built
    	// from them.
    	RecentHistory("");
    	
       return rootView;
    }
    
  
    
    
    /**
     * Runs one history fetch: onPreExecute shows the spinner, doInBackground fills songList, and
     * onPostExecute installs a fresh adapter.
     */
    private void RecentHistory(String name)
    {
    	new AsyncTask<String, Void, Bitmap>(){

    		private String serachresult;

                @Override
    		protected void onPreExecute() {
    			
    			// Runs on the UI thread before doInBackground starts.
    			pg1.setVisibility(View.VISIBLE);
    			
           }
    			
    	
    			
    		@Override
			protected Bitmap doInBackground(String... url) {
    			
    			// A new list each run, so repeated calls replace the rows instead of adding to
    			// them.
    			songList = new ArrayList<HashMap<String, String>>();
    			
    			try {
    				
    				    				
    				// Example: UserId "42" and flag "1" give {userId:42,bitRate:1}.
    				String jsonformatorder = "{userId:"+UserId+",bitRate:"+setFlage+"}";
    				// Exceptions are swallowed, so a failed call leaves serachresult null.
    				serachresult = webservice.invokeWebMethod(jsonformatorder,"wsUserRecentHistory","json");
    			    				
    			} catch (Exception e) {
    				
    			}
    			
    			
    			try {
    				
    				
    			    
    			    // A null response throws here and the catch leaves songList empty, so the list
    			    // shows no rows.
    			    JSONObject json = new JSONObject(serachresult.toString());
    			    JSONArray dataArray = json.getJSONArray("Result");
    			    
    			    
    			    // getString throws if any of the eight keys is missing. That ends the loop,
    			    // and the rows already added stay in songList.
    			    for (int i=0;i<dataArray.length();i++)
    					
					{
						JSONObject c = dataArray.getJSONObject(i);
						String TAG_songId    =c.getString("songId");
						String TAG_picturePath       =c.getString("picturePath");
						String  TAG_songName   =c.getString("songName");
						String Tag_artistName =c.getString("artistName");
						String Tag_Rating   =c.getString("rating");
						String Tag_songPath      =c.getString("songPath");
						String  TAG_ringtone    =c.getString("ringtonePath");
						String  TAG_lyricsImagePath    =c.getString("lyricsImagePath");
						
						
						//Creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();
						//Adding data into map
						
						
						map.put("TAG_songId", TAG_songId);
						// The adapter reads these exact keys, including the mixed TAG_ and Tag_
						// spelling; a renamed key must change in both places.
						map.put("TAG_picturePath", TAG_picturePath);
						map.put("TAG_artistName", Tag_artistName);
						map.put("Tag_Rating", Tag_Rating);
						map.put("Tag_songPath", Tag_songPath);
						map.put("TAG_ringtone", TAG_ringtone);
						map.put("TAG_songName", TAG_songName);
	                    map.put("TAG_lyricsImagePath", TAG_lyricsImagePath);
						
						
						
					    // A map is added only after all eight reads succeeded, so every map in
					    // songList holds every key.
					    songList.add(map);
					    
					    
				 }
    			    
    			    
    				
    			    				
    			} catch (Exception e) {
    				
    			}
    			// The Bitmap result is unused; the data travels through songList.
    			return null;
               }
    		
    		@Override
			protected void onPostExecute(Bitmap msg1) {
    			
    			// Runs on the UI thread; the adapter gets whatever songList holds, which may be
    			// empty.
    			pg1.setVisibility(View.INVISIBLE);
    			final RecentHistoryAdapter adapter = new RecentHistoryAdapter(context, songList);
    			lv.setAdapter(adapter);
    			
    		   
    		}
    		}.execute(null, null, null);
    }
    
    /**
     * Backs the ListView with songList. Each row shows name, artist, rating and picture, and
     * carries handlers for play, share, set wallpaper and download.
     */
    class RecentHistoryAdapter extends BaseAdapter{
    	
    	private Context context;
    	private ArrayList<HashMap<String, String>> data;
    	private String gauri;
    	
    	public RecentHistoryAdapter(Context context, ArrayList<HashMap<String, String>> data) {
                    this.context = context;
                    this.data = data;
    	}
    	
    	@Override
    	public int getCount() {
                return this.data.size();
    	}

    	@Override
    	public Object getItem(int arg0) {
                return this.data.get(arg0);
    	}

    	@Override
    	public long getItemId(int arg0) {
                // The row position serves as the item id.
                return arg0;
    	}


    	@Override
    	public View getView(final int arg0, View convertView, ViewGroup arg2) {
                ViewHolder viewHolder;
    			
                // A new row is inflated only when no recycled view is given; its child views are
                // looked up once and kept in the tag.
                if (convertView == null) {
                        viewHolder = new ViewHolder();
                        convertView = LayoutInflater.from(context).inflate(R.layout.row_of_listview,null);
    				
                        viewHolder.songName = (TextView) convertView.findViewById(R.id.tv_songtitle);
                        viewHolder.singerName = (TextView) convertView.findViewById(R.id.tv_singer);
                        viewHolder.mainImage = (ImageView) convertView.findViewById(R.id.iv_image);
                       
                        viewHolder.share = (ImageView) convertView.findViewById(R.id.share);
                        viewHolder.setWallpaper = (ImageView) convertView.findViewById(R.id.ringtone);
                        viewHolder.download = (ImageView) convertView.findViewById(R.id.download);
                        viewHolder.tv_share = (TextView) convertView.findViewById(R.id.tv_share);
                        viewHolder.tv_setWallpaper = (TextView) convertView.findViewById(R.id.tv_ringtone);
                        viewHolder.tv_download = (TextView) convertView.findViewById(R.id.tv_download);
                        viewHolder.rating_bar = (RatingBar) convertView.findViewById(R.id.ratingBar);
                        convertView.setTag(viewHolder);
                       
                }   else {
                        viewHolder = (ViewHolder) convertView.getTag();
                }
    			
                viewHolder.songName.setText(data.get(arg0).get("TAG_songName").toString());
                viewHolder.singerName.setText(data.get(arg0).get("TAG_artistName").toString());
                // A rating that is not numeric text throws NumberFormatException here while the
                // row is drawn.
                viewHolder.rating_bar.setRating(Float.parseFloat(data.get(arg0).get("Tag_Rating").toString()));
    			
    			
                final int position = arg0;
                // The URL is trimmed before loading, so surrounding spaces from the service do not
                // break the request.
                Picasso.with(context1).load(data.get(arg0).get("TAG_picturePath").toString().trim()).into(viewHolder.mainImage);
    			
                // These three lists are rebuilt on every getView call, in the same order as data,
                // so SongPosition indexes the same row in each of them.
                final ArrayList<String> songIds = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++){
                    songIds.add(data.get(i).get("TAG_songId").toString());
                }
                
                
                final ArrayList<String> imageUrls = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++){
                    imageUrls.add(data.get(i).get("TAG_lyricsImagePath").toString());
                }
                
                final ArrayList<String> songNames = new ArrayList<String>();
                for (int i = 0; i < data.size(); i++){
                    songNames.add(data.get(i).get("TAG_songName").toString());
                }
                
                
                // Tapping the row stores the song id in the static selectsongID and opens
                // playerActivity with this row's values and the full lists.
                convertView.setOnClickListener(new OnClickListener() {
            	
                   @Override
                   public void onClick(View arg0) {
                	   
                       Fragment_Recent_History.selectsongID = data.get(position).get("TAG_songId").toString();
                       Intent intent = new Intent(context,playerActivity.class);
                       intent.putExtra("SongId", data.get(position).get("TAG_songId").toString());
                       intent.putExtra("SongName", data.get(position).get("TAG_songName").toString());
    					   
        			   intent.putExtra("SongPath", data.get(position).get("Tag_songPath").toString());
    					   
    					   
                       intent.putStringArrayListExtra("SongUrl", songIds);
                       intent.putStringArrayListExtra("UrlSong", imageUrls);
                       intent.putStringArrayListExtra("Names", songNames);
                       intent.putExtra("SongPosition",position);
                       // Asks the list to redraw its rows; the data itself is not changed here.
                       notifyDataSetChanged();
                       startActivity(intent);
                    }
                });


                // The icon and its label (tv_share below) both send the same app link; neither
                // uses the row's data.
                viewHolder.share.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                    	
                    	shareAppLink();

                    }
                });



                // setCancelable(false) means only Yes or No closes the dialog; tv_setWallpaper
                // below repeats this flow.
                viewHolder.setWallpaper.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        // The activity context is used because the dialog needs a window.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context1);

                                // set title
                                alertDialogBuilder.setTitle("Set Wallpaper");

                                // set dialog message
                                alertDialogBuilder
                                        .setMessage("Would you like to set this image as a Wallpaper ?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,int id) {

                                                        // The image URL goes through the shared field imageUrl
                                                        // because wallpaper() takes no argument. It must be
                                                        // set before the call.
                                                        imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();
                                                       
                                                         wallpaper();
                                                       
                                                         

                                                    }
                                                })
                                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,int id) {
                                                        dialog.cancel();

                                                    }
                                                });

                                // create alert dialog
                                AlertDialog alertDialog = alertDialogBuilder.create();

                                // show it
                                alertDialog.show();

                    }
                });



                // Confirms before saving; tv_download below repeats the same flow.
                viewHolder.download.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {



                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context1);

                                // set title
                                alertDialogBuilder.setTitle("Download Wallpaper");

                                // set dialog message
                                alertDialogBuilder
                                .setMessage("Are you sure you want to download this image?")
                                .setCancelable(false)
                                        .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,int id) {


                                                        // SONGNAME and imageUrl must both be set before
                                                        // saveImageToGallery(), which reads only these
                                                        // fields.
                                                        SONGNAME = data.get(position).get("TAG_songName").toString();
                                                        imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();

                                                         saveImageToGallery();


                                                    }
                                                })
                                        .setNegativeButton("No",new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog,int id) {
                                                        dialog.cancel();
                                                    }
                                                });

                                // create alert dialog
                                AlertDialog alertDialog = alertDialogBuilder.create();

                                // show it
                                alertDialog.show();


                            }
                 });






                viewHolder.tv_share.setOnClickListener(new OnClickListener() {

                	 @Override
                	 public void onClick(View arg0) {

                		 shareAppLink();

                		 }
                	 });



                	 viewHolder.tv_setWallpaper.setOnClickListener(new OnClickListener() {

                	 @Override
                	 public void onClick(View arg0) {

                	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context1);

                	 // set title
                	 alertDialogBuilder.setTitle("Set Wallpaper");

                	 // set dialog message
                	 alertDialogBuilder
                	 .setMessage("Would you like to set this image as a Wallpaper ?")
                	 .setCancelable(false)
                	 .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                	 public void onClick(DialogInterface dialog,int id) {

                		 // Same rule as the icon handler: imageUrl must be set before wallpaper().
                		 imageUrl = data.get(position).get("TAG_lyricsImagePath").toString();

                		 wallpaper();



                	 }
                	 })
                	 .setNegativeButton("No",new DialogInterface.OnClickListener() {
                		 public void onClick(DialogInterface dialog,int id) {
                			 dialog.cancel();

                		 }
                	 });

                	 // create alert dialog
                	 AlertDialog alertDialog = alertDialogBuilder.create();

                	 // show it
                	 alertDialog.show();

                	 }
                	 });



                	 viewHolder.tv_download.setOnClickListener(new OnClickListener() {
                		 @Override
                		 public void onClick(View arg0) {



                			 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context1);

                			 // set title
                			 alertDialogBuilder.setTitle("Downlaod Wallpaper");

                			 // set dialog message
                			 alertDialogBuilder
                			 .setMessage("Are you sure you want to download this image?")
                			 .setCancelable(false)
                			 .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                				 public void onClick(DialogInterface dialog,int id) {


                					 // Both fields must be set before saveImageToGallery().
                					 SONGNAME= data.get(position).get("TAG_songName").toString();
                					 imageUrl= data.get(position).get("TAG_lyricsImagePath").toString();
                					 saveImageToGallery();


                				 }
                			 })
                			 .setNegativeButton("No",new DialogInterface.OnClickListener() {
                				 public void onClick(DialogInterface dialog,int id) {
                					 dialog.cancel();
                				 }
                			 });

                			 // create alert dialog
                			 AlertDialog alertDialog = alertDialogBuilder.create();

                			 // show it
                			 alertDialog.show();


                		 }
                	 });
                

                return convertView;
    	}
    	
    	/**
    	 * Holds a row's child views so recycled rows skip findViewById.
    	 */
    	class ViewHolder {
    		
                TextView songName,tv_share,tv_download,tv_setWallpaper;
                TextView singerName;
                ImageView mainImage;
                ImageView download,share,setWallpaper;
                ImageView pause;
                int kk=R.drawable.hspause;
                RatingBar rating_bar;
    	}
    	
    }
    
  
    
    /**
     * Sends the promotional text and URL_APP_LINK as a plain-text ACTION_SEND through a chooser,
     * so the user picks the target app.
     */
    public void shareAppLink(){
    	
    	Intent sh=new Intent(Intent.ACTION_SEND);
   	 	sh.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
   	 	sh.putExtra(Intent.EXTRA_TEXT, "Install Bollywood HD Wallpapers and Enjoy Stunning Actresses Images on your phone. Download Now....\n"+URL_APP_LINK);
   	 	sh.setType("text/plain");
   	 	startActivity(Intent.createChooser(sh,"Share link!"));
   	 	
    }
   
    /**
     * Reads imageUrl when called and hands it to ImageLoad. onLoaded then installs the delivered
     * bitmap as the system wallpaper.
     */
    private void wallpaper()
    {
    	// The image is fetched in the background; a failed download sets nothing and says so.
    	new FragmentRecommandationActivity.ImageLoad(context.getApplicationContext()) {
    		@Override
    		protected void onLoaded(Bitmap loaded) {
    			bitmap = loaded;
    			try {
    				// An IOException from setBitmap is only logged, so no toast appears in that
    				// case.
    				WallpaperManager myWallpaperManager  = WallpaperManager.getInstance(context);
    				myWallpaperManager.setBitmap(bitmap);
    				Toast.makeText(context.getApplicationContext(), "Wallpaper is Set Successfully", Toast.LENGTH_LONG).show(); 
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}.execute(imageUrl);
    }


    /**
     * Checks by canonical paths that file lies under dir. The trailing separator keeps a sibling
     * such as /a/bc from matching dir /a/b. If either path cannot be resolved, the answer is
     * false.
     */
    private static boolean isInsideDirectory(File dir, File file)
    {
    	try {
    		// Example: SONGNAME "../x" gives "<dir>/../x.jpg", whose canonical path is outside the
    		// folder, so the save stops silently.
    		String base = dir.getCanonicalPath() + File.separator;
    		return file.getCanonicalPath().startsWith(base);
    	} catch (IOException e) {
    		return false;
    	}
    }

    private void saveImageToGallery()
    {
    	// Writes to a fixed folder under the external storage root.
    	String root =  Environment.getExternalStorageDirectory().toString();
    	File myDir = new File(root + "/Bollywood HD wallpaper");        
    	// The result of mkdirs is not checked; an existing folder is fine.
    	myDir.mkdirs();
    	// The file name comes from the song name, so two rows with the same name map to one file
    	// and the second is reported as already downloaded.
    	String fname = SONGNAME + ".jpg";
    	File f = new File(myDir+"/"+fname);
    	// Stops before any write when the name would lead outside the folder.
    	if (!isInsideDirectory(myDir, f))
    	{
    		return;
    	}
         
     
    	// An existing file is left as it is, and only a toast is shown.
    	if(f.exists())
    	{
    		Toast.makeText(context.getApplicationContext()," This Image is Already Downloaded....", Toast.LENGTH_LONG).show();
    	}
         else
        {
    	 	 myDir.mkdirs();

    	 	 // Same path as f, built from the folder and the file name.
    	 	 final File file = new File (myDir, fname);
    	 	 if (file.exists ()) file.delete (); 
          // load the selected image in the background before writing it
          new FragmentRecommandationActivity.ImageLoad(context.getApplicationContext()) {
              @Override
              protected void onLoaded(Bitmap loaded) {
                  bitmap = loaded;
                  // try-with-resources closes the stream even when compress throws.
                  try (FileOutputStream out = new FileOutputStream(file)) {
                      // JPEG at quality 100.
                      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                      Toast.makeText(context.getApplicationContext(),"Download complete... Image Save successfully", Toast.LENGTH_LONG).show();
                      out.flush();

                  } catch (Exception e) {
                      e.printStackTrace();
                  }

                  // The scan request is sent after the write attempt, outside the try, so gallery
                  // apps index the file.
                  Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                  Uri contentUri = Uri.fromFile(file);
                  mediaScanIntent.setData(contentUri);

                  context.getApplicationContext().sendBroadcast(mediaScanIntent);
              }
          }.execute(imageUrl);
         }


    }
    

    
}
