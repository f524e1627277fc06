/*
 * Decides whether registration is still required from three sources: a feature toggle, the stored
 * email and a password-enabled flag in default shared preferences. It also records that flag.
 * create wires the default sources, using the application context for the feature repository and
 * metadata.
 */
package com.garnenex.registration.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.device.FeatureToggles;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.common.util.StringUtils;

public class RegistrationPreferences {
    private SharedPreferences preferences;
    private FeatureToggles featureToggles;
    private CoreMetadata coreMetadata;

    public RegistrationPreferences(
            SharedPreferences preferences, FeatureToggles featureToggles, CoreMetadata coreMetadata) {
        this.preferences = preferences;
        this.featureToggles = featureToggles;
        this.coreMetadata = coreMetadata;
    }

    public static RegistrationPreferences create(Context context) {
        Context appContext = context.getApplicationContext();
        return new RegistrationPreferences(
                PreferenceManager.getDefaultSharedPreferences(context),
                CoreDatabaseHelper.getInstance(appContext).getClientFeatureRepository(),
                CoreMetadata.getInstance(appContext));
    }

    public boolean isRegistrationRequired() {
        // All three must hold: the "registration.token" toggle is on, an email is stored, and the
        // password is not yet enabled. For example, once setPasswordEnabled(true) succeeds, this
        // returns false.
        return (featureToggles.isEnabled("registration.token")
                && StringUtils.notEmpty(coreMetadata.getEmail())
                && !preferences.getBoolean("pref_password_enabled", false));
    }

    public boolean setPasswordEnabled(boolean enabled) {
        // commit writes synchronously and returns whether the write was persisted, so a false
        // result means the flag may not have been saved.
        return preferences.edit().putBoolean(
                "pref_password_enabled", enabled).commit();
    }
}
