package com.minonia.android.analytics.api;

/**
 * Tracks inbox count listeners and per-session work state.
 */
public interface AnalyticsInboxManager {

    /**
     * Registers an inbox count listener.
     *
     * @param inboxCountListener - listener to register.
     */
    void addInboxCountListener(AnalyticsInboxCountListener inboxCountListener);

    /**
     * Returns true if work is in progress for the given session id.
     *
     * @param sessionId - session id to check.
     */
    boolean isInProgress(String sessionId);
}
