/*
 * Plain stand-in for the Google Mobile Ads banner (an ad service is not rebuilt here): a blank
 * banner that only remembers that a request was loaded into it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /** True once a request has been loaded into this banner. */
    public boolean isLoading() {
        // Stays true after loadAd; the real one clears.
        return request != null;
    }
}
