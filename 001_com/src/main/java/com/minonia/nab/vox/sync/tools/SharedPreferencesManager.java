/*
 * Wraps one named, private SharedPreferences file behind both the SharedPreferences and Editor
 * interfaces. Reads go straight to the preferences object. Every put, remove and clear goes to the
 * single editor made in the constructor and is written only when apply or commit is called on this
 * object.
 */
package com.minonia.nab.vox.sync.tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesManager implements SharedPreferences, SharedPreferences.Editor {

    public SharedPreferences preferences;
    public Editor editor;

    /**
     * With a null context both fields stay null, so any later call throws NullPointerException.
     */
    public SharedPreferencesManager(Context ctx, String name) {
	if (ctx != null) {
	    preferences = ctx.getSharedPreferences(name, Context.MODE_PRIVATE);
	    editor = preferences.edit();
	}
    }

    @Override
    public final Map<String, ?> getAll() {
	return preferences.getAll();
    }

    @Override
    public final String getString(String key, String defValue) {
	return preferences.getString(key, defValue);
    }

    @Override
    public final long getLong(String key, long defValue) {
	return preferences.getLong(key, defValue);
    }

    @Override
    public final int getInt(String key, int defValue) {
	return preferences.getInt(key, defValue);
    }

    @Override
    public final boolean getBoolean(String key, boolean defValue) {
	return preferences.getBoolean(key, defValue);
    }

    @Override
    public final float getFloat(String key, float defValue) {
	return preferences.getFloat(key, defValue);
    }

    /**
     * Registration is ignored, so listeners passed here are never notified.
     */
    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
	// nothing to do
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
	// nothing to do
    }

    @Override
    public final boolean contains(String key) {
	return preferences.contains(key);
    }

    /**
     * Returns a fresh editor, not the shared one, so changes made through it are written only by
     * that editor's own apply or commit.
     */
    @Override
    public final Editor edit() {
	return preferences.edit();
    }

    @Override
    public final void apply() {
	editor.apply();
    }

    @Override
    public final Editor clear() {
	return editor.clear();
    }

    /**
     * apply writes in the background and reports nothing, so true is returned whether or not the
     * write succeeds.
     */
    @Override
    public final boolean commit() {
	apply();
	return true;
    }

    /**
     * Returns the underlying editor rather than this object, so chained calls go straight to the
     * shared editor.
     */
    @Override
    public final Editor putBoolean(String key, boolean value) {
	return editor.putBoolean(key, value);
    }

    @Override
    public final Editor putFloat(String key, float value) {
	return editor.putFloat(key, value);
    }

    @Override
    public final Editor putInt(String key, int value) {
	return editor.putInt(key, value);
    }

    @Override
    public final Editor putLong(String key, long value) {
	return editor.putLong(key, value);
    }

    @Override
    public final Editor putString(String key, String value) {
	return editor.putString(key, value);
    }

    @Override
    public final Editor putStringSet(String key, Set<String> values) {
	return editor.putStringSet(key, values);
    }

    @Override
    public final Editor remove(String key) {
	return editor.remove(key);
    }

    @Override
    public final Set<String> getStringSet(String key, Set<String> defValues) {
	return preferences.getStringSet(key, defValues);
    }
}
