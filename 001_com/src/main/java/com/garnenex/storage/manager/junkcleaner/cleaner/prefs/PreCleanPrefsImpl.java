/*
 * Stores one boolean flag under a fixed key through the preference helper. The read passes true as
 * its default, so the pre-clean message shows until it is turned off.
 */
package com.garnenex.storage.manager.junkcleaner.cleaner.prefs;

import com.garnenex.common.helper.PreferenceHelper;

public class PreCleanPrefsImpl implements CleanerPreferences {
    private PreferenceHelper preferences;

    public PreCleanPrefsImpl(PreferenceHelper preferences) {
        this.preferences = preferences;
    }

    @Override
    public void setShowPrecleanMessage(boolean show) {
        preferences.setBoolean("should_show_unused_apps_preclean_message",show);
    }

    @Override
    public boolean shouldShowPrecleanMessage() {
        return preferences.getBoolean("should_show_unused_apps_preclean_message", true);
    }
}
