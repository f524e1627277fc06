package com.mivilin.rescuesdk.internal.app;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tracks whether the app is in the foreground by counting the started activities.
 */
public class LifecycleReporterImpl implements LifecycleReporter {
    /**
     * Iterated during updateState, so callbacks must not add or remove listeners or ArrayList
     * iteration throws ConcurrentModificationException.
     */
    private List<LifecycleListener> listeners = new ArrayList<>();
    /**
     * Starts false, so before any activity starts every notified listener hears onBackground.
     */
    private boolean foreground;
    /**
     * Counts activities started but not yet stopped.
     */
    private AtomicInteger startedCount = new AtomicInteger();

    /**
     * Switches to foreground only when the count is exactly 1 and to background only at 0;
     * listeners are told only when the state flips. Example: A starts (1, foreground), B starts
     * (2), A stops (1), B stops (0, background).
     */
    private void updateState() {
        boolean newState = foreground;
        if (foreground) {
            if (startedCount.get() == 0) {
                newState = false;
            }
        } else {
            // During an activity switch the next activity starts before the previous one stops, so
            // the count stays at or above 1 and no spurious background is reported.
            if (startedCount.get() == 1) {
                newState = true;
            }
        }
        if (newState != foreground) {
            foreground = newState;
            for (LifecycleListener lifecycleListener : listeners) {
                notifyListener(lifecycleListener);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount.incrementAndGet();
        updateState();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount.decrementAndGet();
        updateState();
    }

    /**
     * Adds a listener to the list of subscribers to be informed about changes.
     *
     * @param listener the new listener to be registered
     */
    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    /**
     * Notifies a single listener object about the current state.
     *
     * @param listener the listener to notify about the current state
     */
    @Override
    public void notifyListener(LifecycleListener listener) {
        // Synchronous, and the listener need not be registered.
        if (foreground) {
            listener.onForeground();
        } else {
            listener.onBackground();
        }
    }

    /**
     * Removes a listener from the list of subscribers to be informed about lifecycle changes.
     *
     * @param listener the listener to be removed
     */
    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }
}
