package com.minonia.android.features.restore;

public interface MessagingComponentHelper {
    /**
     * Returns the helper to its starting state; it takes no arguments.
     */
    void reset();

    /**
     * The messages restore has ended, whether it finished, failed or was cancelled.
     */
    void onMessagesRestoreFinished();
}
