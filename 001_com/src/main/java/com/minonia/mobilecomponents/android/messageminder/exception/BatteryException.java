package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Exception that is thrown when the battery level does not allow messages to be backed up.
 */
public class BatteryException extends MessageException {

    public BatteryException(String message) {
        super(message);
    }
}
