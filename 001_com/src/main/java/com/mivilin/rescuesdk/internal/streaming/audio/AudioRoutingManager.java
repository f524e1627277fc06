package com.mivilin.rescuesdk.internal.streaming.audio;

import com.google.inject.Inject;

/**
 * Manager component which controls the routing of audio data between the hardware components in
 * the system.
 */
public class AudioRoutingManager implements PlayoutStateChangeListener, HeadsetStateListener {

    AudioManagerAdapter audioManager;

    @Inject
    public AudioRoutingManager(AudioManagerAdapter audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onHeadsetConnected() {
        audioManager.setSpeakerphoneOn(false);
    }

    @Override
    public void onHeadsetDisconnected() {
        audioManager.setSpeakerphoneOn(true);
    }

    @Override
    public void onPlayoutStopped() {
        // With a headset the speaker is already off, so it is only switched off when none is
        // plugged in. The headset listener is then dropped so plug events no longer change routing
        // while idle.
        if (!audioManager.isWiredHeadsetConnected()) {
            audioManager.setSpeakerphoneOn(false);
        }

        audioManager.removeHeadsetListener(this);
    }

    @Override
    public void onPlayoutStarted() {
        // The listener is added before the headset check, so a plug event that arrives after the
        // check is still handled.
        audioManager.addHeadsetListener(this);

        // if headset is connected, then we do nothing -- otherwise we need to turn on the speaker
        if (!audioManager.isWiredHeadsetConnected()) {
            audioManager.setSpeakerphoneOn(true);
        }
    }

}
