package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

import javax.net.SocketFactory;

import org.slf4j.Logger;

/**
 * Socket factory which uses proxies from a proxy selector to open sockets.
 */
public class ProxySocketFactory extends SocketFactory {

    private final Logger logger = ExternalLoggerFactory.getClassLogger(ProxySocketFactory.class);

    private final ProxySelector proxySelector;

    private final ProxyHandshaker proxyHandshaker;

    public ProxySocketFactory(ProxySelector proxySelector, ProxyHandshaker proxyHandshaker) {
        this.proxySelector = proxySelector;
        this.proxyHandshaker = proxyHandshaker;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // InetSocketAddress(0) stands for any local address with an ephemeral port. InetAddress
        // targets are turned into host names so they can be placed in the URI and sent in CONNECT.
        return createProxiedSocket(host.getHostName(), port, new InetSocketAddress(0));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return createProxiedSocket(host, port, new InetSocketAddress(0));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return createProxiedSocket(address.getHostName(), port, new InetSocketAddress(localAddress, localPort));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException, UnknownHostException {
        return createProxiedSocket(host, port, new InetSocketAddress(localAddress, localPort));
    }

    private Socket createProxiedSocket(String host, int port, SocketAddress localAddress) throws IOException {
        String connectionString = String.format(Locale.US, "socket://%s:%s", host, port);
        try {
            URI connectionUri = new URI(connectionString);
            List<Proxy> proxies = proxySelector.select(connectionUri);
            // With ProxySelectorWithHttpProxySocket the list is the HTTP proxy then NO_PROXY, so a
            // failed proxy attempt falls back to a direct connection.
            for(Proxy proxy : proxies) {
                try {
                    return connectWithProxy(host, port, localAddress, proxy);
                } catch (IOException e) {
                    // Failures through a proxy go back to the selector; a failed direct attempt is
                    // only logged.
                    if (proxy.type() != Proxy.Type.DIRECT) {
                        proxySelector.connectFailed(connectionUri, proxy.address(), e);
                    } else {
                        logger.error(String.format(Locale.US, "Direct socket creation failed to %s with %s", connectionUri, e));
                    }
                }
            }
        } catch (URISyntaxException e) {
            // A host that cannot form a valid URI skips every attempt and ends in the
            // SocketException below.
            logger.error("createSocket failed: " + e);
        }

        // Reached when every proxy failed, the list was empty, or the URI was invalid; the earlier
        // exceptions are not attached as causes.
        throw new SocketException("Failed to create socket.");
    }

    private Socket connectWithProxy(String host, int port, SocketAddress localAddress, Proxy proxy)
            throws IOException {
        logger.debug(String.format(Locale.US, "Trying connecting socket (%s:%s) with proxy: %s", host, port, proxy));
        Socket socket;

        // java.net.Socket(Proxy) rejects HTTP proxies, so this branch connects to the proxy itself
        // and tunnels. Both casts hold here, because every overload passes an InetSocketAddress
        // and the proxy built by ProxySelectorWithHttpProxySocket also uses one.
        if (proxy.type() == Proxy.Type.HTTP) {
            InetSocketAddress proxyAddress = (InetSocketAddress) proxy.address();
            InetSocketAddress localInetAddress = (InetSocketAddress) localAddress;
            // This constructor binds to the local address and connects to the proxy immediately.
            socket = new Socket(proxyAddress.getHostName(), proxyAddress.getPort(), localInetAddress.getAddress(), localInetAddress.getPort());
            try {
                proxyHandshaker.tunnel(socket, host, port);
            } catch (IOException e) {
                // Closing before rethrowing stops a failed attempt from leaking its socket while
                // the next proxy is tried.
                socket.close();
                throw e;
            }
        } else {
            // Covers DIRECT and SOCKS. The socket binds first so the requested local address
            // applies, then connects to the target through the proxy.
            socket = new Socket(proxy);
            try {
                socket.bind(localAddress);
                socket.connect(new InetSocketAddress(host, port));
            } catch (IOException e) {
                socket.close();
                throw e;
            }
        }

        logger.debug(String.format(Locale.US, "Socket (%s:%s) connected with proxy: %s", host, port, proxy));
        return socket;
    }

}
