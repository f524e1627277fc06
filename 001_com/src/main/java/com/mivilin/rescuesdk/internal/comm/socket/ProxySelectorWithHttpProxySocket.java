package com.mivilin.rescuesdk.internal.comm.socket;

import com.mivilin.rescuesdk.internal.comm.net.HttpProxyConfiguration;
import com.mivilin.rescuesdk.internal.util.log.ExternalLoggerFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;

/**
 * Decorator class to ProxySelector to support HTTP proxy when the socket
 * protocol is used instead, as the default implementation won't do that.
 *
 */
public class ProxySelectorWithHttpProxySocket extends ProxySelector {
    private final Logger logger = ExternalLoggerFactory.getClassLogger(ProxySelectorWithHttpProxySocket.class);

    private final ProxySelector delegate;
    private final HttpProxyConfiguration proxyConfiguration;

    public ProxySelectorWithHttpProxySocket(ProxySelector delegate, HttpProxyConfiguration proxyConfiguration) {
        this.delegate = delegate;
        this.proxyConfiguration = proxyConfiguration;
    }

    /**
     * Any exception while reading the configuration or building the address, such as an
     * out-of-range port or a null host, yields null. The direct fallback is still offered in that
     * case.
     */
    private Proxy createHttpProxy() {
        try {
            String proxyHost = proxyConfiguration.getHost();
            int proxyPort = proxyConfiguration.getPort();

            return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort));
        } catch(Exception e) {
            return null;
        }
    }

    @Override
    public void connectFailed(URI uri, SocketAddress socketAddress, IOException exception) {
        // Proxies for socket-scheme URIs come from this class rather than the delegate, so their
        // failures are only logged.
        if("socket".equalsIgnoreCase(uri.getScheme())) {
            logger.error(String.format(Locale.US,
                            "connectFailed to %s, using: %s with exception: %s",
                            uri,
                            socketAddress,
                            exception));
            return;
        }
        delegate.connectFailed(uri, socketAddress, exception);
    }

    @Override
    public List<Proxy> select(URI uri) {
        if ("socket".equalsIgnoreCase(uri.getScheme())) {
            ArrayList<Proxy> proxies = new ArrayList<Proxy>();

            Proxy proxy = createHttpProxy();

            if (proxy != null) {
                proxies.add(proxy);
            }

            // NO_PROXY is always added last, so a direct attempt follows the proxy; when no proxy
            // could be built it is the only entry.
            proxies.add(Proxy.NO_PROXY);

            return proxies;
        }

        return delegate.select(uri);
    }

}
