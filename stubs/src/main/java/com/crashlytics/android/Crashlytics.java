// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics), which no registry serves.
// The crash reporting service cannot be had here, so reports go to the device log instead.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static volatile String userIdentifier;

    public static void log(String message) {
        Log.i(TAG, withUser(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, withUser("Non-fatal exception"), throwable);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    private static String withUser(String message) {
        return userIdentifier == null ? message : "[" + userIdentifier + "] " + message;
    }
}
