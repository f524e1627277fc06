/*
 * Turns streaming state updates into audio actions: focus, playout, microphone sending and
 * availability events. start must run before update, because it stores the message sender and
 * wraps the media session, first in AudioAwareMediaSession and then in
 * SpeakerManagingMediaSession. A change to connected requests focus, and playout and sending begin
 * only once focus is gained. A change to disconnected stops sending and playout, then abandons
 * focus. Focus callbacks reach this object through PhoneCallBasedAudioFocusChangeListener, so a
 * loss takes effect only while a phone call is active.
 */
package com.mivilin.rescuesdk.internal.streaming.audio;

import com.google.inject.Inject;
import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.audio.event.AudioStreamingAvailableEvent;
import com.mivilin.rescuesdk.api.streaming.audio.event.AudioStreamingUnavailableEvent;
import com.mivilin.rescuesdk.internal.streaming.StreamingStateUpdater;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;

import java.util.Set;

/**
 * Manager component responsible for handling the state of the audio playout and capture
 * hardware components.
 */
public class AudioStreamingStateUpdater implements StreamingStateUpdater, AudioFocusChangeListener {

    private StreamingMessageSender messageSender;

    private final EventDispatcher eventDispatcher;

    /**
     * Set from the options in start. When false, update ignores every state.
     */
    private boolean audioRequested;

    private MediaSession mediaSession;

    private StreamingState streamingState;

    /**
     * This wrapper is registered with the focus requestor instead of this object. It passes a gain
     * on once until reset, and passes a loss on only during a call.
     */
    private final PhoneCallBasedAudioFocusChangeListener phoneCallListener;

    private final AudioFocusRequestor focusRequestor;

    private final AudioRoutingManager routingManager;

    @Inject
    public AudioStreamingStateUpdater(EventDispatcher eventDispatcher,
                                      CallStateProvider callStateProvider,
                                      AudioFocusRequestor focusRequestor,
                                      AudioRoutingManager routingManager) {
        this.eventDispatcher = eventDispatcher;
        this.routingManager = routingManager;
        this.focusRequestor = focusRequestor;
        phoneCallListener = new PhoneCallBasedAudioFocusChangeListener(callStateProvider, this);
        streamingState = StreamingStateUpdater.createInitialState();
    }

    private void stopAudioPlayback() {
        // Unlike stopPlayoutIfNeeded, this does not check connection, because disableAudio runs
        // after the state has already become disconnected.
        boolean stopped = mediaSession.stopPlayout();
        if (stopped) {
            // Pushing a message to stop requesting the audio output
            messageSender.sendAudioPlayoutStopped();
        }

        // Re-arms the wrapper so the first focus gain after audio is re-enabled reaches
        // onFocusGained again.
        phoneCallListener.reset();
    }

    /**
     * Called when we lose focus.
     */
    @Override
    public void onFocusLost() {
        stopPlayoutIfNeeded();
        stopLocalSending();
    }

    private void stopLocalSending() {
        mediaSession.stopLocalStreamSending(true, false);
    }

    private void startPlayoutIfNeeded() {
        if (streamingState.isConnected()) {
            // The decorators return false when playout is already active, so the message is sent
            // only on a real start.
            boolean started = mediaSession.startPlayout();
            if (started) {
                // Pushing a message to start playing out audio
                messageSender.sendAudioPlayoutStarted();
            }
        }
    }

    private void stopPlayoutIfNeeded() {
        if (streamingState.isConnected()) {
            boolean stopped = mediaSession.stopPlayout();
            if (stopped) {
                // Pushing a message to stop playing out audio
                messageSender.sendAudioPlayoutStopped();
            }
        }
    }

    private void disableAudio() {
        stopLocalSending();
        stopAudioPlayback();
        // Focus is abandoned after playout and sending stop. The requestor releases system focus
        // only when no listeners remain.
        focusRequestor.abandonFocus(phoneCallListener);
        eventDispatcher.dispatch(new AudioStreamingUnavailableEvent());
    }

    private void enableAudio() {
        focusRequestor.requestFocus(phoneCallListener);
        eventDispatcher.dispatch(new AudioStreamingAvailableEvent());
    }

    @Override
    public void onFocusGained() {
        startPlayoutIfNeeded();
        if (streamingState.isConnected()) {
            updateLocalSending();
        }
    }

    @Override
    public void start(StreamingMessageSender streamingMessageSender,
                      Set<RcOption> options,
                      MediaSession mediaSession) {
        this.mediaSession = new AudioAwareMediaSession(mediaSession, eventDispatcher);
        // Calls reach the speaker decorator first. Routing is notified only when the inner
        // audio-aware call returns true.
        this.mediaSession = new SpeakerManagingMediaSession(this.mediaSession, routingManager);
        this.messageSender = streamingMessageSender;
        audioRequested = options.contains(RcOption.AUDIO_STREAM);
        phoneCallListener.reset();
    }

    private void applyState(StreamingState newState) {
        // The old state is cloned before it is overwritten, so each branch compares against the
        // previous value. For example, disconnected to connected calls enableAudio, and connected
        // to connected with a new mute flag calls reapplyStreamingState.
        StreamingState oldState = this.streamingState.clone();
        streamingState = newState.clone();

        if (streamingState.isConnected() && !oldState.isConnected()) {
            enableAudio();
        }
        if (!streamingState.isConnected() && oldState.isConnected()) {
            disableAudio();
        }
        if (streamingState.isConnected() && oldState.isConnected()) {
            reapplyStreamingState();
        }
    }

    private void updateLocalSending() {
        if (streamingState.isMuted()) {
            stopLocalSending();
        } else {
            startLocalSending();
        }
    }

    private void startLocalSending() {
        mediaSession.startLocalStreamSending(true, false);
    }

    private boolean isStateChanged(StreamingState newState) {
        return streamingState.isConnected() != newState.isConnected()
                || streamingState.isMuted() != newState.isMuted();
    }

    private void reapplyStreamingState() {
        updateLocalSending();
    }

    @Override
    public void update(StreamingState newState) {
        // Only connected and muted are compared. For example, an update that repeats both values
        // is dropped.
        if (audioRequested && isStateChanged(newState)) {
            applyState(newState);
        }
    }

}
