package com.garvimex.tools.provider;

import android.os.AsyncTask;

/**
 * The host the speed test measures against.
 */
public interface SpeedOfMeHostProvider {

    /**
     * @return the round trip of one small request to the host, in milliseconds
     */
    double measureLatency() throws Exception;

    /**
     * Cancels the requests in flight, so a cancelled test does not wait for its last ping.
     */
    AsyncTask cancelAll();

    /**
     * Shadows java.lang.Exception inside this interface, so measureLatency throws this nested type.
     */
    class Exception extends java.lang.Exception {
        public Exception(String message) {
            super(message);
        }

        public Exception(Throwable cause) {
            super(cause);
        }
    }
}
