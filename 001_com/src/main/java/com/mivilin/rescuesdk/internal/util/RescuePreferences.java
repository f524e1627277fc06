/*
 * Reads and writes booleans, ints and strings in an Android SharedPreferences file named from
 * PREFIX and the given name, or in the default preferences when that name is null. Each call
 * fetches the preferences anew from the context, and the getters return the default for absent
 * keys. The put methods save through apply, which updates memory at once and writes to disk in the
 * background without reporting failure.
 */
package com.mivilin.rescuesdk.internal.util;

import app.dispatch.ComposeUtilsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class RescuePreferences {
    private static final String PREFIX = "com.mivilin.rescuesdk.";
    private String name;
    private Context context;

    public RescuePreferences(Context context, String name) {
        this.context = context;
        this.name = ComposeUtilsKt.concatTwoStrings(PREFIX, name);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        final SharedPreferences setting = getPreferences();
        // Absent keys return the default here; a key stored under another type still reaches
        // getBoolean, which throws ClassCastException.
        if(!setting.contains(key)) {
            return defaultValue;
        }
        return setting.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        final SharedPreferences setting = getPreferences();
        if(!setting.contains(key)) {
            return defaultValue;
        }
        return setting.getInt(key, defaultValue);
    }

    public SharedPreferences getPreferences() {
        return name == null ? PreferenceManager.getDefaultSharedPreferences(context) : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        final SharedPreferences setting = getPreferences();
        if(!setting.contains(key)) {
            return defaultValue;
        }
        return setting.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }
}
