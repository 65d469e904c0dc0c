package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;

import com.obnetra.bollywoodwallpaper.server.WebServiceServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Runs each test under Robolectric against the web-service replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        // Runs before every test.
        WebServiceServer.start();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while background tasks run for real. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. Each round idles the paused main looper so that
        // posted results such as onPostExecute run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until the app's background tasks started so far have finished and posted their results. */
    public static void drainTasks() throws InterruptedException {
        CountDownLatch reached = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so this latch counts down only
        // after every task queued before it. Tasks on other executors are not waited for.
        AsyncTask.SERIAL_EXECUTOR.execute(reached::countDown);
        waitUntil(() -> reached.getCount() == 0);
        // Runs the onPostExecute that the last task posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps the app's background tasks waiting until the returned latch is counted down, or 5 s. */
    public static CountDownLatch holdTasks() {
        CountDownLatch release = new CountDownLatch(1);
        // Occupies the serial executor, so tasks queued later wait. The 5 s cap keeps a test that
        // never releases from hanging.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared.
                Thread.currentThread().interrupt();
            }
        });
        return release;
    }

    /** Lets delayed main-thread work (Picasso's batches) run. */
    public static void idleFor(long millis) {
        // Runs main-thread work that falls due within millis on the paused clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the app through SplashActivity until it has stored its UserId. */
    protected static String register() throws InterruptedException {
        // The activity is built only for its registration side effect.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitUntil(() -> userId() != null);
        return userId();
    }

    /** Opens the image at position of a list as a category row does, once its tasks have finished. */
    protected static playerActivity openImage(List<String> ids, List<String> names, int position) throws InterruptedException {
        // position must lie within both lists. The whole ID list travels as SongUrl.
        Intent intent = new Intent(app(), playerActivity.class).putExtra("SongId", ids.get(position))
                .putExtra("SongName", names.get(position)).putExtra("SongPosition", position)
                .putStringArrayListExtra("SongUrl", new ArrayList<>(ids)).putStringArrayListExtra("Names", new ArrayList<>(names));
        playerActivity player = Robolectric.buildActivity(playerActivity.class, intent).setup().get();
        drainTasks();
        return player;
    }

    protected static String userId() {
        // This must be the same preferences file the splash writes the UserId to.
        return app().getSharedPreferences(SplashActivity.MY_PREFS_NAME, Context.MODE_PRIVATE).getString("UserId", null);
    }

    /** Presses Yes on the dialog shown last. */
    protected static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the dialog's click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Bitmap wallpaper() {
        // Null until a wallpaper has been set.
        return shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    /** The text that the share chooser, started last by the activity, offers. */
    protected static String sharedText(Activity activity) {
        Intent chooser = nextStarted(activity);
        // Fails unless the activity last started a share chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    protected static Intent nextStarted(Activity activity) {
        // Removes the intent it returns, and gives null if nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}
