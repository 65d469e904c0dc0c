/*
 * Stand-in for the gesture-image-view library's GestureImageView (not served by the registries
 * here): an ImageView, as the code only loads an image into it.
 */
package com.polites.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike the library, no zooming.
 */
public class GestureImageView extends ImageView {
    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
