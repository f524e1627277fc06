/*
 * Turns video stream state changes into encoded endpoint messages sent through a
 * MediaSessionMediator. Each send method asks the StreamingMessageFactory for one encoded message
 * and hands it to the mediator unchanged. With FlatbufferStreamingMessageFactory, sendResumed
 * carries a resumed payload, sendPaused a paused one, sendUnfrozen an unfrozen one and sendFrozen
 * a frozen one. FactoryImpl builds one sender per mediator.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;
import com.mivilin.rescuesdk.internal.streaming.media.NoOpStreamingMessageSender;

public class DataChannelStreamingMessageSender extends NoOpStreamingMessageSender {
    public static class FactoryImpl implements Factory {
        private final Provider<StreamingMessageFactory> messageFactoryProvider;

        @Inject
        public FactoryImpl(Provider<StreamingMessageFactory> messageFactoryProvider) {
            this.messageFactoryProvider = messageFactoryProvider;
        }

        @Override
        public StreamingMessageSender create(MediaSessionMediator mediator) {
            // The message factory is requested from the provider on every create call rather than
            // kept by FactoryImpl.
            return new DataChannelStreamingMessageSender(mediator, messageFactoryProvider.get());
        }
    }

    private final MediaSessionMediator mediator;
    private final StreamingMessageFactory messageFactory;

    public DataChannelStreamingMessageSender(MediaSessionMediator mediator, StreamingMessageFactory messageFactory) {
        this.mediator = mediator;
        this.messageFactory = messageFactory;
    }

    @Override
    public void sendResumed() {
        mediator.sendEndpointMessage(messageFactory.createSessionMessage());
    }

    @Override
    public void sendPaused() {
        mediator.sendEndpointMessage(messageFactory.createErrorMessage());
    }

    @Override
    public void sendUnfrozen() {
        mediator.sendEndpointMessage(messageFactory.createStatusMessage());
    }

    @Override
    public void sendFrozen() {
        mediator.sendEndpointMessage(messageFactory.createControlMessage());
    }

    public interface Factory {
        StreamingMessageSender create(MediaSessionMediator mediator);
    }
}
