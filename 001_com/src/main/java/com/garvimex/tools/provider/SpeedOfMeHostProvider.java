package com.garvimex.tools.provider;

/**
 * The host the speed test measures against.
 */
public interface SpeedOfMeHostProvider {

    /**
     * @return the round trip of one small request to the host, in milliseconds
     */
    double measureLatency() throws Exception;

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
