package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * Interface for abstracting away focus requests.
 */
public interface AudioFocusRequestor {

    /**
     * Method to request focus.
     *
     * @param listener the listener to call
     */
    void requestFocus(AudioFocusChangeListener listener);

    /**
     * Method to abandon focus.
     *
     * @param listener the listener not to call
     */
    void abandonFocus(AudioFocusChangeListener listener);

}
