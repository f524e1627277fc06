/*
 * The contract used by the client and Login: open must succeed before the writer, input stream or
 * sendMessage are used, and reconnect only changes which gateway the next open targets.
 */
package com.mivilin.rescuesdk.internal.comm.gateway;

import com.mivilin.rescuesdk.internal.util.io.RescueInputStream;

import java.io.IOException;
import java.io.OutputStreamWriter;

public interface GatewayConnection {

	void reconnect();

	String getHost();

	OutputStreamWriter getWriter();

	void close();

	RescueInputStream getInputStream();

	boolean isClosed();

	void open() throws GatewayConnectFailedException;

	void sendMessage(String message) throws IOException;

}
