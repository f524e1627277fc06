package com.minonia.mobilecomponents.android.messageminder.exception;

/**
 * Exception that is thrown when network use is not allowed
 *
 */

public class NetworkNotAllowedException extends MessageException{
    /**
     * Carries only a message; this class offers no constructor that chains a cause.
     */
    public NetworkNotAllowedException(String message){
        super(message);
    }
}
