/*
 * Stand-in for Google Cloud Messaging's client, which isn't served here. register() hands out a
 * registration id of this install, made once and kept in the app's preferences, as the GCM
 * service would; messages reach the app as the host's broadcasts to its GCM receiver.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final String PREFS = "gcm_stand_in";
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(senderIds[0], null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(senderIds[0], id).commit();
        }
        return id;
    }
}
