/*
 * Receives a session's start, resume, pause and stop transitions, each with the client it
 * concerns.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;

public interface RemoteViewEventStrategy {

    void onStart(StreamingClient client);
    void onResume(StreamingClient client);
    void onPause(StreamingClient client);
    void onStop(StreamingClient client);
}
