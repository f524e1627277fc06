/*
 * Sends a message over a Connection by having the message write itself into the connection's
 * writer. It then flushes, so the text leaves the writer's buffer before send returns. Write and
 * flush errors propagate as IOException.
 */
package com.mivilin.rescuesdk.internal.streaming.comm;

import com.mivilin.rescuesdk.internal.comm.Connection;
import com.mivilin.rescuesdk.internal.streaming.comm.messages.WritableMessage;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class MessageSenderImpl implements MessageSender {
	private final Connection connection;

	public MessageSenderImpl(Connection connection) {
		this.connection = connection;
	}

	@Override
	public void send(WritableMessage mw) throws IOException {
		OutputStreamWriter writer = connection.getWriter();
		mw.writeTo(writer);
		writer.flush();
	}

}
