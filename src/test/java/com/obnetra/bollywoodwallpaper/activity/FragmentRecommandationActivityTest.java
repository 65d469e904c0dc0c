/*
 * Exercises FragmentRecommandationActivity against the web-service replacement. open() starts the
 * screen for a category and waits until the tab strip holds ten entries and the first row's song
 * id begins with the category id. The helpers read rows straight from the list adapter as maps
 * keyed TAG_..., and build row views through getView, so row buttons can be clicked without
 * scrolling or layout. The tests cover tab switching and highlighting, the closing buttons,
 * billing output, and a row's wallpaper, download and share actions.
 */
package com.obnetra.bollywoodwallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obnetra.bollywoodwallpaper.AppTest;
import com.obnetra.bollywoodwallpaper.R;
import com.obnetra.bollywoodwallpaper.playerActivity;

import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FragmentRecommandationActivityTest extends AppTest {

    private static FragmentRecommandationActivity open(String categoryId, int position) throws InterruptedException {
        Intent intent = new Intent(app(), FragmentRecommandationActivity.class)
                .putExtra("categoryId", categoryId).putExtra("Position", position);
        FragmentRecommandationActivity screen = Robolectric.buildActivity(FragmentRecommandationActivity.class, intent).setup().get();
        // Checking the prefix makes sure the rows belong to this category and not to an earlier
        // load; for category "1", the first id starts with "1".
        waitUntil(() -> tabs(screen).getChildCount() == 10 && songId(screen, 0).startsWith(categoryId));
        return screen;
    }

    private static ViewGroup tabs(FragmentRecommandationActivity screen) {
        // The HListView's first child is the container that holds the ten tabs.
        return (ViewGroup) ((HListView) screen.findViewById(R.id.gv_home)).getChildAt(0);
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> row(FragmentRecommandationActivity screen, int position) {
        ListView list = screen.findViewById(R.id.list_recommendation_songs);
        // Returns an empty map while the adapter is missing or too short, so waitUntil can poll
        // without throwing; songId then yields "null".
        return list.getAdapter() == null || list.getAdapter().getCount() <= position ? new HashMap<>()
                : (HashMap<String, String>) list.getAdapter().getItem(position);
    }

    private static String songId(FragmentRecommandationActivity screen, int position) {
        return String.valueOf(row(screen, position).get("TAG_songId"));
    }

    private static View rowView(FragmentRecommandationActivity screen, int position) {
        ListView list = screen.findViewById(R.id.list_recommendation_songs);
        // A null convertView makes the adapter build a fresh row on every call, with its click
        // listeners attached.
        return list.getAdapter().getView(position, null, list);
    }

    private static void assertHighlighted(FragmentRecommandationActivity screen, int tab, int bullet) {
        for (int i = 0; i < 10; i++) {
            int colour = ((ColorDrawable) tabs(screen).getChildAt(i).getBackground()).getColor();
            // Only the selected tab is yellow, and the given bullet must show the full bullet.
            assertEquals(screen.getColor(i == tab ? R.color.yellow : R.color.mycolor), colour);
        }
        assertEquals(R.drawable.fullbullet, shadowOf(screen.findViewById(bullet).getBackground()).getCreatedFromResId());
    }

    @Test
    public void showsTabsAndImagesAndLoadsATappedTab() throws Exception {
        FragmentRecommandationActivity screen = open("1", 0);
        assertEquals(3, ((ListView) screen.findViewById(R.id.list_recommendation_songs)).getAdapter().getCount());
        assertHighlighted(screen, 0, R.id.thumb1);

        tabs(screen).getChildAt(3).performClick();
        // Tab 3 loads rows whose ids start at 401.
        waitUntil(() -> songId(screen, 0).equals("401"));
        assertHighlighted(screen, 3, R.id.thumb4);
        assertEquals(R.drawable.emptybullet, shadowOf(screen.findViewById(R.id.thumb1).getBackground()).getCreatedFromResId());

        rowView(screen, 1).performClick();
        Intent player = nextStarted(screen);
        assertEquals(playerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("402", player.getStringExtra("SongId"));
        assertEquals(1, player.getIntExtra("SongPosition", -1));
        // SongUrl carries the ids of all three rows, so the viewer can page through them.
        assertEquals(3, player.getStringArrayListExtra("SongUrl").size());
    }

    @Test
    public void backAndSearchCloseTheScreen() throws Exception {
        // Each button gets a fresh screen, because the first click finishes the one it was on.
        for (int button : new int[] { R.id.back, R.id.search }) {
            FragmentRecommandationActivity screen = open("2", 1);
            screen.findViewById(button).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void billingHelperQueriesTheInventoryAndTakesActivityResults() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The billing flow reports by printing to System.out. The output is captured here and
        // restored in finally, so later tests print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            FragmentRecommandationActivity screen = open("1", 0);
            waitUntil(() -> printed.toString().contains("onItemNotPurchased : bollywood_hd_wallpaper_22feb"));
            // An arbitrary request code and null data must go through onActivityResult without
            // throwing.
            screen.onActivityResult(10000, Activity.RESULT_OK, null);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void rowSetsWallpaperDownloadsAndShares() throws Exception {
        FragmentRecommandationActivity screen = open("1", 0);
        // holdTasks blocks the serial executor, so the test can see that nothing is set before the
        // background task runs. confirm presses Yes on the prompt.
        CountDownLatch held = holdTasks();
        rowView(screen, 0).findViewById(R.id.ringtone).performClick();
        confirm();
        assertNull(wallpaper());
        held.countDown();
        drainTasks();
        assertNotNull(wallpaper());
        assertEquals("Wallpaper is Set Successfully", ShadowToast.getTextOfLatestToast());

        // Downloads go to this folder in the public pictures directory, named after the row's song
        // name plus .jpg.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bollywood HD wallpaper");
        File saved = new File(album, row(screen, 0).get("TAG_songName") + ".jpg");
        held = holdTasks();
        rowView(screen, 0).findViewById(R.id.download).performClick();
        confirm();
        assertFalse(saved.exists());
        held.countDown();
        drainTasks();
        assertTrue(saved.length() > 0);
        // A second download of the same image only reports that it already exists.
        rowView(screen, 0).findViewById(R.id.tv_download).performClick();
        confirm();
        assertEquals(" This Image is Already Downloaded....", ShadowToast.getTextOfLatestToast());

        // An image path that cannot be loaded must leave no file and show the failure toast.
        row(screen, 2).put("TAG_lyricsImagePath", "http://musicappadminpanel.example/Songs/Image/999.png");
        rowView(screen, 2).findViewById(R.id.download).performClick();
        confirm();
        drainTasks();
        assertFalse(new File(album, row(screen, 2).get("TAG_songName") + ".jpg").exists());
        assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());

        // A name with a parent-directory step must not place a file in the album's parent folder.
        row(screen, 1).put("TAG_songName", "../escaped");
        rowView(screen, 1).findViewById(R.id.download).performClick();
        confirm();
        assertFalse(new File(album.getParentFile(), "escaped.jpg").exists());

        rowView(screen, 0).findViewById(R.id.share).performClick();
        // The shared text ends with the app's store link.
        assertTrue(sharedText(screen).endsWith("https://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper"));
    }
}
