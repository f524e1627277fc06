/*
 * Reports errors to Firebase Crashlytics. recordError adds the description as a log line and
 * records the cause unwrapped, where the base class would wrap it. initialize turns collection on
 * and tags reports with install and branding values read from preferences.
 */
package com.garvimex.android.util.bugtracker;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garvimex.util.PreferenceHelper;

public class CrashlyticsBugTracker extends BugTracker {
    @Override
    public final void recordError(String description, Throwable exception) {
        FirebaseCrashlytics.getInstance().log(description);
        recordException(exception);
    }

    @Override
    public final void recordException(Throwable exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

    @Override
    public final void initialize(Context context) {
        PreferenceHelper helper = new PreferenceHelper(context);
        String appInstallKey = helper.getString("APP_INSTALL_ID");
        String brandingKey = helper.getString("APP_BRANDING_KEY");

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCrashlyticsCollectionEnabled(true);

        // Each tag is set only when its stored string is non-null and non-empty, so a missing
        // preference leaves that key off the reports.
        if(appInstallKey != null && !appInstallKey.isEmpty()) {
            crashlytics.setCustomKey("APP_INSTALL_ID", appInstallKey);
        }

        if(brandingKey != null && !brandingKey.isEmpty()) {
            crashlytics.setCustomKey("APP_BRANDING_KEY", brandingKey);
        }
    }
}
