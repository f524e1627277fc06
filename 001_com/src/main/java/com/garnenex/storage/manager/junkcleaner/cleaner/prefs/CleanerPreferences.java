package com.garnenex.storage.manager.junkcleaner.cleaner.prefs;

/**
 * Handles preferences regarding to the Cleaner.
 */

public interface CleanerPreferences {
    void setShowPrecleanMessage(boolean show);
    /**
     * Reports whether the pre-clean message should still be shown.
     */
    boolean shouldShowPrecleanMessage();
}
