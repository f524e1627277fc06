package com.mivilin.rescuesdk.internal.streaming.media;

import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;

/**
 * A {@link StreamingMessageSender} that sends nothing; subclasses send the messages that their
 * channel carries.
 */
public class NoOpStreamingMessageSender implements StreamingMessageSender {

    @Override
    public void sendFrozen() {
    }

    @Override
    public void sendUnfrozen() {
    }

    @Override
    public void sendPaused() {
    }

    @Override
    public void sendResumed() {
    }

    @Override
    public void sendResolution(int width, int height) {
    }

    @Override
    public void sendMuted() {
    }

    @Override
    public void sendUnmuted() {
    }

    @Override
    public void notifyFlashTurnedOn() {
    }

    @Override
    public void notifyFlashTurnedOff() {
    }

    @Override
    public void sendAudioPlayoutStarted() {
    }

    @Override
    public void sendAudioPlayoutStopped() {
    }
}
