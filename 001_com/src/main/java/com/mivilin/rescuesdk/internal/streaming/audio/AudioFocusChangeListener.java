package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * An interface to receive callbacks about gaining or losing focus.
 */
public interface AudioFocusChangeListener {

    /**
     * Called when the app gains focus.
     */
    void onFocusGained();

    /**
     * Called when the app loses focus.
     */
    void onFocusLost();

}
