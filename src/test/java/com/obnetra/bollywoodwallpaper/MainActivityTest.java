/*
 * Clicks each MainActivity entry in turn. The container must then hold a fragment of the matching
 * class whose view is attached to the window, and Home must start Home_screen instead of swapping
 * a fragment.
 */
package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.obnetra.bollywoodwallpaper.activity.Fragment_About_Us;
import com.obnetra.bollywoodwallpaper.activity.Fragment_Recent_History;
import com.obnetra.bollywoodwallpaper.activity.Fragment_Setting;
import com.obnetra.bollywoodwallpaper.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void entriesShowTheirFragmentsAndHomeOpensTheCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] entries = { R.id.recent_history, R.id.setting, R.id.about_us };
        Class<?>[] shown = { Fragment_Recent_History.class, Fragment_Setting.class, Fragment_About_Us.class };
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            // commit only schedules the transaction; this applies it before the container is
            // looked up.
            main.getFragmentManager().executePendingTransactions();
            Fragment fragment = main.getFragmentManager().findFragmentById(R.id.container);
            assertTrue(shown[i].isInstance(fragment));
            // Being attached shows that the fragment's view was placed in the window, not only
            // created.
            assertTrue(fragment.getView().isAttachedToWindow());
        }
        main.findViewById(R.id.home).performClick();
        assertEquals(Home_screen.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
