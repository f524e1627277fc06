package com.mivilin.rescuesdk.api.streaming.camera.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * CameraStreaming started.
 */
public class CameraStreamingStartedEvent extends StreamingStartedEvent {

    public CameraStreamingStartedEvent(final StreamingClient streamingClient) {
        super(streamingClient);
    }
}
