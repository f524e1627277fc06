/*
 * Declares how a phone number is pushed to the server, with a checked exception family so callers
 * can catch either the base type or the specific failure.
 */
package com.garnenex.base;

public interface ServerSettingsProvider {

    /**
     * Shadows java.lang.Exception inside this interface, so the subclass below extends this nested
     * type, and catching ServerSettingsProvider.Exception also catches
     * UpdatePhoneNumberFailedException.
     */
    public static class Exception extends java.lang.Exception {
        public Exception() {
            super();
        }

        public Exception(Throwable t) { super(t); }
    }

    public static class UpdatePhoneNumberFailedException extends Exception {
        public UpdatePhoneNumberFailedException(Throwable t) { super(t); }
        public UpdatePhoneNumberFailedException() {
            super();
        }
    }
    void updatePhoneNumber(String number) throws UpdatePhoneNumberFailedException;
}
