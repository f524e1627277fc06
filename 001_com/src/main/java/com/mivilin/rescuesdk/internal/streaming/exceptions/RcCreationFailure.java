package com.mivilin.rescuesdk.internal.streaming.exceptions;

/**
 * Remote view or remote control could not be set up; the console is told that its request
 * failed.
 */
public class RcCreationFailure extends Exception {

    public RcCreationFailure(String message) {
        super(message);
    }

    public RcCreationFailure(String message, Throwable cause) {
        super(message, cause);
    }
}
