package com.garvimex.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Thin helper over one SharedPreferences file. The no-argument form leaves sharedPreferences for
 * the caller to set; the Context form uses the app's default preferences, and the named form a
 * private file of that name.
 */
public class PreferenceHelper {
    public SharedPreferences sharedPreferences;

    public PreferenceHelper() {
    }

    public PreferenceHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public PreferenceHelper(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** @return the stored string, or null when the key is absent. */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean hasKey(String key) {
        return sharedPreferences.contains(key);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void removePreference(String key) {
        remove(key);
    }
}
