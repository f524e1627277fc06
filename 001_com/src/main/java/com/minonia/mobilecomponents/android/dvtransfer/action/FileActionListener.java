package com.minonia.mobilecomponents.android.dvtransfer.action;

/**
 * Callback for the outcome of a file action.
 */
public interface FileActionListener {
    /**
     * Implementations receive the outcome here; cancellation goes to onActionCancelled.
     */
    void onActionCompleted();

    void onActionCancelled();
}
