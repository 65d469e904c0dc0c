/*
 * Plain stand-in for Google Cloud Messaging (a push service is not rebuilt here): register gives
 * one registration id for this install, made on the first call and kept in private preferences.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final SharedPreferences prefs;

    private GoogleCloudMessaging(Context context) {
        prefs = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE);
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    /**
     * Ignores senderIds; GCM registers with them at its servers.
     */
    public synchronized String register(String... senderIds) throws IOException {
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }
}
