/*
 * Sends each screen view and event to a fixed set of ScreenTracker delegates, in the order they
 * were passed to the constructor.
 */
package com.garnenex.base.analytics;

import android.support.annotation.NonNull;

public class CompositeTracker implements ScreenTracker {
    public CompositeTracker(@NonNull ScreenTracker... trackers) {
        // Keeps the varargs array itself; with no trackers passed, both methods do nothing.
        delegates = trackers;
    }

    @Override
    public void trackScreen(String viewName) {
        // If one delegate throws, the delegates after it are not called for that screen.
        for (ScreenTracker delegate : delegates) {
            delegate.trackScreen(viewName);
        }
    }

    @Override
    public void trackEvent(String eventName) {
        for (ScreenTracker delegate : delegates) {
            delegate.trackEvent(eventName);
        }
    }

    private ScreenTracker[] delegates;
}
