/*
 * Turns session lifecycle calls into display streaming events on the dispatcher. Only the started
 * event carries the client; the paused, resumed and stopped events take no arguments.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingPausedEvent;
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingResumedEvent;
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.display.event.DisplayStreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

public class RemoteDisplayViewEventStrategy implements RemoteViewEventStrategy {
    private final EventDispatcher eventDispatcher;
    /**
     * Keyed by the runtime class, so a subclass logs under its own name.
     */
    protected final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    public RemoteDisplayViewEventStrategy(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onStart(StreamingClient streamingClient) {
        this.logger.info("Remote view starts.");
        this.eventDispatcher.dispatch(new DisplayStreamingStartedEvent(streamingClient));
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onResume(StreamingClient streamingClient) {
        this.eventDispatcher.dispatch(new DisplayStreamingResumedEvent());
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onPause(StreamingClient streamingClient) {
        this.eventDispatcher.dispatch(new DisplayStreamingPausedEvent());
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onStop(StreamingClient streamingClient) {
        this.eventDispatcher.dispatch(new DisplayStreamingStoppedEvent());
    }
}
