/*
 * Streaming quality levels from MONO up to HIGH, with LOW as the default.
 */
package com.mivilin.rescuesdk.internal.streaming;

public enum Quality {
    MONO,
    LOW,
    MED,
    HIGH;

    public static Quality getDefault() {
        return LOW;
    }
}
