/*
 * Turns each incoming push intent into a status-bar notification that opens MainActivity with the
 * pushed text. onHandleIntent runs on the IntentService worker thread, reads the "message" extra,
 * passes the whole extras Bundle to sendNotification, and then releases the wake lock held for
 * this intent by GcmBroadcastReceiver. sendNotification builds and posts the notification twice
 * under the same notifyID, so the second post replaces the first.
 */
package com.obnetra.bollywoodwallpaper;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.obnetra.bollywoodwallpaper.activity.MainActivity;

public class GcmMessageHandler extends IntentService {

    /**
     * Fixed ID used by both posts, so each new push replaces the notification already shown
     * instead of stacking beside it.
     */
    public static final int notifyID = 9001;
    /**
     * Holds the text of the most recent intent only; each call overwrites it.
     */
    String mes;
    private Handler handler;

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();

    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // A push with no extras or no "message" posts nothing, but still releases the wake lock.
        Bundle extras = intent.getExtras();
        Log.d("test", extras + "");
        mes = extras == null ? null : extras.getString("message");
        Log.d("kk",mes+"");
        if (mes != null) {
            sendNotification(extras);
        }
        // Comes after sendNotification so the device stays awake until the notification has been
        // posted.
        GcmBroadcastReceiver.completeWakefulIntent(intent);


    }


    private void sendNotification(Bundle msg) {

        // onHandleIntent calls this only when "message" is present.
        String message = msg.getString("message");

        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("msg", message);
        // FLAG_ONE_SHOT makes this PendingIntent usable a single time, so the first tap opens
        // MainActivity with the "msg" text.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(this)
                .setContentTitle("Bollywood HD wallpaper of Mind Powered by Northwind  ")
                .setContentText(message + "")
                .setSmallIcon(R.drawable.ic_launcher);


        mNotifyBuilder.setContentIntent(resultPendingIntent);
        // Set Sound and Light
        int defaults = 0;
        // Only the lights and sound bits are OR-ed into the mask, so the notification does not
        // vibrate by default.
        defaults = defaults | Notification.DEFAULT_LIGHTS;
        defaults = defaults | Notification.DEFAULT_SOUND;
        mNotifyBuilder.setDefaults(defaults);
        // Set the content for Notification
        mNotifyBuilder.setContentText(message + "");
        // Set autocancel
        mNotifyBuilder.setAutoCancel(true);
        // Post a notification
        mNotificationManager.notify(notifyID, mNotifyBuilder.build());











        // This overwrites the String "msg" extra set earlier with the whole Bundle.
        resultIntent.putExtra("msg", msg);

        // A second manager and builder repeat the same title, text, icon, defaults and
        // auto-cancel, and both builders use the PendingIntent created before the Bundle extra was
        // added.
        NotificationManager mNotificationManager1 =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyBuilder = new NotificationCompat.Builder(this)
                .setContentTitle("Bollywood HD wallpaper of Mind Powered by Northwind  ")
                .setContentText(message + "")
                .setSmallIcon(R.drawable.ic_launcher);


        mNotifyBuilder.setContentIntent(resultPendingIntent);
        // Set Sound and Light
         defaults = 0;
        defaults = defaults | Notification.DEFAULT_LIGHTS;
        defaults = defaults | Notification.DEFAULT_SOUND;
        mNotifyBuilder.setDefaults(defaults);
        // Set the content for Notification
        mNotifyBuilder.setContentText(message + "");
        // Set autocancel
        mNotifyBuilder.setAutoCancel(true);
        // Post a notification
        mNotificationManager1.notify(notifyID, mNotifyBuilder.build());
    }

}
