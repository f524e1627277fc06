/*
 * Broadcast receiver, injected as a singleton, that turns the system's audio-becoming-noisy
 * broadcast into onAudioBecomingNoisy calls on registered listeners. It hands the log and the main
 * looper to its base class. Intents with any other action are only logged.
 */
package com.minonia.android.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AudioBecomingNoisyReceiver extends AbstractStateReceiver {
    private static final String TAG = "AudioBecomingNoisyReceiver";
    public Context context;
    public final IntentFilterFactory intentFilterFactory;

    @Inject
    public AudioBecomingNoisyReceiver(Context context, Log log,
                                      @Named("main") Looper mainLooper,
                                      IntentFilterFactory intentFilterFactory) {
        super(log, mainLooper);
        this.context = context;
        this.intentFilterFactory = intentFilterFactory;
    }
    @Override
    public void onListenerAdded(StateListener listener) {
        // nothing
    }

    /**
     * Casts each listener to Listener, so a registered listener that does not implement Listener
     * throws ClassCastException here. Both state arguments are ignored.
     */
    @Override
    public void onStateChanged(StateListener listener, Object arg1, Object arg2) {
        log.debug(TAG, "calling onAudioBecomingNoisy");
        ((Listener)listener).onAudioBecomingNoisy();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        log.debug(TAG, "AudioBecomingNoisyReceiver - onReceive");
        // Comparing from the constant's side means a null action simply yields false, so such an
        // intent is only logged.
        if(AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            log.debug(TAG, "AudioBecomingNoisyReceiver - onReceive - calling listeners");
            // Hands the base class null and the whole intent as its two state arguments.
            callListeners(null, intent);
        }
    }

    public interface Listener extends StateListener {
        void onAudioBecomingNoisy();
    }

}
