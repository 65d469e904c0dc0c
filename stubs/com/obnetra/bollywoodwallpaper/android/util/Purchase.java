/*
 * Plain stand-in for an in-app purchase (see IabHelper): the item and the payload it was bought
 * with, in the purchased state.
 */
package com.obnetra.bollywoodwallpaper.android.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * Fixed; the real one parses it.
     */
    public int getPurchaseState() {
        return 0;
    }
}
