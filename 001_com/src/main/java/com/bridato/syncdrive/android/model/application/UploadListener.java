package com.bridato.syncdrive.android.model.application;

/**
 * Callback pair reporting new enabled states for automatic and manual uploads.
 */
public interface UploadListener {
    void onAutoUploadChanged(boolean enabled);

    void onManualUploadChanged(boolean enabled);
}
