package com.mivilin.rescuesdk.internal.streaming.audio;

import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.audio.event.RecordingMutedEvent;
import com.mivilin.rescuesdk.api.streaming.audio.event.RecordingUnmutedEvent;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionDecorator;

/**
 * Media session decorator responsible for start/stop audio play but also
 * keeping track of their state to provide appropriate events.
 */
public class AudioAwareMediaSession extends MediaSessionDecorator {

    private final EventDispatcher eventDispatcher;

    /**
     * Starts false, so the first start with audio=true always reaches the wrapped session and
     * dispatches RecordingUnmutedEvent.
     */
    private boolean streamSending;

    private boolean playoutActive;

    /**
     * Creates a media session decorator.
     *
     * @param mediaSession  the actual media session
     * @param eventDispatcher the dispatcher for audio streaming events
     */
    public AudioAwareMediaSession(MediaSession mediaSession, EventDispatcher eventDispatcher) {
        super(mediaSession);
        this.eventDispatcher = eventDispatcher;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean startPlayout() {
        // A start while playout is active returns false without touching the wrapped session, so
        // callers see a repeated start as "not started".
        if (playoutActive) {
            return false;
        }

        boolean result = super.startPlayout();
        playoutActive = result;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean stopPlayout() {
        if (!playoutActive) {
            return false;
        }

        boolean result = super.stopPlayout();
        // Playout stays marked active if the wrapped stop fails, so a later stop is tried again.
        playoutActive = !result;
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stopLocalStreamSending(boolean audio, boolean propagateChange) {
        // The mute event fires only on a real change from sending to muted. Other calls are
        // forwarded with audio=false only when propagateChange is set, so repeated mutes dispatch
        // no duplicate events.
        if (streamSending && audio) {
            super.stopLocalStreamSending(true, propagateChange);
            streamSending = false;
            eventDispatcher.dispatch(new RecordingMutedEvent());
        } else if (propagateChange) {
            // just propagating the change
            super.stopLocalStreamSending(false, true);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startLocalStreamSending(boolean audio, boolean propagateChange) {
        if (!streamSending && audio) {
            super.startLocalStreamSending(true, propagateChange);
            streamSending = true;
            eventDispatcher.dispatch(new RecordingUnmutedEvent());
        } else if (propagateChange) {
            // just propagating the change
            super.startLocalStreamSending(false, true);
        }
    }

}
