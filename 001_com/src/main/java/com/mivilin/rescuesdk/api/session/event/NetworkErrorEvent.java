package com.mivilin.rescuesdk.api.session.event;

import com.mivilin.rescuesdk.api.session.Session;

/**
 * An event reporting the cause for the connection failure with an Exception and a message.
 */
public final class NetworkErrorEvent extends ConnectionErrorEvent {

    private final Exception cause;

    /**
     * Constructor
     *
     * @param session the session this event is related to
     * @param cause   the Exception that caused the failure
     */
    public NetworkErrorEvent(
        final Session session,
        final Exception cause
    ) {
        super(session);
        // Not checked for null, though getMessage dereferences it.
        this.cause = cause;
    }

    /**
     * describes the cause of this event - in this case, the previously happened
     * error which is an exception
     *
     * @return the cause as an exception
     */
    public Exception getCause() {
        return cause;
    }

    /**
     * Returns the error as a message combined with the error type
     */
    public String getMessage() {
        // cause must be non-null or this throws NullPointerException. An IOException with message
        // "timeout" gives "Error: IOException timeout"; with a null message, "Error: IOException".
        String className = cause.getClass().getSimpleName();
        String message = cause.getMessage();
        if (message != null) {
            return "Error: " + className + " " + message;
        } else {
            return "Error: " + className;
        }
    }
}
