/*
 * Decorates another SocketFactory: each of the four createSocket variants lets the wrapped factory
 * create the socket unchanged, then applies the same options before returning it.
 */
package com.mivilin.rescuesdk.internal.comm.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.SocketFactory;

/**
 * RescueSocketFactory is responsible for setting the "must have" socket parameters for
 * a connection. The factory wraps an underlying SocketFactory instance which creates the
 * actual Socket instances.
 *
 */
public class RescueSocketFactory extends SocketFactoryDecorator {

	private static final int SEND_BUFFER_SIZE = 100000;

	private static final int SO_LINGER_SECONDS = 10;

	public RescueSocketFactory(SocketFactory factory) {
		super(factory);
	}

	@Override
	public Socket createSocket(String host, int port)
			throws UnknownHostException, IOException {
		Socket socket = factory.createSocket(host, port);
		configureSocket(socket);
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		Socket socket = factory.createSocket(host, port);
		configureSocket(socket);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
			throws IOException, UnknownHostException {
		Socket socket = factory.createSocket(host, port, localHost, localPort);
		configureSocket(socket);
		return socket;
	}

	@Override
	public Socket createSocket(InetAddress address, int port,
			InetAddress localAddress, int localPort) throws IOException {
		Socket socket = factory.createSocket(address, port, localAddress, localPort);
		configureSocket(socket);
		return socket;
	}

	/**
	 * Keeps Nagle's algorithm on, so small writes may be coalesced, and enables TCP keep-alive.
	 * close will wait up to 10 seconds for unsent data, and a 100000-byte send buffer is
	 * requested, which the OS may adjust. A SocketException from any option reaches the caller of
	 * createSocket.
	 */
	private void configureSocket(Socket socket) throws SocketException {
		socket.setTcpNoDelay(false);
		socket.setKeepAlive(true);
		socket.setSoLinger(true, SO_LINGER_SECONDS);
		socket.setSendBufferSize(SEND_BUFFER_SIZE);
	}
}
