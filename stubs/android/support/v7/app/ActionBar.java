/*
 * Stand-in for appcompat-v7's ActionBar (not served by the registries here): hands each call on
 * to the framework action bar of the toolbar, which places a custom view in the toolbar in place
 * of the previous one.
 */
package android.support.v7.app;

import android.view.View;

/**
 * Concrete here; appcompat's ActionBar is abstract.
 */
public class ActionBar {
    public static final int DISPLAY_SHOW_CUSTOM = android.app.ActionBar.DISPLAY_SHOW_CUSTOM;
    public static final int NAVIGATION_MODE_STANDARD = android.app.ActionBar.NAVIGATION_MODE_STANDARD;

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayOptions(int options) {
        actionBar.setDisplayOptions(options);
    }

    public void setCustomView(int resId) {
        actionBar.setCustomView(resId);
    }

    public void setCustomView(View view) {
        actionBar.setCustomView(view);
    }

    public void setNavigationMode(int mode) {
        actionBar.setNavigationMode(mode);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }
}
