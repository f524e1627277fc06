package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Exception that is thrown when there is not enough space.
 *
 */
public class NotEnoughSpaceException extends MessageException {

    /**
     * Both constructors exist so the exception can be thrown with or without a description.
     */
    public NotEnoughSpaceException() {}

    public NotEnoughSpaceException(String message) {
        super(message);
    }
}
