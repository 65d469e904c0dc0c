/*
 * Launches SplashActivity under Robolectric. A first launch must store a UserId, show the served
 * picture in place of the launcher icon, and start MainActivity after 9 s. A later launch must
 * keep the stored UserId. The first test also inflates every layout resource to check that each
 * one builds.
 */
package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.obnetra.bollywoodwallpaper.activity.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {

    /** Whether the splash view shows the served picture (36 x 64) in place of the launcher icon. */
    private static boolean showsPicture(SplashActivity splash) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable()).getBitmap();
        // The size tells the served picture apart; the launcher icon it replaces does not match 36
        // x 64.
        return shown.getWidth() == 36 && shown.getHeight() == 64;
    }

    @Test
    public void firstLaunchRegistersShowsThePictureAndOpensTheMainScreen() throws Exception {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        waitUntil(() -> userId() != null && showsPicture(splash));

        // Moves the main looper's clock on by 9 s, so that the delayed start of MainActivity runs.
        idleFor(9000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // R.layout holds one int field per layout, so reflection reaches every layout id.
        for (Field layout : R.layout.class.getFields()) {
            assertNotNull(LayoutInflater.from(splash).inflate(layout.getInt(null), null));
        }
    }

    @Test
    public void laterLaunchDoesNotRegisterAgain() throws Exception {
        // Registers first so that a UserId exists, then overwrites it with "kept": a second
        // registration would show up as a different value.
        register();
        app().getSharedPreferences(SplashActivity.MY_PREFS_NAME, 0).edit().putString("UserId", "kept").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> showsPicture(splash));
        assertEquals("kept", userId());
    }
}
