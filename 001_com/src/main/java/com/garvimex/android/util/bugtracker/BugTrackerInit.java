package com.garvimex.android.util.bugtracker;

/**
 * Set by the application before the first BugTracker.getInstance(); it starts the crash service.
 */
public interface BugTrackerInit {
    void initialize();
}
