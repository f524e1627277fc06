/*
 * Reads the message in place through the FlatBuffers root accessor, so no bytes are copied.
 */
package com.mivilin.rescuesdk.internal.session.ws.flatbuffer;

import java.nio.ByteBuffer;

import belsaTro.Message;

public class DeserializerImpl implements Deserializer {

    @Override
    public Message deserialize(ByteBuffer buffer) {
        return Message.getRootAsMessage(buffer);
    }
}
