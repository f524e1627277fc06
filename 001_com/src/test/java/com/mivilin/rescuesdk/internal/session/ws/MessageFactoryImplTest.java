package com.mivilin.rescuesdk.internal.session.ws;

import static org.junit.Assert.assertEquals;

import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.DeserializerImpl;
import com.mivilin.rescuesdk.internal.session.ws.flatbuffer.SerializerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import belsaTro.ChatMessage;
import belsaTro.Message;
import belsaTro.Payload;

/**
 * A chat message on the session's websocket: what the factory builds and the serializer writes
 * reads back through the deserializer with its sequence id, sender, payload type and text.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFactoryImplTest {

    @Test
    public void chatMessageSurvivesTheWireWithItsSequenceIdSenderAndText() {
        Message sent = new MessageFactoryImpl().create(7L,
                Payload.asPayload(new ChatMessage.Builder().content("hello technician")));
        byte[] wire = new SerializerImpl().serialize(sent);

        Message received = new DeserializerImpl().deserialize(ByteBuffer.wrap(wire));

        assertEquals(7L, received.sequenceId());
        assertEquals(Payload.ChatMessage, received.payloadType());
        assertEquals("from", received.from().name());
        assertEquals("3", received.to().id());
        List<String> texts = new ArrayList<>();
        received.acceptPayloadVisitor(new Payload.Visitor() {
            @Override
            public void visitChatMessage(ChatMessage values) {
                texts.add(values.content());
            }
        });
        assertEquals(List.of("hello technician"), texts);
    }
}
