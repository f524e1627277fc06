package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Exception that is thrown when authentication is not ready yet.
 *
 */
public class AuthNotReadyException extends MessageException {

    /**
     * Keeps the underlying failure as the cause, so callers can see why authentication was not
     * ready.
     */
    public AuthNotReadyException(Throwable throwable) {
        super(throwable);
    }
}
