package com.mivilin.rescuesdk.internal.streaming.audio;

import com.mivilin.mediaclientlibjava.MediaSession;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionDecorator;

/**
 * This is a media session decorator which manages the speaker and headset state depending on the
 * internal audio playout state.
 */
public class SpeakerManagingMediaSession extends MediaSessionDecorator {

    private final PlayoutStateChangeListener playoutListener;

    /**
     * Creates a media session decorator.
     *
     * @param session the actual media session
     * @param playoutListener the listener notified about playout state changes
     */
    public SpeakerManagingMediaSession(MediaSession session,
                                       PlayoutStateChangeListener playoutListener) {
        super(session);
        this.playoutListener = playoutListener;
    }

    @Override
    public boolean startPlayout() {
        // The listener runs only after the wrapped session reports success, so routing never
        // changes for a start that failed or did nothing.
        boolean r = super.startPlayout();
        if (r) {
            playoutListener.onPlayoutStarted();
        }

        return r;
    }

    @Override
    public boolean stopPlayout() {
        // A failed stop leaves the speaker state and the headset listener as they were.
        boolean r = super.stopPlayout();
        if (r) {
            playoutListener.onPlayoutStopped();
        }

        return r;
    }

}
