package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Base of the message minder's checked exceptions: a message store or the message manager
 * failed, with a description, a cause, or both.
 */
public class MessageException extends Exception {

    public MessageException() {
    }

    public MessageException(String message) {
        super(message);
    }

    public MessageException(Throwable cause) {
        super(cause);
    }

    public MessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
