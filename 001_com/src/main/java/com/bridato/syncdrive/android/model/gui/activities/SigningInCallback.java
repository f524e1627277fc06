package com.bridato.syncdrive.android.model.gui.activities;

/**
 * Marks a transfer or its callback as one that sign-in may pause and resume; it adds no methods.
 */
public interface SigningInCallback {
}
