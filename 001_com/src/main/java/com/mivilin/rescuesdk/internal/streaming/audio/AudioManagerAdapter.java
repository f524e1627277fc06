package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * Adapter interface for {@link android.media.AudioManager}.
 */
public interface AudioManagerAdapter {

    /**
     * Switches the audio mode to communication mode.
     */
    void setCommunicationMode();

    /**
     * Return whether a wired headset is connected or not.
     *
     * @return true if a wired headset is connected, false otherwise
     */
    boolean isWiredHeadsetConnected();

    /**
     * Sets the given listener to be notified whenever the headset state changes. This method
     * can be called consecutively any number of times if needed.
     *
     * @param listener the listener which gets notified
     */
    void addHeadsetListener(HeadsetStateListener listener);

    /**
     * Removes the given listener so that it will no longer be notified about headset state changes.
     * This method can be called consecutively any number of times if needed.
     *
     * @param listener the listener to remove
     */
    void removeHeadsetListener(HeadsetStateListener listener);

    /**
     * Switches the speakerPhone on/off.
     *
     * @param enabled true to set the speakerphone on, false to set it off
     */
    void setSpeakerphoneOn(boolean enabled);

    /**
     * Restores normal mode (a communication mode could be set by calling setCommunicationMode()).
     */
    void setNormalMode();

    /**
     * Request the audio focus.
     * If the focus was not granted and the listener was initialized,
     * onFocusGained will be called when it is granted.
     *
     * @param changeListener      the listener to call
     * @return true if the focus was granted immediately
     */
    boolean requestAudioFocus(AudioFocusChangeListener changeListener);

    /**
     * Abandon the audio focus.
     *
     * @param audioFocusChangeListener the change listener
     * @return true if focus was abandoned, false otherwise
     */
    boolean abandonAudioFocus(AudioFocusChangeListener audioFocusChangeListener);

}
