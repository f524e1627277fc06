/*
 * Immutable value object for what the edit-email screen shows: the text in the field and, for
 * ErrorState, the reason it was rejected. Equality and hashing follow the fields, so two states
 * with the same text and reason compare equal.
 */
package com.garnenex.registration.token.editemail.ui.model;

public class EmailState {

    public final String value;

    public EmailState(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof EmailState) {
            EmailState emailState = (EmailState) obj;
            // The value is dereferenced directly, so a state built with a null value makes equals
            // and hashCode throw NullPointerException.
            return value.equals(emailState.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    public static final class ErrorState extends EmailState {

        public enum ErrorReason {
            MISSING, INVALID
        }

        public final ErrorReason reason;

        public ErrorState(String value, ErrorReason reason) {
            super(value);
            this.reason = reason;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj instanceof ErrorState) {
                ErrorState errorState = (ErrorState) obj;
                // Text is compared through the parent, and the reason by identity, which is enough
                // for enum constants. From this side an ErrorState never equals a plain
                // EmailState.
                return super.equals(errorState) && (reason == errorState.reason);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int hash = super.hashCode();
            hash = 31 * hash + reason.hashCode();
            return hash;
        }
    }
}
