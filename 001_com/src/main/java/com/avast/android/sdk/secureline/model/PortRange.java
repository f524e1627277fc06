package com.avast.android.sdk.secureline.model;

public class PortRange {

    /**
     * Beginning of port range.
     */
    public final int start;

    /**
     * End of port range.
     */
    public final int end;

    /**
     * No check that start <= end or that ports fit 0-65535.
     */
    public PortRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

}
