/*
 * Handles one text message from the data channel: it decodes the text into bytes, parses them as a
 * belsaTro Message, and offers that message to a visitor created by each injected
 * PayloadHandlerFactory.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.datachannel;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.ws.PayloadHandlerFactory;

import java.util.Set;

import belsaTro.Message;

public class MessageProcessorImpl implements MessageProcessor {
    private final Set<PayloadHandlerFactory> payloadHandlerFactories;
    private final BinaryConverter binaryConverter;
    private final MessageConverter messageConverter;

    @Inject
    public MessageProcessorImpl(BinaryConverter binaryConverter, MessageConverter messageConverter, Set<PayloadHandlerFactory> dataChannelPayloadDispatchers) {
        this.binaryConverter = binaryConverter;
        this.messageConverter = messageConverter;
        // The injected set of payload dispatchers becomes the factories consulted for every
        // message.
        this.payloadHandlerFactories = dataChannelPayloadDispatchers;
    }

    @Override
    public void onMessage(String input) {
        final byte[] decoded = binaryConverter.decode(input);
        final Message parsed = messageConverter.parse(decoded);
        // Every factory sees the same parsed message; with an empty set the message is parsed but
        // nothing handles it.
        for (PayloadHandlerFactory factory : payloadHandlerFactories) {
            parsed.acceptPayloadVisitor(factory.create(parsed));
        }
    }
}
