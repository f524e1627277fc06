package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * DisplayStreaming started.
 */
public class DisplayStreamingStartedEvent extends StreamingStartedEvent {

    public DisplayStreamingStartedEvent(final StreamingClient streamingClient) {
        super(streamingClient);
    }
}
