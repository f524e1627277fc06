package com.mivilin.rescuesdk.internal.streaming.audio;

/**
 * This class wraps a listener and forwards focus losses to it only while a phone call is active.
 */
public class PhoneCallBasedAudioFocusChangeListener implements AudioFocusChangeListener {

    private CallStateProvider callStateProvider;

    private final AudioFocusChangeListener delegate;

    /**
     * Set by a forwarded gain and cleared by a forwarded loss or by reset(). A gain is forwarded
     * only while it is false, so consecutive gains reach the delegate once.
     */
    private boolean phoneCallActive;

    /**
     * Creates a listener which uses the supplied modules.
     *
     * @param callStateProvider the call state provider
     * @param delegate the delegate to execute the calls on
     */
    public PhoneCallBasedAudioFocusChangeListener(CallStateProvider callStateProvider,
                                                  AudioFocusChangeListener delegate) {
        this.callStateProvider = callStateProvider;
        this.delegate = delegate;
    }

    @Override
    public void onFocusGained() {
        if (!phoneCallActive) {
            phoneCallActive = true;
            delegate.onFocusGained();
        }
    }

    public void reset() {
        phoneCallActive = false;
    }

    @Override
    public void onFocusLost() {
        // Losses without an active telephony call are dropped, so playout and sending continue
        // when another app takes focus.
        if (phoneCallActive && callStateProvider.isCallActive()) {
            phoneCallActive = false;
            delegate.onFocusLost();
        }
    }
}
