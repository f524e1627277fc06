package com.bridato.syncdrive.android.model.datalayer.store.preferences;

import android.content.SharedPreferences;

/**
 * The model's cloud preference store. Callers name values in either order (key then value, or
 * value then key); both forms read and write the same entry.
 */
public interface PreferencesEndPoint {

    SharedPreferences getPreferences();

    /** The preference file itself. */
    SharedPreferences a();

    boolean getBoolean(String key);

    boolean getBoolean2(String key);

    int getInt(String key, int defaultValue);

    int getInt2(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    long getLong(long defaultValue, String key);

    long getLong2(long defaultValue, String key);

    String getString(String key, String defaultValue);

    /** getString under its other name. */
    String b(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putInt(int value, String key);

    void putInt(String key, int value);

    void putLong(long value, String key);

    void putLong(String key, long value);

    void putString(String key, String value);

    void remove(String key);
}
