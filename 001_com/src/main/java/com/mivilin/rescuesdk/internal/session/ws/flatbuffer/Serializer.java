/*
 * Turns a belsaTro Message into bytes for sending.
 */
package com.mivilin.rescuesdk.internal.session.ws.flatbuffer;

import belsaTro.Message;

public interface Serializer {

    byte[] serialize(Message message);
}
