/*
 * Single no-argument callback, so implementers fetch any changed value themselves.
 */
package com.bridato.syncdrive.android.model.application;

public interface LcidChangeListener {
    void onLcidChanged();
}
