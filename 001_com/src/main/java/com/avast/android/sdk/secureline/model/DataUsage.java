package com.avast.android.sdk.secureline.model;

/**
 * Byte counters are long, so totals past 2 GiB don't overflow.
 */
public class DataUsage {

    /**
     * Number of bytes received.
     */
    public final long bytesReceived;

    /**
     * Number of bytes sent.
     */
    public final long bytesSent;

    public DataUsage(long bytesReceived, long bytesSent) {
        this.bytesReceived = bytesReceived;
        this.bytesSent = bytesSent;
    }

}
