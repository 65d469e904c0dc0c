/*
 * Checks Home_screen against the web-service replacement. The list shows ten categories, and a
 * free row opens FragmentRecommandationActivity with its id and position. A locked row opens
 * nothing and stores nothing until a purchase succeeds, and after that it opens directly.
 */
package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.obnetra.bollywoodwallpaper.activity.FragmentRecommandationActivity;
import com.obnetra.bollywoodwallpaper.android.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class Home_screenTest extends AppTest {

    private static ListView categories(Home_screen home) throws InterruptedException {
        ListView list = home.findViewById(R.id.lv_categories);
        // The adapter is set only in onPostExecute, so a non-null adapter means the category load
        // has finished.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static void tap(ListView list, int position) {
        // Calls the item click listener directly; no row view is needed.
        list.performItemClick(null, position, position);
    }

    @Test
    public void listsCategoriesAndOpensAFreeOne() throws Exception {
        Home_screen home = Robolectric.buildActivity(Home_screen.class).setup().get();
        ListView list = categories(home);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Traditional Looks", list.getAdapter().getItem(3));

        tap(list, 3);
        Intent opened = nextStarted(home);
        assertEquals(FragmentRecommandationActivity.class.getName(), opened.getComponent().getClassName());
        // Row 3 carries category id "4" in the served list.
        assertEquals("4", opened.getStringExtra("categoryId"));
        assertEquals(3, opened.getIntExtra("Position", -1));
    }

    @Test
    public void lockedCategoryStaysLockedUntilItsPurchaseGoesThrough() throws Exception {
        FragmentRecommandationActivity.inappcounter_two = 0;
        Home_screen home = Robolectric.buildActivity(Home_screen.class).setup().get();
        ListView list = categories(home);

        // Without a permitted purchase, the flow ends in "Purchase Error". Row 5 maps to the
        // Naughty_Chicks key, which stays unset.
        tap(list, 5);
        waitUntil(() -> "Purchase Error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted(home));
        assertNull(app().getSharedPreferences("MyInappPref", 0).getString("Naughty_Chicks", null));

        IabHelper.allowNextPurchase();
        tap(list, 5);
        waitUntil(() -> "Purchase Successful".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Free", app().getSharedPreferences("MyInappPref", 0).getString("Naughty_Chicks", null));
        // After the successful purchase, the flow starts Home_screen again.
        assertEquals(Home_screen.class.getName(), nextStarted(home).getComponent().getClassName());

        // The key now holds "Free", so isLocked returns false and the tap opens the category at
        // once.
        tap(list, 5);
        assertEquals(FragmentRecommandationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }
}
