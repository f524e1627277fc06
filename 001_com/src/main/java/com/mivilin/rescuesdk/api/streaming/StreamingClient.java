package com.mivilin.rescuesdk.api.streaming;

/**
 * Controls a running stream (camera or device screen) of a session.
 */
public interface StreamingClient {

    void pause();

    void resume();

    void stop();
}
