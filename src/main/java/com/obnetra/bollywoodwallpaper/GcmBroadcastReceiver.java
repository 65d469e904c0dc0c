package com.obnetra.bollywoodwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives a cloud message and hands it to GcmMessageHandler, keeping the device awake until the
 * handler calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Aims the same intent, with its extras, at GcmMessageHandler in this package.
        ComponentName handler = new ComponentName(context.getPackageName(), GcmMessageHandler.class.getName());
        startWakefulService(context, intent.setComponent(handler));
        // Reports the broadcast as handled.
        setResultCode(Activity.RESULT_OK);
    }
}
