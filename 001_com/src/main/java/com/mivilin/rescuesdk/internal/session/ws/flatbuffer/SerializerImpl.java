package com.mivilin.rescuesdk.internal.session.ws.flatbuffer;

import belsaTro.Message;

public class SerializerImpl implements Serializer {

    @Override
    public byte[] serialize(Message message) {
        // Needs a heap buffer, since array() throws for direct or read-only buffers. The backing
        // array is returned, not a copy.
        return message.getByteBuffer().array();
    }
}
