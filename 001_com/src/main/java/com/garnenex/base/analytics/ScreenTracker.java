package com.garnenex.base.analytics;

/**
 * Records which screen the user sees.
 */
public interface ScreenTracker {
    void trackScreen(String screenName);
}
