/*
 * Opens each MainActivity entry through show(), which clicks it, applies the fragment transaction
 * and waits for background tasks before the fragment's content is checked. Recent history is built
 * by opening images through openImage after register(), so these tests rely on a stored UserId and
 * on the viewer recording each image it opens. The setting test flips the HD checkbox, which
 * changes the static Fragment_Setting.flag and with it the image size served and the path
 * recorded; the finally block resets the flag to "0".
 */
package com.obnetra.bollywoodwallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.obnetra.bollywoodwallpaper.AppTest;
import com.obnetra.bollywoodwallpaper.R;
import com.obnetra.bollywoodwallpaper.playerActivity;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The screens that MainActivity shows below its entries. */
public class FragmentsTest extends AppTest {

    private static MainActivity show(int entry) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(entry).performClick();
        main.getFragmentManager().executePendingTransactions();
        // Waits for the fragment's background load, so its list is filled before any assertion.
        drainTasks();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, String> row(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.list_recommendation_songs);
        // There is no bounds check; callers ask only for rows that exist.
        return (HashMap<String, String>) list.getAdapter().getItem(position);
    }

    private static View rowView(MainActivity main, int position) {
        ListView list = main.findViewById(R.id.list_recommendation_songs);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void aboutUsShowsTheServiceText() throws Exception {
        MainActivity main = show(R.id.about_us);
        assertTrue(((TextView) main.findViewById(R.id.textView1)).getText().toString().startsWith("Bollywood HD Wallpaper brings"));
    }

    @Test
    public void screensLoadTheirBannerWhileFree() throws Exception {
        // The Setting screen's banner must start loading.
        assertTrue(((AdView) show(R.id.setting).findViewById(R.id.adView)).isLoading());
    }

    @Test
    public void recentHistoryListsOpenedImagesNewestFirst() throws Exception {
        register();
        // 101 is opened twice. The test expects three entries, with the repeated one moved up:
        // 302, then 101, then 203.
        for (String songId : new String[] { "101", "203", "101", "302" }) {
            openImage(Collections.singletonList(songId), Collections.singletonList("Image " + songId), 0);
        }
        MainActivity main = show(R.id.recent_history);
        assertEquals(3, ((ListView) main.findViewById(R.id.list_recommendation_songs)).getAdapter().getCount());
        assertEquals("302", row(main, 0).get("TAG_songId"));
        assertEquals("101", row(main, 1).get("TAG_songId"));
        assertEquals("203", row(main, 2).get("TAG_songId"));

        rowView(main, 0).performClick();
        Intent player = nextStarted(main);
        assertEquals("302", player.getStringExtra("SongId"));
        // The name comes from the server ("Sunset 2"), not the name that was passed in ("Image
        // 302").
        assertEquals("Sunset 2", player.getStringExtra("SongName"));

        // 103 is opened while history is on screen; clicking the entry again shows a new fragment
        // instance, which reloads and puts 103 first.
        openImage(Collections.singletonList("103"), Collections.singletonList("Image 103"), 0);
        main.findViewById(R.id.recent_history).performClick();
        main.getFragmentManager().executePendingTransactions();
        drainTasks();
        assertEquals("103", row(main, 0).get("TAG_songId"));
    }

    @Test
    public void historyRowSetsWallpaperDownloadsAndShares() throws Exception {
        register();
        openImage(Collections.singletonList("101"), Collections.singletonList("Image 101"), 0);
        MainActivity main = show(R.id.recent_history);
        CountDownLatch held = holdTasks();
        rowView(main, 0).findViewById(R.id.tv_ringtone).performClick();
        confirm();
        assertNull(wallpaper());
        held.countDown();
        drainTasks();
        // The normal image is 72 high; with HD on, the same image is 144 high (see the setting
        // test).
        assertEquals(72, wallpaper().getHeight());
        assertEquals("Wallpaper is Set Successfully", ShadowToast.getTextOfLatestToast());

        // This album sits under the external storage root, not in the public pictures directory
        // that FragmentRecommandationActivityTest checks.
        File album = new File(Environment.getExternalStorageDirectory(), "Bollywood HD wallpaper");
        // The first download saves the file, and the second finds it and only reports that it is
        // already downloaded.
        for (String toast : new String[] { "Download complete... Image Save successfully", " This Image is Already Downloaded...." }) {
            rowView(main, 0).findViewById(R.id.download).performClick();
            confirm();
            drainTasks();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        assertTrue(new File(album, "Golden Hour 1.jpg").length() > 0);
        // A parent-directory step in the name must not place a file outside the album.
        row(main, 0).put("TAG_songName", "../escaped");
        rowView(main, 0).findViewById(R.id.tv_download).performClick();
        confirm();
        assertFalse(new File(album.getParentFile(), "escaped.jpg").exists());

        rowView(main, 0).findViewById(R.id.tv_share).performClick();
        assertTrue(sharedText(main).endsWith("https://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper"));
    }

    @Test
    public void hdSettingMakesLaterRequestsShowHdImages() throws Exception {
        register();
        CheckBox hd = show(R.id.setting).findViewById(R.id.checkBox1);
        try {
            // Ticking the box sets the shared static flag to "1"; the next click clears it back to
            // "0".
            hd.performClick();
            assertEquals("1", Fragment_Setting.flag);
            playerActivity player = openImage(Collections.singletonList("101"), Collections.singletonList("Image 101"), 0);
            assertEquals(144, ((BitmapDrawable) ((ImageView) player.findViewById(R.id.iv_player_main_image)).getDrawable()).getBitmap().getHeight());
            // With the flag set, history also records the ImageHD path for the opened image.
            assertEquals("http://musicappadminpanel.example/Songs/ImageHD/101.png", row(show(R.id.recent_history), 0).get("TAG_lyricsImagePath"));
            hd.performClick();
            assertEquals("0", Fragment_Setting.flag);
        } finally {
            // The flag is static and outlives this test, so it is reset even when an assertion
            // fails.
            Fragment_Setting.flag = "0";
        }
    }
}
