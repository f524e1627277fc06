/*
 * Writes a WritableMessage to its destination; write failures surface as IOException.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.streaming.comm.messages.WritableMessage;

import java.io.IOException;

public interface MessageSender {
	void send(WritableMessage messageWriter) throws IOException;
}
