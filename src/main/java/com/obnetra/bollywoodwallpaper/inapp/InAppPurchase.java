/*
 * Drives a Google Play in-app billing flow for one item through IabHelper and, after a verified
 * purchase, sets one category key to Free in the MyInappPref preferences. The constructor only
 * stores the context, listener and item ID. QueryInventry creates the helper, starts setup and,
 * once setup succeeds, queries the inventory, where an owned item with a matching payload is
 * reported and consumed. initiatePurchase launches the purchase screen and needs QueryInventry to
 * have run first, since mHelper is created there. Outcomes reach the caller through
 * InAppStateListener, and the category to mark comes from static counters on two screens.
 */
package com.obnetra.bollywoodwallpaper.inapp;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.obnetra.bollywoodwallpaper.Home_screen;
import com.obnetra.bollywoodwallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.bollywoodwallpaper.android.util.IabHelper;
import com.obnetra.bollywoodwallpaper.android.util.IabResult;
import com.obnetra.bollywoodwallpaper.android.util.Inventory;
import com.obnetra.bollywoodwallpaper.android.util.Purchase;

public class InAppPurchase {
 	// Debug tag, for logging
    static final String TAG = "In App Purchase";
    
    public String SongPath;
	public String SongName;
	/**
	 * Static, so it is shared by all InAppPurchase instances: each constructor call replaces the
	 * item ID that every listener and initiatePurchase of every instance uses.
	 */
	static String SKU_INAPPITEM_ID;
	// IAB Helper
    IabHelper mHelper;
    /**
     * Cast to Activity in initiatePurchase and also used to open preferences and start
     * Home_screen, so it has to be an Activity for a purchase to launch.
     */
    Context context;
	InAppStateListener inappStateListener;
	DialogInterface.OnClickListener inappStateListener1;
	public static final String MY_PREFS_NAME = "MyPrefsFile";
	public static final String purchase = "userKey";
	/**
	 * Hold the screen counters copied at the start of downloadsong; only the values 4 to 9 select
	 * a category.
	 */
	int inappcountertab;
    int inappcounterhome;

    /**
     * Only stores its arguments; nothing touches billing until QueryInventry is called.
     */
    public InAppPurchase(Context context,InAppStateListener inappStateListener,String itemIDToPurchase) {
		this.context = context;
		this.inappStateListener = inappStateListener;
		SKU_INAPPITEM_ID= itemIDToPurchase;
	}
	
	/**
	 * Creates a new IabHelper on each call and returns it; setup and the inventory query run
	 * asynchronously, so their results arrive only through inappStateListener, never as a return
	 * value.
	 */
	public IabHelper QueryInventry() {
		// Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(context, base64EncodedPublicKey);
        
        mHelper.enableDebugLogging(false);

     // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // On success, initialisation is reported and the inventory query starts straight away; on
        // failure only onInAppInitialiseError fires and no query is made.
        IabHelper.OnIabSetupFinishedListener setupListener=new IabHelper.OnIabSetupFinishedListener() {
           public void onIabSetupFinished(IabResult result) {
               Log.d(TAG, "Setup finished.");

               if (!result.isSuccess()) {
                   Log.d(TAG, "Some Problem Occured with the In App Billing, Please try again.");
                   inappStateListener.onInAppInitialiseError();
                   return;
               }

               // IAB is fully set up. Now, let's get an inventory of stuff we own. 
               Log.d(TAG, "Setup successful. Querying inventory.");
               inappStateListener.onInAppInitialiseSuccess();
               mHelper.queryInventoryAsync(mGotInventoryListener);
           }
       };
        // Must run before startSetup, because the setup callback passes mGotInventoryListener to
        // queryInventoryAsync and the field is only assigned here.
        addInventoryListener();
        mHelper.startSetup(setupListener);
        
        return mHelper;
	}
	
	// Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
    /**
     * The callback reads SKU_INAPPITEM_ID when it runs, not when it is built, so a constructor
     * call made in between changes which item is checked.
     */
    void addInventoryListener() {
        mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        		Log.d(TAG, "Query inventory finished.");
        		
        		// Is it a failure?
                if (result.isFailure()) {
                    Log.d(TAG, "Failed to query inventory: " + result);
                    inappStateListener.onQueryInventryError("Application failed to get the purchased Items, Please try again");
                    return;
                }
                
                Log.d(TAG, "Query inventory was successful.");
                // Completion is reported before the ownership result, so on a successful query the
                // listener always gets it first.
                inappStateListener.onQueryInventryCompleted();
                
				// An owned, verified item is reported and consumed right away
                Purchase currentItemToPurchase = inventory.getPurchase(SKU_INAPPITEM_ID);
                // A stored purchase counts as owned only if its payload matches; a mismatched
                // payload is reported exactly like an item that was never bought.
                if (currentItemToPurchase != null && verifyDeveloperPayload(currentItemToPurchase)) {
					Log.d(TAG, SKU_INAPPITEM_ID+" In App Item was ALREADY PURCHASED.");
					inappStateListener.onAlreadyPurchased(SKU_INAPPITEM_ID);
					consumePurchasedItem(inventory);
				} else {
					Log.d(TAG, SKU_INAPPITEM_ID+" In App Item was NOT PURCHASED");
					inappStateListener.onItemNotPurchased(SKU_INAPPITEM_ID);
					Log.d(TAG, "Initial inventory query finished; enabling main UI.");
				}
        	}
        };
    }
    
    /**
     * Fetches the purchase again by the shared item ID and consumes it asynchronously, handing
     * consumeAsync whatever mConsumeFinishedListener holds at that moment; the field is replaced
     * afterwards with a listener that only logs, so no consume outcome reaches inappStateListener.
     */
    void consumePurchasedItem(Inventory inventory) {
    	Log.d(TAG, "consumePurchasedItem");
        mHelper.consumeAsync(inventory.getPurchase(SKU_INAPPITEM_ID), mConsumeFinishedListener);
        // Listener that's called when we finish consuming a purchase
        mConsumeFinishedListener =new IabHelper.OnConsumeFinishedListener() {
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            	if (result.isSuccess()) {
            		Log.d(TAG, "Consumption successful. Provisioning.");
            	} 
                // End consumption flow
                Log.d(TAG, "End consumption flow.");
            }
        };
    }

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // Checks run in a fixed order: response 7 goes to onAlreadyPurchased before any failure
        // test, then a failed result and then a payload mismatch each end in onPurchaseError with
        // its own message.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            Log.d(TAG, "RESULT : " +result.getResponse());
            if(result.getResponse()==7){
            	inappStateListener.onAlreadyPurchased(SKU_INAPPITEM_ID);
            	return;
            }
            
            if(purchase!=null){
            	Log.d(TAG, "Purchase State : " +purchase.getPurchaseState());
            }
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                inappStateListener.onPurchaseError(SKU_INAPPITEM_ID, "An Error occured while purchasing, Please try again.");
                return;
            }
            // Only reached on a successful result; the payload has to equal the one
            // initiatePurchase sent.
            if (!verifyDeveloperPayload(purchase)) {
                inappStateListener.onPurchaseError(SKU_INAPPITEM_ID, "An Error occured while purchasing, Authenticity verification failed, Please try again.");
                return;
            }
    
            Log.d(TAG, "Purchase successful.");
            // Runs on every verified purchase, before and regardless of the SKU comparison below.
            downloadsong("");
            
            // On a match, success is reported and the purchase is consumed so the item does not
            // stay owned.
            if (purchase.getSku().equals(SKU_INAPPITEM_ID)) {
                // feature item was bought... update UI
                Log.d(TAG, "Purchase is " + SKU_INAPPITEM_ID);
                inappStateListener.onPurchaseSuccessfull(SKU_INAPPITEM_ID);
                mHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
        }
    };
    
    // Listener that's called when we finish consuming purchase
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
    
	/**
	 * The payload set here is the exact string verifyDeveloperPayload compares against later, so
	 * the two must be changed together.
	 */
	public void initiatePurchase() {
		// launch the purchase UI flow.
        // We will be notified of completion via mPurchaseFinishedListener
        Log.d(TAG, "initiatePurchase clicked.");
        Log.d(TAG, "Purchasing Item : " + SKU_INAPPITEM_ID);
        String payload = "EnglishGrammarBookPayLoad";
        mHelper.launchPurchaseFlow((Activity) context, SKU_INAPPITEM_ID, 10000, mPurchaseFinishedListener, payload);
	}
	
	final static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	
	/**
     * Verifies the developer payload of a purchase.
     */
    boolean verifyDeveloperPayload(Purchase p) {
        return p.getDeveloperPayload().equalsIgnoreCase("EnglishGrammarBookPayLoad");
    }
    private DownloadManager downloadManager;
	private Uri Download_Uri;
	private Uri uri;
  
    // Unlocks the category selected on the home screen or the recommendation tab
    private void downloadsong(String SongPath) {
	 // Reads the static counters from Home_screen and FragmentRecommandationActivity at call time,
	 // so they must be set before the purchase completes.
	 inappcountertab=FragmentRecommandationActivity.inappcounter_two;
    inappcounterhome=Home_screen.inappcounter;
    	// Branches are tested from 4 up to 9 and the first match wins: with the home counter at 6
    	// and the tab counter at 9, only Poolside_Beauties is set to Free. If neither counter is
    	// between 4 and 9, nothing is stored and no screen opens.
    	if(inappcounterhome==4 || inappcountertab==4){
	    	SharedPreferences prefeditor1 = context.getApplicationContext().getSharedPreferences("MyInappPref", 0); // 0 - for private mode
		   		SharedPreferences.Editor editor1 = prefeditor1.edit();
		   		editor1.putString("Beach_Queens","Free");
		   		// commit writes synchronously, so the key is stored before Home_screen starts.
		   		editor1.commit();
		    // Starting Home_screen and then returning means at most one category key changes per
		    // call.
		    Intent intent = new Intent(context, Home_screen.class);
		    context.startActivity(intent);
	    	return;
		   		} 
	 if(inappcounterhome==5 || inappcountertab==5){
	    	SharedPreferences prefeditor1 = context.getApplicationContext().getSharedPreferences("MyInappPref", 0); // 0 - for private mode
		   		SharedPreferences.Editor editor1 = prefeditor1.edit();
		   		editor1.putString("Naughty_Chicks","Free");
		   		editor1.commit();
		    Intent intent = new Intent(context, Home_screen.class);
		    context.startActivity(intent);
	    	return;
		   		} 
		 if(inappcounterhome==6 || inappcountertab==6){
	    	SharedPreferences prefeditor1 = context.getApplicationContext().getSharedPreferences("MyInappPref", 0); // 0 - for private mode
		   		SharedPreferences.Editor editor1 = prefeditor1.edit();
		   		editor1.putString("Poolside_Beauties","Free");
		   		editor1.commit();
		   		 Intent intent = new Intent(context, Home_screen.class);
				    context.startActivity(intent);
	    	return;
		   		} 
		 if(inappcounterhome==7 || inappcountertab==7){
	    	SharedPreferences prefeditor1 = context.getApplicationContext().getSharedPreferences("MyInappPref", 0); // 0 - for private mode
		   		SharedPreferences.Editor editor1 = prefeditor1.edit();
		   		editor1.putString("Seductive_Babes","Free");
		   		editor1.commit();
		    Intent intent = new Intent(context, Home_screen.class);
		    context.startActivity(intent);
	    	return;
		   		} 
		 if(inappcounterhome==8 || inappcountertab==8){
	    	SharedPreferences prefeditor1 = context.getApplicationContext().getSharedPreferences("MyInappPref", 0); // 0 - for private mode
		   		SharedPreferences.Editor editor1 = prefeditor1.edit();
		   		editor1.putString("Spicy_Models","Free");
		   		editor1.commit();
		    Intent intent = new Intent(context, Home_screen.class);
		    context.startActivity(intent);
	    	return;
		   		} 
		 if(inappcounterhome==9 || inappcountertab==9){
	    	SharedPreferences prefeditor1 = context.getApplicationContext().getSharedPreferences("MyInappPref", 0); // 0 - for private mode
		   		SharedPreferences.Editor editor1 = prefeditor1.edit();
		   		editor1.putString("Strapless_Girls","Free");
		   		editor1.commit();
		    Intent intent = new Intent(context, Home_screen.class);
		    context.startActivity(intent);
	    	return;
		   		} 
    
    
    }
	
	}
