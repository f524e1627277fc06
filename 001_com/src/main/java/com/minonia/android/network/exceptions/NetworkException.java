package com.minonia.android.network.exceptions;

/**
 * A base network exception
 */
public abstract class NetworkException extends Exception {
    /**
     * A throwable object's error code
     */
    public int errorCode;
    /**
     * A throwable object's error message
     */
    public String message;

    /**
     * @see Exception#getMessage()
     */
    @Override
    public final String getMessage() {
        // Returns the public message field, not the message passed to Exception's constructor, so
        // it stays null until that field is set.
        return this.message;
    }

}
