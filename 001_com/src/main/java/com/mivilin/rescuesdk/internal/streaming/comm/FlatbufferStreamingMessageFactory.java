/*
 * Builds the four video stream state messages as text. Each create method wraps a fresh, empty
 * builder for one payload type, and encodePayload puts that payload in a Message, serializes it to
 * bytes and returns those bytes as Base64. The code alone sets which payload each method builds:
 * createSessionMessage gives resumed, createStatusMessage unfrozen, createErrorMessage paused and
 * createControlMessage frozen.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.session.ws.MessageFactory;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.Serializer;

import java.io.IOException;

import belsaTro.Message;
import belsaTro.Payload;
import belsaTro.VideoStreamFrozen;
import belsaTro.VideoStreamPaused;
import belsaTro.VideoStreamResumed;
import belsaTro.VideoStreamUnfrozen;

public class FlatbufferStreamingMessageFactory implements StreamingMessageFactory {
    private final MessageFactory messageFactory;
    private final Serializer serializer;

    @Inject
    public FlatbufferStreamingMessageFactory(MessageFactory messageFactory, Serializer serializer) {
        this.messageFactory = messageFactory;
        this.serializer = serializer;
    }

    @Override
    public String createSessionMessage() {
        return encodePayload(Payload.asPayload(new VideoStreamResumed.Builder()));
    }

    @Override
    public String createStatusMessage() {
        return encodePayload(Payload.asPayload(new VideoStreamUnfrozen.Builder()));
    }

    @Override
    public String createErrorMessage() {
        return encodePayload(Payload.asPayload(new VideoStreamPaused.Builder()));
    }

    @Override
    public String createControlMessage() {
        return encodePayload(Payload.asPayload(new VideoStreamFrozen.Builder()));
    }

    private String encodePayload(Payload payload) {
        // The first argument is the same 0L for every streaming message built here.
        Message message = messageFactory.create(0L, payload);
        byte[] messageBytes = serializer.serialize(message);
        // Written out as Base64 text.
        return BaseEncoding.base64().encode(messageBytes);
    }
}
