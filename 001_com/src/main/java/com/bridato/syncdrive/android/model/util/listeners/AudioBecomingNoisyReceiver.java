/*
 * Passes the platform's audio-becoming-noisy broadcast on to registered listeners. register() and
 * unregister() attach and detach this receiver on the injected context. Each matching broadcast
 * goes through callListeners, which calls onAudioBecomingNoisy on each listening Listener from the
 * injected looper. Nothing about past events is stored, so a newly added listener gets no callback
 * at once.
 */
package com.bridato.syncdrive.android.model.util.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFilterFactory;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class AudioBecomingNoisyReceiver extends AbstractStateReceiver {
    public final IntentFilterFactory intentFilterFactory;
    public Context context;

    @Inject
    public AudioBecomingNoisyReceiver(Context context, Log log, @Named("main") Looper looper,
            IntentFilterFactory intentFilterFactory) {
        super(log, looper);
        this.context = context;
        this.intentFilterFactory = intentFilterFactory;
    }

    @Override
    public void callListener(StateListener listener, Object command, Object object) {
        // Both command and object are ignored. Every listener registered here must implement
        // Listener, or the cast fails when a broadcast is dispatched.
        log.d("AudioBecomingNoisyReceiver", "calling onAudioBecomingNoisy");
        ((Listener) listener).onAudioBecomingNoisy();
    }

    @Override
    public void onListenerAdded(StateListener listener) {
    }

    /**
     * Method used to add this class as receiver for the AUDIO_BECOMING_NOISY event
     */
    public void register() {
        // The filter comes from the injected factory and matches only ACTION_AUDIO_BECOMING_NOISY.
        IntentFilter filter = intentFilterFactory.create(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(this , filter);
    }

    /**
     * Method used to remove this class as receiver for the AUDIO_BECOMING_NOISY event
     */
    public void unregister() {
            // Must follow a matching register(). Android throws IllegalArgumentException for a
            // receiver that is not registered, and this call does not catch it.
            context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        log.d("AudioBecomingNoisyReceiver", "AudioBecomingNoisyReceiver - onReceive");
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()))
        {
            log.d("AudioBecomingNoisyReceiver", "AudioBecomingNoisyReceiver - onReceive - calling listeners");
            // The intent is passed as the payload, but callListener does not read it.
            callListeners(null, intent);
        }
    }

    public interface Listener extends StateListener{
        /**
         * Callback used to notify listeners that output audio is becoming noisy
         */
        void onAudioBecomingNoisy();
    }
}
