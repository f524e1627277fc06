package com.mivilin.rescuesdk.internal.streaming.comm;

/**
 * Ack window for remote control packets: sending uses up window slots and received acks refill
 * them.
 */
public interface Acker {
    /**
     * Sends an ack packet and reduces the window of pending acks.
     */
    void sendTrackedPacket();

    /**
     * Blocks while the ack window is exhausted.
     * @throws InterruptedException if acking was cancelled
     */
    void awaitAck() throws InterruptedException;

    /**
     * Cancels acks, awakens threads waiting for acknowledge.
     */
    void cancel();
}
