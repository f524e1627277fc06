/*
 * Keeps a single boolean preference recording whether a tip has been presented, with methods to
 * set it, clear it and read it.
 */
package com.garnenex.tips.schedule.prefs;

import com.garnenex.common.helper.PreferenceHelper;

public class TipPresentedFlag {
    private static String PRESENTED_PREF_KEY = "pref_tip_presented";

    private PreferenceHelper preferences;

    public TipPresentedFlag(PreferenceHelper preferences) {
        this.preferences = preferences;
    }

    public void markPresented() {
        preferences.setBoolean(PRESENTED_PREF_KEY, true);
    }

    public void clearPresented() {
        preferences.setBoolean(PRESENTED_PREF_KEY, false);
    }

    public boolean isPresented() {
        return preferences.getBoolean(PRESENTED_PREF_KEY);
    }
}
