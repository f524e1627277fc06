/*
 * Bridges websocket media payloads and a MediaSessionMediator obtained lazily from a holder. start
 * blocks until the holder delivers the mediator, then starts it with a websocket media sender and
 * a data-channel streaming sender. It builds a StreamingClient over the same mediator and sender
 * and announces it with CameraStreamingStartedEvent. Incoming MediaMessage payloads reach the
 * mediator through the one visitor that getVisitors exposes. stop stops the mediator, releases the
 * holder and stops the client, then announces the stop.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.streaming.StreamingClient;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStartedEvent;
import com.mivilin.rescuesdk.api.streaming.camera.event.CameraStreamingStoppedEvent;
import com.mivilin.rescuesdk.internal.streaming.comm.DataChannelStreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.RcOption;
import com.mivilin.rescuesdk.internal.streaming.comm.StreamingMessageSender;
import com.mivilin.rescuesdk.internal.streaming.comm.datachannel.MessageProcessor;
import com.mivilin.rescuesdk.internal.streaming.media.LazyObjectHolder;
import com.mivilin.rescuesdk.internal.streaming.media.MediaSessionMediator;
import com.mivilin.rescuesdk.internal.streaming.whiteboard2.MessageProcessorProxy;
import com.mivilin.rescuesdk.internal.util.ConditionVariableWrapper;

import java.util.HashSet;
import java.util.Set;

import belsaTro.MediaMessage;
import belsaTro.Payload;

public class WebsocketMediaModuleImpl implements WebsocketMediaModule {

    /**
     * Holds the single visitor added in the constructor; getVisitors hands out this set itself.
     */
    private final Set<Payload.Visitor> visitors = new HashSet<>();
    private final EventDispatcher eventDispatcher;
    private final WebsocketStreamingClient.Factory streamingClientFactory;
    private final LazyObjectHolder<MediaSessionMediator> mediatorHolder;
    private final MessageProcessor messageProcessor;
    private final ConditionVariableWrapper conditionVariable;
    private final DataChannelStreamingMessageSender.Factory messageSenderFactory;

    /**
     * Null until setMediator runs during start; the visitor and stop both dereference it, so they
     * rely on start having completed.
     */
    private MediaSessionMediator mediator;
    private StreamingClient streamingClient;

    @Inject
    public WebsocketMediaModuleImpl(
            EventDispatcher eventDispatcher,
            WebsocketStreamingClient.Factory streamingClientFactory,
            LazyObjectHolder<MediaSessionMediator> mediatorHolder,
            MessageProcessor messageProcessor,
            ConditionVariableWrapper conditionVariable,
            DataChannelStreamingMessageSender.Factory messageSenderFactory) {
        this.eventDispatcher = eventDispatcher;
        this.streamingClientFactory = streamingClientFactory;
        this.mediatorHolder = mediatorHolder;
        this.messageProcessor = messageProcessor;
        this.conditionVariable = conditionVariable;
        this.messageSenderFactory = messageSenderFactory;
        visitors.add(new Payload.Visitor() {
            @Override
            public void visitMediaMessage(MediaMessage mediaMessage) {
                onMediaMessage(mediaMessage);
            }

        });
    }

    private void onMediaMessage(MediaMessage mediaMessage) {
        handleMediaMessage(mediaMessage);
    }

    private void handleMediaMessage(MediaMessage mediaMessage) {
        // Only the content string is forwarded, matching what WebsocketMediaMessageSender puts
        // into outgoing messages.
        mediator.handleMessage(mediaMessage.content());
    }

    private void setMediator(MediaSessionMediator mediator) {
        this.mediator = mediator;
        // The data-channel listener is installed before the condition is opened, so it is in place
        // by the time start continues.
        mediator.setDataChannelMessageListener(new MessageProcessorProxy(messageProcessor));
        // Releases the thread waiting in requestMediator.
        conditionVariable.open();
    }

    // blocks until the mediator has been delivered by the holder
    private void requestMediator() {
        mediatorHolder.obtain2(this::setMediator);
        conditionVariable.block();
    }

    @Override
    public Set<Payload.Visitor> getVisitors() {
        return visitors;
    }

    @Override
    public void start(Comm2 comm) {
        requestMediator();

        // The restriction set passed to the mediator holds exactly one option, AUDIO_STREAM.
        HashSet<RcOption> restrictions = new HashSet<>();
        restrictions.add(RcOption.AUDIO_STREAM);

        // One sender instance is shared by the mediator and the streaming client, so pause and
        // resume notifications go through the same sender the mediator was started with.
        StreamingMessageSender streamingMessageSender = messageSenderFactory.create(mediator);
        mediator.start(new WebsocketMediaMessageSender(comm), streamingMessageSender, restrictions);
        streamingClient = streamingClientFactory.create(mediator, streamingMessageSender);

        eventDispatcher.dispatch(new CameraStreamingStartedEvent(streamingClient));
    }

    @Override
    public void stop() {
        mediator.stop();
        // The holder is released after the mediator is stopped; the mediator field itself keeps
        // its value.
        mediatorHolder.release();
        // Marks the client stopped, so later pause or resume calls on it do nothing.
        streamingClient.stop();

        eventDispatcher.dispatch(new CameraStreamingStoppedEvent());
    }
}
