/*
 * Reads and writes one private SharedPreferences file whose name comes from a string resource.
 * Every accessor looks the file up again through the context. The interface's alternate names and
 * argument orders all delegate to the same few methods, so both forms touch the same entry, and
 * writes are committed with apply.
 */
package com.bridato.syncdrive.android.model.datalayer.store.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.R_2;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesEndPointImpl implements PreferencesEndPoint {

    public final Context context;

    @Inject
    public PreferencesEndPointImpl(Context context) {
        this.context = context;
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean2(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public int getInt2(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public long getLong2(long defaultValue, String key) {
        return getPreferences().getLong(key, defaultValue);
    }

    /**
     * Fetched on every call rather than cached, and the name comes from the resource, so the same
     * file is used for as long as that string stays the same. MODE_PRIVATE limits the file to this
     * app.
     */
    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(context.getString(R_2.string.cloud_preference_name),
                Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {

        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after sees the new value, but nothing reports a failed write.
        final SharedPreferences.Editor prefsEdit = getPreferences().edit();
        prefsEdit.putBoolean(key, value);
        prefsEdit.apply();

    }

    public void putInt(int value, String key) {
        final SharedPreferences.Editor prefsEdit = getPreferences().edit();
        prefsEdit.putInt(key, value);
        prefsEdit.apply();
    }

    public void putLong(long value, String key) {
        final SharedPreferences.Editor prefsEdit = getPreferences().edit();
        prefsEdit.putLong(key, value);
        prefsEdit.apply();

    }

    public void putString(String key, String value) {
        final SharedPreferences.Editor prefsEdit = getPreferences().edit();
        prefsEdit.putString(key, value);
        prefsEdit.apply();

    }

    @Override
    public SharedPreferences a() {
        return getPreferences();
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean2(key);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return getLong2(defaultValue, key);
    }

    @Override
    public long getLong(long defaultValue, String key) {
        return getLong2(defaultValue, key);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    @Override
    public String b(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        // The key-first form forwards to the value-first overload, which holds the edit; the two
        // overloads are told apart only by argument types.
        putInt(value, key);
    }

    @Override
    public void putLong(String key, long value) {
        putLong(value, key);
    }

    @Override
    public void remove(String key) {
        // Removes one key; a key that is not present leaves the file unchanged.
        getPreferences().edit().remove(key).apply();
    }
}
