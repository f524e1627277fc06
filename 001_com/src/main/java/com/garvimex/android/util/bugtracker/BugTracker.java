/*
 * Keeps one process-wide error reporter that is built lazily on first use, after an initializer
 * has been stored in the static field. recordError wraps the message and its cause into a single
 * exception and passes that to recordException.
 */
package com.garvimex.android.util.bugtracker;

import android.content.Context;

public abstract class BugTracker {
    public static CrashlyticsBugTracker instance;
    public static BugTrackerInit initializer;

    public static BugTracker getInstance() {
        if(initializer == null) {
            throw new RuntimeException("BugTracker getInstance() called without initialization");
        }

        // Only the first call runs initializer.initialize() and builds the reporter; later calls
        // return that same object.
        if(instance == null) {
            initializer.initialize();
            instance = new CrashlyticsBugTracker();
        }
        return instance;
    }
    public abstract void initialize(Context context);
    public abstract void recordException(Throwable exception);

    public void recordError(String message, Throwable exception) {
        recordException(new Exception(message, exception));
    }
}
