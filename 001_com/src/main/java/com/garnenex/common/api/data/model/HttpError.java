package com.garnenex.common.api.data.model;

/**
 * A description of an error that occurred when a request failed or no response could be retrieved from a server.
 */
public abstract class HttpError
{
    /**
     * Gets details about the error e.g. a stack trace.
     *
     * @return Localized string describing the error in detail.
     */
    public abstract String getDetails ();

    /**
     * Gets a friendly, human-readable message describing the error.
     *
     * @return Localized error message.
     */
    public abstract String getMessage ();

    @Override
    public String toString ()
    {
        return getMessage() + "\n" + getDetails();
    }

    // Constants
    public static final HttpError None = new EmptyHttpError();

    public static class EmptyHttpError extends HttpError
    {
        private EmptyHttpError () {}

        @Override
        public final String getDetails ()
        {
            return null;
        }

        @Override
        public final String getMessage ()
        {
            return null;
        }
    }
}
