package com.minonia.android.features.restore;

/**
 * The message count of one message type within one restore time range.
 */
public class MessageTypeStats {

    public final long count;

    public MessageTypeStats(long count) {
        this.count = count;
    }
}
