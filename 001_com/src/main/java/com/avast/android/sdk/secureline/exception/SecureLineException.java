package com.avast.android.sdk.secureline.exception;

/**
 * Base class for the exceptions of the SDK.
 */
public abstract class SecureLineException extends Exception {

    /**
     * Subclasses pass only a message up; the base stores nothing else.
     */
    public SecureLineException(String message) {
        super(message);
    }

    public enum Type {
        NETWORK,
        API_CALL
    }

}
