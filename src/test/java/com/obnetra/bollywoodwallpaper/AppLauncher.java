package com.obnetra.bollywoodwallpaper;

import android.content.Intent;

import com.obnetra.bollywoodwallpaper.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app (see the README): the web-service replacement on loopback, SplashActivity
 * launched under Robolectric, its 9 s splash run through, and MainActivity opened from the intent
 * it starts. Its name keeps it out of the default test run.
 */
public class AppLauncher extends AppTest {

    @Test
    public void launch() throws Exception {
        // Prints the port held in the http.proxyPort property.
        System.out.println("Web service replacement on 127.0.0.1:" + System.getProperty("http.proxyPort"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Registration runs in the background; this waits until the UserId is stored.
        waitUntil(() -> userId() != null);
        // Lets the splash's remaining tasks finish before the clock is advanced.
        drainTasks();
        System.out.println("SplashActivity registered this device: UserId " + userId());
        // Advances the main looper by the 9 s the splash waits.
        idleFor(9000);
        // Builds MainActivity from the intent the splash actually started.
        Intent next = nextStarted(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("After 9 s the splash finished (" + splash.isFinishing() + ") and started "
                + next.getComponent().getShortClassName() + ", now showing: " + main.getTitle());
    }
}
