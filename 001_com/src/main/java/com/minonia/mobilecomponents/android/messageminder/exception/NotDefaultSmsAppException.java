package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Exception that is thrown when a message cannot be written because this app is not the
 * default SMS app.
 */
public class NotDefaultSmsAppException extends MessageException {

    public NotDefaultSmsAppException() {
        super("Not the default SMS app");
    }
}
