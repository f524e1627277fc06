package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * An interface for receiving headset state updates.
 */
public interface HeadsetStateListener {

    /**
     * Called when the headset is connected.
     */
    void onHeadsetConnected();

    /**
     * Called when the headset is disconnected.
     */
    void onHeadsetDisconnected();

}
