/*
 * Hands out plain TCP sockets with Nagle's algorithm turned off, so small writes such as request
 * headers are sent at once instead of waiting to be coalesced. Every createSocket overload builds
 * its socket with the matching java.net.Socket constructor, sets TCP_NODELAY, and returns it.
 */
package com.bridato.syncdrive.android.model.transport.OkHttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

public class CloudSocketFactory extends SocketFactory {

    @Override
    public Socket createSocket() throws IOException {
        // The socket is left unconnected for the caller to connect. The no-delay option may be set
        // beforehand and still holds once the socket is connected.
        Socket s = new Socket();
        s.setTcpNoDelay(true);
        return s;
    }

    @Override
    public Socket createSocket(final String hostname, final int port) throws IOException {
        // This constructor resolves the host and connects at once. An unknown host or a refused
        // connection therefore throws IOException before no-delay is ever set.
        Socket s = new Socket(hostname, port);
        s.setTcpNoDelay(true);
        return s;
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost,
                               final int localPort) throws IOException {
        Socket s = new Socket(host, port, localHost, localPort);
        s.setTcpNoDelay(true);
        return s;
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        Socket s = new Socket(host, port);
        s.setTcpNoDelay(true);
        return s;
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress,
                               final int localPort) throws IOException {
        Socket s = new Socket(address, port, localAddress, localPort);
        s.setTcpNoDelay(true);
        return s;
    }

}
