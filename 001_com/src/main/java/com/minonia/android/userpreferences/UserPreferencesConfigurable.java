package com.minonia.android.userpreferences;

/**
 * Supplies one integer preference value; the empty implementation returns -1.
 */
public interface UserPreferencesConfigurable {
    int getPreferenceValue();
}
