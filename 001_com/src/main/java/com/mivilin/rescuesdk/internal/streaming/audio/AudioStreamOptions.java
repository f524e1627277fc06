package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * Interface for controlling audio streaming options.
 */
public interface AudioStreamOptions {

    /**
     * Enables audio streaming.
     *
     * @return the requested option object
     */
    AudioStreamOptions enable();

}
