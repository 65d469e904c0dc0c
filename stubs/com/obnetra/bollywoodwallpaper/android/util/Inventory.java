/*
 * Plain stand-in for the in-app billing inventory (see IabHelper): it owns no purchase.
 */
package com.obnetra.bollywoodwallpaper.android.util;

public class Inventory {
    public Purchase getPurchase(String sku) {
        return null;
    }
}
