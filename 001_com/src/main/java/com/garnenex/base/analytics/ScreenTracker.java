package com.garnenex.base.analytics;

/**
 * Records which screen the user sees, and the steps the user takes.
 */
public interface ScreenTracker {
    void trackScreen(String screenName);

    void trackEvent(String eventName);
}
