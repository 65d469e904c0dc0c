/*
 * Follows a push message from broadcast to notification. A RECEIVE broadcast with the package's
 * category must start GcmMessageHandler, and running that service's onHandleIntent must post a
 * notification that carries the message text and opens MainActivity when tapped. A second
 * broadcast with no message extra checks that the wake lock is released in that case too.
 */
package com.obnetra.bollywoodwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obnetra.bollywoodwallpaper.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;

public class GcmMessageHandlerTest extends AppTest {

    @Test
    public void pushPostsANotificationThatOpensTheMainScreen() {
        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory("com.obnetra.bollywoodwallpaper").putExtra("message", "New wallpapers"));
        // Idling the main looper delivers the broadcast before the started service is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), started.getComponent().getClassName());

        GcmMessageHandler handler = Robolectric.buildService(GcmMessageHandler.class, started).create().get();
        // onHandleIntent is called directly on the test thread, so the notification exists as soon
        // as it returns.
        handler.onHandleIntent(started);

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(GcmMessageHandler.notifyID);
        assertEquals("New wallpapers", shadowOf(posted).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The receiver took a wake lock to start the service; it must no longer be held once the
        // handler is done.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.obnetra.bollywoodwallpaper"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        started = shadowOf(app()).getNextStartedService();
        Robolectric.buildService(GcmMessageHandler.class, started).create().get().onHandleIntent(started);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
