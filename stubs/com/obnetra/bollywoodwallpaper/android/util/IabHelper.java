/*
 * Plain stand-in for the in-app billing helper (a billing service is not rebuilt here). It answers
 * unpaid: set-up succeeds, the inventory owns nothing and a purchase flow fails, unless a test has
 * called allowNextPurchase. Like the real helper's, its callbacks come later on the main thread.
 */
package com.obnetra.bollywoodwallpaper.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static boolean nextPurchaseAllowed;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * The key is ignored, so no purchase signature is checked, unlike the real helper.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Lets the next purchase flow succeed; only a test calls this. */
    public static synchronized void allowNextPurchase() {
        nextPurchaseAllowed = true;
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mainHandler.post(() -> listener.onIabSetupFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        mainHandler.post(() -> listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory()));
    }

    /**
     * Starts no purchase screen; the real helper starts one for requestCode.
     */
    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, final String developerPayload) {
        final boolean allowed;
        synchronized (IabHelper.class) {
            allowed = nextPurchaseAllowed;
            nextPurchaseAllowed = false;
        }
        mainHandler.post(() -> {
            if (allowed) {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                        new Purchase(sku, developerPayload));
            } else {
                listener.onIabPurchaseFinished(
                        new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume"));
            }
        });
    }

    /** No purchase screen is started here, so no activity result belongs to this helper. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
