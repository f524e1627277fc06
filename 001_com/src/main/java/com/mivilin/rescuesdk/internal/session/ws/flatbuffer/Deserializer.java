/*
 * Turns a received byte buffer into a belsaTro Message.
 */
package com.mivilin.rescuesdk.internal.session.ws.flatbuffer;

import java.nio.ByteBuffer;

import belsaTro.Message;

public interface Deserializer {

    Message deserialize(ByteBuffer buffer);
}
