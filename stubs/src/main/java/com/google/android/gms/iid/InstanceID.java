// Stand-in for com.google.android.gms.iid.InstanceID (Google Play services instance ID), which no
// registry serves as a plain jar. It keeps the app's instance id on the device; tokens come from
// Google's servers, which cannot be reached here, so asking for one fails as the real client does
// when the service is not available.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static final String PREFS = "com.google.android.gms.iid.stand_in";
    private static final String KEY_ID = "id";

    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /** The app instance's id, made on first use and kept until deleted. */
    public String getId() {
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        getId();
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    public void deleteInstanceID() throws IOException {
        preferences.edit().remove(KEY_ID).apply();
    }
}
