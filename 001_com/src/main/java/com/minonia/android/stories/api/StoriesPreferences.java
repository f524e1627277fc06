package com.minonia.android.stories.api;

/**
 * Each method addresses a preference by its string key. Booleans can only be written here, and
 * ints and strings can only be read.
 */
public interface StoriesPreferences {

  /**
   * Updates boolean value in Preferences.
   *
   * @param key name of the boolean preference.
   * @param value value of the boolean preference.
   */
  void putBoolean(String key, boolean value);

  /**
   * Gets integer value from Preferences.
   *
   * @param key name of the integer preference.
   * @param defaultValue default value if provided key cannot be found.
   * @return integer preference.
   */
  int getInt2(String key, int defaultValue);

  /**
   * Returns value from Preferences based on provided key.
   * @param key for preference.
   * @return value from Preferences.
   */
  String getValue(String key);
}
