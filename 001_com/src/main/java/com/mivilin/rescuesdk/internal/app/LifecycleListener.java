package com.mivilin.rescuesdk.internal.app;

/**
 * Receives foreground and background transitions, and a single call from notifyListener for the
 * current state.
 */
public interface LifecycleListener {

    /**
     * Called when the app is in the foreground.
     */
    void onForeground();

    /**
     * Called when the app is in the background.
     */
    void onBackground();
}
