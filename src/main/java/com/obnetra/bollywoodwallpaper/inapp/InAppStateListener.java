/*
 * Callbacks through which InAppPurchase and InAppPurchase2 report billing setup, inventory query
 * and purchase outcomes; error callbacks carry a user-facing message.
 */
package com.obnetra.bollywoodwallpaper.inapp;

public interface InAppStateListener {
		public void onPurchaseError(String itemID, String errorMessage);
		public void onInAppInitialiseSuccess();
		public void onInAppInitialiseError();
		public void onQueryInventryCompleted();
		public void onQueryInventryError(String errorMessage);
		public void onAlreadyPurchased(String itemID);
		public void onItemNotPurchased(String itemID);
		public void onPurchaseSuccessfull(String itemPurchased);
	}
