package com.garnenex.base.helper;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

/**
 * Lifecycle for a user-facing one-time overlay.
 *
 * It represents whether the user has been shown a one-time overlay for the feature.
 */
public class PtsOverlayState {
    /**
     * Backed by the "announcements" preference file, key "pts_overlay_displayed".
     */
    private PreferenceHelper preferences;

    public PtsOverlayState(Context context) {
        this(new PreferenceHelper(context, "announcements"));
    }

    public PtsOverlayState(PreferenceHelper preferences) {
        this.preferences = preferences;
    }

    public boolean isOverlayDisplayed() {
        return preferences.getBoolean("pts_overlay_displayed");
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    public void markOverlayDisplayed() {
        preferences.setBoolean("pts_overlay_displayed", true);
    }
}
