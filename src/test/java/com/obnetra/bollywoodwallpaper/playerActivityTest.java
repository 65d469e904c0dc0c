/*
 * Drives playerActivity over a three-image list and checks its picture, like and rating state,
 * moving by buttons and swipes, the full-image tap, and downloading, wallpaper and sharing.
 * Helpers read state back from the views, press the rating bar by key and fake drags with touch
 * events. onServer and averageRating query the web service directly, so a test can compare what
 * the activity stored with what the user did.
 */
package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obnetra.bollywoodwallpaper.activity.MainActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class playerActivityTest extends AppTest {
    /**
     * IDS and NAMES run in parallel: index 1 is image 102, titled "Red Carpet 2", and the toolbar
     * title shows which one is open.
     */
    private static final List<String> IDS = Arrays.asList("101", "102", "103");
    private static final List<String> NAMES = Arrays.asList("Golden Hour 1", "Red Carpet 2", "Monsoon 3");

    private static playerActivity open(int position) throws InterruptedException {
        return openImage(IDS, NAMES, position);
    }

    /**
     * Fetches one image as the current user sees it; the tests read its Favorite and Rating fields
     * to see what the player stored for that user.
     */
    private static JSONObject onServer(String songId) throws Exception {
        String request = "{userId:" + userId() + ",songId:" + songId + ",bitRate:0}";
        return new JSONObject(webservice.invokeWebMethod(request, "wsSongGetDataForUser", "json"))
                .getJSONArray("Result").getJSONObject(0);
    }

    /** The rating that the category list shows for an image of category 1, over all users. */
    private static double averageRating(int position) throws Exception {
        return new JSONObject(webservice.invokeWebMethod("{categoryId:1,bitRate:0}", "wsAppCategoryWiseSongList", "json"))
                .getJSONArray("Result").getJSONObject(position).getDouble("Rating");
    }

    /** Moves the rating bar up by stars as the user does, one key press each. */
    private static void rate(playerActivity player, int stars) {
        RatingBar bar = player.findViewById(R.id.ratingBar);
        // The tests expect four presses to give 4.0, so each press counts as one star here.
        for (int i = 0; i < stars; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
    }

    /**
     * Reads the like button's state from the drawable resource its background came from: like_icon
     * or like_icon_main.
     */
    private static int likeIcon(playerActivity player) {
        return shadowOf(player.findViewById(R.id.iv_player_like).getBackground()).getCreatedFromResId();
    }

    private static String title(playerActivity player) {
        return ((TextView) player.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static int imageHeight(playerActivity player) {
        return ((BitmapDrawable) ((ImageView) player.findViewById(R.id.iv_player_main_image)).getDrawable()).getBitmap().getHeight();
    }

    /**
     * A down at fromX, three moves at equal thirds of the way 10 ms apart, and an up at 40 ms, all
     * at y 100. From 400 to 50 the moves land near 283, 167 and 50. With fromX equal to toX there
     * is no travel.
     */
    private static void drag(View view, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int step = 1; step <= 3; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * step, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 3, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void showsLikesAndRatesTheImage() throws Exception {
        register();
        playerActivity player = open(1);
        // 72 matches the 24 × 3 pixels WebServiceServer draws for a /Songs/Image/ URL, and
        // like_icon marks an image this user has not liked.
        assertEquals(72, imageHeight(player));
        assertEquals(R.drawable.like_icon, likeIcon(player));

        // Like and rate image 102, the one at index 1, then drain the tasks before reading the
        // service back.
        player.findViewById(R.id.iv_player_like).performClick();
        rate(player, 4);
        drainTasks();
        assertEquals("true", onServer("102").getString("Favorite"));
        assertEquals(4.0, onServer("102").getDouble("Rating"), 0);

        // Reopening index 1 must show the stored state: like_icon_main for a liked image and the
        // bar back at 4. A second click then unlikes it.
        player = open(1);
        assertEquals(R.drawable.like_icon_main, likeIcon(player));
        assertEquals(4.0f, ((RatingBar) player.findViewById(R.id.ratingBar)).getRating(), 0);
        player.findViewById(R.id.iv_player_like).performClick();
        drainTasks();
        assertEquals("false", onServer("102").getString("Favorite"));

        // Another device registers as a second user and rates 103 with 5. Had this user's 4 stars
        // also reached 103, the average would be (5 + 4) / 2 = 4.5 rather than the 5.0 expected
        // for the third row.
        String other = new JSONObject(webservice.invokeWebMethod("{appDevId:27,googleDeviceId:other}", "wsUserRegistration", "json")).getString("UserId");
        webservice.invokeWebMethod("{songId:103,userId:" + other + ",rating:5}", "wsSongAddRating", "json");
        player.findViewById(R.id.iv_next).performClick();
        drainTasks();
        drainTasks(); // the tasks that the load's results start
        assertEquals(5.0, averageRating(2), 0);
    }

    @Test
    public void anImageThatFailsToLoadIsNeitherShownNorSavedNorSet() throws Exception {
        // Index 1 of this list is 999, which the test expects to fail to load; the steps below
        // check that nothing gets saved or set from it.
        playerActivity player = openImage(Arrays.asList("101", "999"), Arrays.asList("Golden Hour 1", "Gone 2"), 0);
        player.findViewById(R.id.iv_next).performClick();
        drainTasks();
        // A BitmapDrawable with no bitmap means the view was emptied rather than left showing
        // image 101.
        assertNull(((BitmapDrawable) ((ImageView) player.findViewById(R.id.iv_player_main_image)).getDrawable()).getBitmap());

        player.findViewById(R.id.iv_player_download).performClick();
        confirm();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Bollywood HD wallpaper/Gone 2.jpg").exists());
        player.findViewById(R.id.iv_player_setwallpaper).performClick();
        confirm();
        assertNull(wallpaper());
        assertEquals("Image could not be loaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextAndPreviousMoveThroughTheListAndStopAtItsEnds() throws Exception {
        playerActivity player = open(1);
        // From index 1, next reaches 103, and a second next stays there at the end of the list.
        String[] afterNext = { "Monsoon 3", "Monsoon 3" };
        for (String expected : afterNext) {
            player.findViewById(R.id.iv_next).performClick();
            assertEquals(expected, title(player));
        }
        drainTasks();
        player.findViewById(R.id.iv_player_download).performClick();
        confirm();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Bollywood HD wallpaper/Monsoon 3.jpg").length() > 0);
        String[] afterPrevious = { "Red Carpet 2", "Golden Hour 1", "Golden Hour 1" };
        for (String expected : afterPrevious) {
            player.findViewById(R.id.iv_prev).performClick();
            assertEquals(expected, title(player));
        }
        assertEquals("101", playerActivity.songId);
    }

    @Test
    public void swipesMoveAndATapOpensTheFullImage() throws Exception {
        playerActivity player = open(1);
        View picture = player.findViewById(R.id.iv_player_main_image);
        // A drag to the left (400 to 50) opens the next image and one to the right the previous.
        // Two right drags from 103 pass 102 and stop at 101.
        drag(picture, 400, 50);
        assertEquals("Monsoon 3", title(player));
        drag(picture, 50, 400);
        drag(picture, 50, 400);
        assertEquals("Golden Hour 1", title(player));
        drainTasks();

        // A drag with no travel acts as a tap and starts fullImage with 101's /Songs/Image/ URL,
        // not the ImageHD one.
        drag(picture, 100, 100);
        Intent full = nextStarted(player);
        assertEquals(fullImage.class.getName(), full.getComponent().getClassName());
        assertEquals("http://musicappadminpanel.example/Songs/Image/101.png", full.getStringExtra("Ids2Song"));
    }

    @Test
    public void setsWallpaperDownloadsSharesAndNavigates() throws Exception {
        playerActivity player = open(0);
        player.findViewById(R.id.iv_player_setwallpaper).performClick();
        confirm();
        assertEquals(72, wallpaper().getHeight());

        File saved = new File(Environment.getExternalStorageDirectory(), "Bollywood HD wallpaper/Golden Hour 1.jpg");
        // The first download saves the file. The second, of the same title, is refused, and its
        // expected toast text begins with a space.
        for (String toast : new String[] { "Download complete... Image Save successfully", " This Image is Already Downloaded...." }) {
            player.findViewById(R.id.iv_player_download).performClick();
            confirm();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        assertTrue(saved.length() > 0);
        // SONGNAME is public and set directly here. A name that climbs out of the folder must not
        // put escaped.jpg in the storage root.
        player.SONGNAME = "../escaped";
        player.findViewById(R.id.iv_player_download).performClick();
        confirm();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "escaped.jpg").exists());

        player.findViewById(R.id.iv_player_share).performClick();
        assertTrue(nextStarted(player).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.obnetra.bollywoodwallpaper"));
        player.findViewById(R.id.search).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(player).getComponent().getClassName());
        player.findViewById(R.id.back).performClick();
        assertTrue(player.isFinishing());
    }
}
