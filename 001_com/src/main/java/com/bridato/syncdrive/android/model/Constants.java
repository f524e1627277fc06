package com.bridato.syncdrive.android.model;

/**
 * Values shared by the model's classes, which implement this interface to name them directly.
 */
public interface Constants {

    /** How far the last sign-in answer lets the app go. */
    enum AuthResponseStage {
        ALL_PASS,
        OFFLINE_MODE_ONLY,
        ALL_BLOCKED
    }
}
