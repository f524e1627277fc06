package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * Helper interface to be able to determine if a telephony call is active.
 */
public interface CallStateProvider {

    /**
     * Returns true if a telephony call is active.
     *
     * @return true if a telephony call is active, false otherwise
     */
    boolean isCallActive();

}
