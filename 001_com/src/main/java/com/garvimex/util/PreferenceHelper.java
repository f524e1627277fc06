/*
 * Every read and write goes through the single sharedPreferences field; each write opens a fresh
 * editor and applies it, and the alias methods only delegate to these.
 */
package com.garvimex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wraps one SharedPreferences store: the app's default store, a named store, or one assigned to
 * sharedPreferences after the no-argument constructor.
 */
public class PreferenceHelper {

    /**
     * Stays null after the no-argument constructor until a caller assigns it, so any method called
     * before then throws NullPointerException.
     */
    public SharedPreferences sharedPreferences;

    public PreferenceHelper() {
    }

    public PreferenceHelper(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public PreferenceHelper(Context context, String fileName) {
        // MODE_PRIVATE limits the named file to the calling app.
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /** Null when the key is absent. */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public String getPreferenceString(String key) {
        return getString(key);
    }

    public boolean hasKey(String key) {
        return sharedPreferences.contains(key);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory store at once and writes to disk in the background without
        // reporting failure.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putPreference(String key, String value) {
        putString(key, value);
    }

    public void putPreference(String key, boolean value) {
        putBoolean(key, value);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void removePreference(String key) {
        remove(key);
    }

    /**
     * Removes only the given key, not the whole store.
     */
    public void deletePreferences(String key) {
        remove(key);
    }
}
