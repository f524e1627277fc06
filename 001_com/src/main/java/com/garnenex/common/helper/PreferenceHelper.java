/*
 * Wraps one SharedPreferences store with typed getters and setters that fall back to fixed
 * defaults, plus parsers that read numbers saved as strings. The store is chosen once in the
 * constructor, either the default preferences or a named file, and every other method reads or
 * edits that same store. Writes go through apply, while clearAllPreferences uses commit.
 */
package com.garnenex.common.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.garnenex.common.util.StringUtils;

import java.util.HashSet;
import java.util.Set;

public class PreferenceHelper {

  public static final boolean DEFAULT_BOOLEAN = false;
  public static final int DEFAULT_INTEGER = 0;
  public static final long DEFAULT_LONG = -1L;
  public static final String DEFAULT_STRING = "";

  /**
   * Stays null when a constructor receives an empty file name, so the helper has no store to read
   * or write in that case.
   */
  public SharedPreferences preferences;

  public PreferenceHelper(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  public PreferenceHelper(Context context, @NonNull String fileName) {
    if (StringUtils.notEmpty(fileName)){
      preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
  }

  public PreferenceHelper(Context context, @NonNull String fileName, int mode) {
    if (StringUtils.notEmpty(fileName)){
      preferences = context.getSharedPreferences(fileName, mode);
    }
  }

  @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
  public void clearAllPreferences() {
    SharedPreferences.Editor editor = preferences.edit();
    editor.clear();
    // commit writes synchronously and finishes before returning, unlike the apply used by the
    // setters, which persists in the background.
    editor.commit();
  }

  public boolean getBoolean(String key) {
    return getBoolean(key, DEFAULT_BOOLEAN);
  }

  public Integer getInt(String key) {
    return getInt(key, DEFAULT_INTEGER);
  }

  public long getLong(String key) {
    return getLong(key, DEFAULT_LONG);
  }

  public String getString(String key) {
    return getString(key, DEFAULT_STRING);
  }

  public boolean getBoolean(String key, boolean defaultValue) {
    return preferences.getBoolean(key, defaultValue);
  }

  public Integer getInt(String key, int defaultValue) {
    return preferences.getInt(key, defaultValue);
  }

  public long getLong(String key, long defaultValue) {
    return preferences.getLong(key, defaultValue);
  }

  public String getString(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }

  public Set<String> getStringSet(String key, Set<String> defaultValue) {
    // A null default with no stored key gives null, which is passed through rather than copied.
    Set<String> preferenceValue = preferences.getStringSet(key, defaultValue);

    if (preferenceValue == null) {
      return null;
    }

    // Return a copy, the set from SharedPreferences must not be modified
    return new HashSet<>(preferenceValue);
  }

  public boolean hasKey(String key) {
    return preferences.contains(key);
  }

  public double parseDouble(String key, double defaultValue) {
    try {
      // A missing key reads as the empty default string, which fails to parse and yields
      // defaultValue; a stored 3.5 parses here, but makes parseInt and parseLong fall back to
      // their defaults.
      return Double.parseDouble(getString(key));
    } catch (NumberFormatException ex) {
      return defaultValue;
    }
  }

  public int parseInt(String key, int defaultValue) {
    try {
      return Integer.parseInt(getString(key));
    } catch (NumberFormatException ex) {
      return defaultValue;
    }
  }

  public long parseLong(String key, long defaultValue) {
    try {
      return Long.parseLong(getString(key));
    } catch (NumberFormatException ex) {
      return defaultValue;
    }
  }

  public void removePreference(String key) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(key);
    editor.apply();
  }

  public void setBoolean(String key, boolean value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(key, value);
    // apply updates the in-memory values at once and persists them asynchronously, so a read right
    // after sees the new value.
    editor.apply();
  }

  public void setInt(String key, Integer value) {
    SharedPreferences.Editor editor = preferences.edit();
    // value is unboxed, so passing null throws NullPointerException.
    editor.putInt(key, value);
    editor.apply();
  }

  public void setLong(String key, long value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong(key, value);
    editor.apply();
  }

  public void setString(String key, String value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, value);
    editor.apply();
  }

  public void setStringSet(String key, Set<String> value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putStringSet(key, value);
    editor.apply();
  }
}
