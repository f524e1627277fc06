package com.mivilin.rescuesdk.internal.streaming.audio;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.streaming.StreamingSessionExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of audio focus requestor which is used in the context of the streaming components
 * to be able to re-request focus as well as allowing other components to get notified when focus
 * is gained.
 */
public class AudioFocusRequestorImpl implements AudioFocusChangeListener, AudioFocusRequestor {

    private static final long RETRY_DELAY_MS = 2000;

    private final AudioManagerAdapter audioManager;

    private List<AudioFocusChangeListener> listeners = new ArrayList<>();
    private ScheduledExecutorService scheduler;
    private Executor executor;
    private boolean focusRequested;
    private boolean focusGranted;

    private final long retryDelay;

    /**
     * Runs on the scheduler thread but moves to the executor before reading state. It checks
     * focusRequested so that abandonFocus between scheduling and firing ends the retries.
     */
    private Runnable retryTask = new Runnable() {
        private void runIfRequested() {
            if (focusRequested) {
                tryRequestFocus();
            }
        }

        @Override
        public void run() {
            executor.execute(this::runIfRequested);
        }
    };

    /**
     * Creates the focus requestor using the supplied properties.
     *
     * @param audioManager the audio manager
     * @param executor the executor to execute actions on
     * @param scheduler the scheduler which controls execution
     */
    @Inject
    public AudioFocusRequestorImpl(AudioManagerAdapter audioManager,
                                   @StreamingSessionExecutor Executor executor,
                                   ScheduledExecutorService scheduler) {
        this(audioManager, executor, scheduler, RETRY_DELAY_MS);
    }

    /**
     * Creates the focus requestor using the supplied properties with a given retry delay.
     *
     * @param audioManager the audio manager
     * @param executor the executor to execute actions on
     * @param scheduler the scheduler which controls execution
     * @param retryDelay the delay between retries of a focus request when they initially failed
     */
    public AudioFocusRequestorImpl(AudioManagerAdapter audioManager,
                                   Executor executor,
                                   ScheduledExecutorService scheduler,
                                   long retryDelay) {
        this.audioManager = audioManager;
        this.executor = executor;
        this.scheduler = scheduler;
        this.retryDelay = retryDelay;
    }

    /**
     * Tries to request focus. If it does not succeed, then a retry is scheduled.
     */
    private void tryRequestFocus() {
        // A refused request is retried every retryDelay ms (2000 by default) with no limit, until
        // it is granted or abandonFocus clears focusRequested.
        boolean result = audioManager.requestAudioFocus(this);
        if (result) {
            focusGranted = true;
            onFocusGained();
        } else {
            scheduler.schedule(retryTask, retryDelay, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocusLost() {
        // Only forwards the loss. focusGranted is changed by abandonFocus and nowhere else.
        for (AudioFocusChangeListener listener : listeners) {
            listener.onFocusLost();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void requestFocus(AudioFocusChangeListener listener) {
        listeners.add(listener);

        // Only the first requester triggers a platform request. A listener added while focus is
        // already granted gets no onFocusGained until the next gain.
        if (!focusGranted && !focusRequested) {
            focusRequested = true;
            tryRequestFocus();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void abandonFocus(AudioFocusChangeListener listener) {
        // Cleared before the granted check, so a pending retry stops even when focus was never
        // granted.
        listeners.remove(listener);
        if (!listeners.isEmpty()) {
            return;
        }
        focusRequested = false;

        if (!focusGranted) {
            return;
        }

        // If abandoning fails, focusGranted stays true, listeners are not told of a loss and the
        // audio mode is left unchanged.
        boolean r = audioManager.abandonAudioFocus(this);
        if (r) {
            focusGranted = false;
            onFocusLost();

            // reset audio mode to normal once focus is abandoned
            audioManager.setNormalMode();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFocusGained() {
        for (AudioFocusChangeListener listener : listeners) {
            listener.onFocusGained();
        }

        // Set after the listeners run. It is undone by setNormalMode only when focus is abandoned
        // successfully.
        audioManager.setCommunicationMode();
    }

}
