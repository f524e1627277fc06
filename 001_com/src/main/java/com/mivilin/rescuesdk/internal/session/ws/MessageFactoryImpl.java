package com.mivilin.rescuesdk.internal.session.ws;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import belsaTro.Message;
import belsaTro.Participant;
import belsaTro.Payload;

public class MessageFactoryImpl implements MessageFactory {

    /**
     * Participant names, ids and types are fixed; only the timestamp, payload and sequence id
     * change between messages.
     */
    @Override
    public Message create(long seq, Payload payload) {
        // The initial capacity of 1 byte grows as the builder needs it.
        FlatBufferBuilder fbb = new FlatBufferBuilder(1);
        String from = "from";
        String to = "to";
        String fromId = "2";
        String toId = "3";

        Participant.Builder fromParticipant = new Participant.Builder()
                .name(from)
                .id(fromId)
                .type((byte) 1);
        Participant.createParticipant(fbb, fbb.createString(from), fbb.createString(fromId),
                (byte) 1);

        Participant.Builder toParticipant = new Participant.Builder().name(to)
                .id(toId)
                .type((byte) 2);
        Message.Builder builder = new Message.Builder().from(fromParticipant)
                .to(toParticipant)
                .timestamp(System.currentTimeMillis())
                .payload(payload)
                .sequenceId(seq);
        int msgOffset = builder.build(fbb);
        Message.finishMessageBuffer(fbb, msgOffset);
        // Copy the finished buffer's bytes: a FlatBuffer is built from back to front, so they run
        // from the builder's free space to its capacity. The copy gives the returned Message its
        // own exact-size array, apart from the builder.
        byte[] bytes = fbb.sizedByteArray();
        return Message.getRootAsMessage(ByteBuffer.wrap(bytes));
    }
}
