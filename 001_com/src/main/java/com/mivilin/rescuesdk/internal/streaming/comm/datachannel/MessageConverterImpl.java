/*
 * Wraps the bytes in a ByteBuffer without copying them and reads the root Message from it.
 */
package com.mivilin.rescuesdk.internal.streaming.comm.datachannel;

import java.nio.ByteBuffer;

import belsaTro.Message;

public class MessageConverterImpl implements MessageConverter {
    @Override
    public Message parse(byte[] input) {
        return Message.getRootAsMessage(ByteBuffer.wrap(input));
    }
}
