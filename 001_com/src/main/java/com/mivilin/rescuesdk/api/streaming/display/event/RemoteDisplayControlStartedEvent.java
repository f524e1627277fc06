package com.mivilin.rescuesdk.api.streaming.display.event;

import com.mivilin.rescuesdk.api.streaming.event.StreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * RemoteDisplayControl started.
 */
public class RemoteDisplayControlStartedEvent extends StreamingStartedEvent {

    public RemoteDisplayControlStartedEvent(final StreamingClient streamingClient) {
        super(streamingClient);
    }
}
