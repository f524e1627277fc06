package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * An interface for handling changes in the playout state.
 */
public interface PlayoutStateChangeListener {

    /**
     * Called when the playout has stopped.
     */
    void onPlayoutStopped();

    /**
     * Called when the playout has started.
     */
    void onPlayoutStarted();

}
