package com.bridato.syncdrive.android.model.util;

/**
 * Thrown when a file cannot be written to the current storage, so that the caller can fall back to
 * the other storage and try again.
 */
public class FallbackException extends Exception {

    public FallbackException(Throwable cause) {
        super(cause);
    }
}
