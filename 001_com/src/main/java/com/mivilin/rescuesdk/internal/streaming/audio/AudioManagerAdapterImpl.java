/*
 * Wraps the Android AudioManager behind AudioManagerAdapter and fans system events out to listener
 * lists. This object is the single system focus listener, so every focus change the platform
 * reports passes through onAudioFocusChange to each entry in focusListeners. Headset plug
 * broadcasts reach headsetListeners through one receiver, which is registered only while that list
 * is non-empty. Mode, speakerphone and headset queries go straight to AudioManager.
 */
package com.mivilin.rescuesdk.internal.streaming.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the audio aspects of the viewer side.
 */
public class AudioManagerAdapterImpl
        implements AudioManagerAdapter, AudioManager.OnAudioFocusChangeListener {

    /**
     * Each requestAudioFocus call appends an entry, and each abandonAudioFocus call removes one. A
     * listener that requests twice is held twice and is notified twice.
     */
    private final List<AudioFocusChangeListener> focusListeners = new ArrayList<>();

    private final List<HeadsetStateListener> headsetListeners = new ArrayList<>();

    private final Context context;

    private IntentFilter headsetFilter;

    private final AudioManager audioManager;

    /**
     * One receiver instance, so the object passed to registerReceiver is the same one passed to
     * unregisterReceiver.
     */
    private final AudioUpdatesReceiver headsetReceiver = new AudioUpdatesReceiver();

    /**
     * Receiver for audio component related events.
     */
    public class AudioUpdatesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    // The plug state is read from AudioManager when the broadcast arrives, not
                    // from the intent extras.
                    if (audioManager.isWiredHeadsetOn()) {
                        for (HeadsetStateListener listener : headsetListeners) {
                            listener.onHeadsetConnected();
                        }
                    } else {
                        for (HeadsetStateListener listener : headsetListeners) {
                            listener.onHeadsetDisconnected();
                        }
                    }

                    break;
            }
        }
    }

    @Inject
    public AudioManagerAdapterImpl(Context context, AudioManager audioManager) {
        this.context = context;
        this.audioManager = audioManager;
        // Limits the receiver to headset plug broadcasts, so the switch in onReceive only sees
        // that action.
        headsetFilter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNormalMode() {
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addHeadsetListener(HeadsetStateListener listener) {
        // Registering only on the first listener keeps a single registration. Later adds just
        // append to the list.
        if (headsetListeners.isEmpty()) {
            context.registerReceiver(headsetReceiver, headsetFilter);
        }

        headsetListeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean requestAudioFocus(AudioFocusChangeListener changeListener) {
        focusListeners.add(changeListener);
        // Requests permanent focus on the voice-call stream with this object as the system
        // listener. Only AUDIOFOCUS_REQUEST_GRANTED yields true; any other result yields false.
        int r = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN);
        return r == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeHeadsetListener(HeadsetStateListener listener) {
        headsetListeners.remove(listener);

        if (headsetListeners.isEmpty()) {
            // Android throws IllegalArgumentException when the receiver is not registered, for
            // example when remove is called with no earlier add or called again after the list
            // emptied. Ignoring it lets remove be called any number of times.
            try {
                context.unregisterReceiver(headsetReceiver);
            } catch (IllegalArgumentException ignored) {

            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSpeakerphoneOn(boolean enabled) {
        audioManager.setSpeakerphoneOn(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCommunicationMode() {
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isWiredHeadsetConnected() {
        return audioManager.isWiredHeadsetOn();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean abandonAudioFocus(AudioFocusChangeListener focusChangeListener) {
        focusListeners.remove(focusChangeListener);
        // System focus is abandoned for this object even if other entries remain in
        // focusListeners.
        int r = audioManager.abandonAudioFocus(this);
        return r == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient losses and duckable losses are treated like a permanent loss. Any value not
        // listed is ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                notifyFocusLost();
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                notifyFocusGained();
                break;
        }
    }

    private void notifyFocusGained() {
        for (AudioFocusChangeListener listener : focusListeners) {
            listener.onFocusGained();
        }
    }

    private void notifyFocusLost() {
        for (AudioFocusChangeListener listener : focusListeners) {
            listener.onFocusLost();
        }
    }

}
