package com.mivilin.rescuesdk.api.streaming.event;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;

/**
 * Signals that streaming has started in the session.
 */
public abstract class StreamingStartedEvent extends StreamingStateEvent {

    private final StreamingClient streamingClient;

    /**
     * Constructor.
     *
     * @param streamingClient the client that was started
     */
    public StreamingStartedEvent(final StreamingClient streamingClient) {
        // Kept as given and never replaced; getStreamingClient returns this same reference, null
        // included.
        this.streamingClient = streamingClient;
    }

    /**
     * Get the started streaming client.
     *
     * @return the started streaming client
     */
    public StreamingClient getStreamingClient() {
        return streamingClient;
    }
}
