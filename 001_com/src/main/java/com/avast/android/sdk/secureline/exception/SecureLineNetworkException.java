package com.avast.android.sdk.secureline.exception;

/**
 * Thrown when a network error occurred
 */
public class SecureLineNetworkException extends SecureLineException {

    /**
     * Checked exception, so callers must catch or declare it like every SecureLineException.
     */
    public SecureLineNetworkException(String message) {
        super(message);
    }
}
