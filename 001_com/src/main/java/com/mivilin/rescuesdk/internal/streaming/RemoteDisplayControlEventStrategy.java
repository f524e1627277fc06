/*
 * Turns session lifecycle calls into remote display control events on the dispatcher. Only the
 * started event carries the client; the paused, resumed and stopped events take no arguments.
 */
package com.mivilin.rescuesdk.internal.streaming;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.display.event.RemoteDisplayControlPausedEvent;
import com.mivilin.rescuesdk.api.streaming.display.event.RemoteDisplayControlResumedEvent;
import com.mivilin.rescuesdk.api.streaming.display.event.RemoteDisplayControlStartedEvent;
import com.mivilin.rescuesdk.api.streaming.display.event.RemoteDisplayControlStoppedEvent;
import com.mivilin.rescuesdk.internal.util.log.InternalLoggerFactory;

import org.slf4j.Logger;

public class RemoteDisplayControlEventStrategy implements RemoteViewEventStrategy {
    private final EventDispatcher eventDispatcher;
    /**
     * Keyed by the runtime class, so a subclass logs under its own name.
     */
    protected final Logger logger = InternalLoggerFactory.getClassLogger(getClass());

    public RemoteDisplayControlEventStrategy(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onStart(StreamingClient streamingClient) {
        this.logger.info("Remote control starts.");
        this.eventDispatcher.dispatch(new RemoteDisplayControlStartedEvent(streamingClient));
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onResume(StreamingClient streamingClient) {
        this.eventDispatcher.dispatch(new RemoteDisplayControlResumedEvent());
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onPause(StreamingClient streamingClient) {
        this.eventDispatcher.dispatch(new RemoteDisplayControlPausedEvent());
    }

    @Override // com.mivilin.rescuesdk.internal.streaming.RemoteViewEventStrategy
    public void onStop(StreamingClient streamingClient) {
        this.eventDispatcher.dispatch(new RemoteDisplayControlStoppedEvent());
    }
}
