package com.mivilin.rescuesdk.internal.app;

import android.app.Application;

/**
 * Provides a way to know about activity lifecycle events that has ramification over the
 * whole client app.
 */
public interface LifecycleReporter extends Application.ActivityLifecycleCallbacks {

    /**
     * Adds a listener for lifecycle change notifications.
     *
     * @param listener the new listener to be registered
     */
    void addListener(LifecycleListener listener);

    /**
     * Notifies the provided listener (only) about the current state.
     *
     * @param listener the listener to notify about the current state
     */
    void notifyListener(LifecycleListener listener);

    /**
     * Removes an existing listener for lifecycle change notifications.
     *
     * @param listener the listener to be removed
     */
    void removeListener(LifecycleListener listener);
}
