package com.mivilin.rescuesdk.internal.comm.socket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Opens a plain socket with the given factory (which knows the proxy), layers TLS over it and
 * lets the {@link RescueSocketVerifier} check the peer before the socket is handed out.
 */
public class VerifiedSSLSocketFactory extends SocketFactory {

    private final SocketFactory plainFactory;
    private final SSLSocketFactory sslFactory;
    private final RescueSocketVerifier verifier;

    public VerifiedSSLSocketFactory(SocketFactory plainFactory, SSLSocketFactory sslFactory, RescueSocketVerifier verifier) {
        this.plainFactory = plainFactory;
        this.sslFactory = sslFactory;
        this.verifier = verifier;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return secure(plainFactory.createSocket(host, port), host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return secure(plainFactory.createSocket(host, port), host.getHostName(), port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return secure(plainFactory.createSocket(host, port, localHost, localPort), host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return secure(plainFactory.createSocket(address, port, localAddress, localPort), address.getHostName(), port);
    }

    private Socket secure(Socket plain, String host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) sslFactory.createSocket(plain, host, port, true);
        try {
            socket.startHandshake();
            verifier.verify(host, socket);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return socket;
    }
}
