package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * Implementation of {@link AudioStreamOptions}.
 */
public class AudioStreamOptionsImpl implements AudioStreamOptions {

    /**
     * False until enable() is called. Nothing sets it back, and enable() returns this for
     * chaining.
     */
    private boolean enabled;

    @Override
    public AudioStreamOptions enable() {
        enabled = true;
        return this;
    }

    /**
     * Returns true if the options say that audio streaming should be enabled; false otherwise.
     *
     * @return true if the options say that audio streaming should be enabled; false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A stream whose audio is not enabled starts muted.
     */
    public boolean startsMuted() {
        return !enabled;
    }

}
