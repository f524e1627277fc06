/*
 * MessageException subtype that only wraps a given cause.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

public class AuthNotReadyException extends MessageException {
    public AuthNotReadyException(Throwable throwable) {
        super(throwable);
    }
}
