/*
 * A StreamingClient that forwards pause and resume to a media mediator and reports each change
 * through a streaming message sender until stop is called. After stop, both calls do nothing. A
 * nested factory creates instances.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;

public class WebsocketStreamingClient implements StreamingClient {

    private final MediaSessionMediator mediator;
    private final StreamingMessageSender sender;

    /**
     * A one-way flag: stop sets it and nothing clears it, so a stopped client cannot be resumed.
     */
    private boolean stopped = false;

    public WebsocketStreamingClient(MediaSessionMediator mediator,
            StreamingMessageSender sender) {
        this.mediator = mediator;
        this.sender = sender;
    }

    @Override
    public void pause() {
        if (!stopped) {
            // The mediator is paused before sendPaused is sent; resume follows the same order.
            mediator.pause();
            sender.sendPaused();
        }
    }

    @Override
    public void resume() {
        if (!stopped) {
            mediator.resume();
            sender.sendResumed();
        }
    }

    @Override
    public void stop() {
        stopped = true;
    }

    public interface Factory {

        StreamingClient create(
                MediaSessionMediator mediator,
                StreamingMessageSender sender);
    }

    public static class FactoryImpl implements Factory {
        @Override
        public StreamingClient create(MediaSessionMediator mediator, StreamingMessageSender sender) {
            return new WebsocketStreamingClient(mediator, sender);
        }
    }
}
