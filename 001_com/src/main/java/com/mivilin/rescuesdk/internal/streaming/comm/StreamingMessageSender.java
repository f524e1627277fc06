package com.mivilin.rescuesdk.internal.streaming.comm;

/**
 * Tells the technician console about changes of the stream: pause, freeze, resolution, the
 * microphone, the flashlight and the playout of the technician's audio.
 */
public interface StreamingMessageSender {

    void sendFrozen();

    void sendUnfrozen();

    void sendPaused();

    void sendResumed();

    void sendResolution(int width, int height);

    void sendMuted();

    void sendUnmuted();

    void notifyFlashTurnedOn();

    void notifyFlashTurnedOff();

    void sendAudioPlayoutStarted();

    void sendAudioPlayoutStopped();
}
