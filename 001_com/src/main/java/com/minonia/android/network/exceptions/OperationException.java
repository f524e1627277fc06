package com.minonia.android.network.exceptions;

/**
 * A generic exception that may be thrown in different failure scenarios
 */
public class OperationException extends NetworkException {

    /**
     * Constructs a new exception
     *
     * @param message a descriptive error message for the exception
     * @param errorCode the error code for the exception
     */
    public OperationException(final String message, final int errorCode) {
        // The message goes into the public field because getMessage reads that field.
        this.message = message;
        this.errorCode = errorCode;
    }

    /**
     * Constructs a new exception
     */
    public OperationException() {
        // Leaves message null and errorCode zero until the caller assigns them.
        super();
    }
}
