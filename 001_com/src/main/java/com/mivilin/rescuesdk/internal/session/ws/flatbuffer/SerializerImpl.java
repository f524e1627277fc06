package com.mivilin.rescuesdk.internal.session.ws.flatbuffer;

import belsaTro.Message;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SerializerImpl implements Serializer {

    @Override
    public byte[] serialize(Message message) {
        // Needs a heap buffer, since array() throws for direct or read-only buffers. The bytes
        // from position to limit are copied out of the backing array.
        ByteBuffer buffer = message.getByteBuffer();
        return Arrays.copyOfRange(buffer.array(), buffer.arrayOffset() + buffer.position(),
                buffer.arrayOffset() + buffer.limit());
    }
}
