package com.mivilin.rescuesdk.internal.comm.net;

/**
 * Proxy credentials provider implementation which gets the proxy credentials from system properties.
 */
public class SystemPropertyProxyCredentials implements ProxyCredentials{

    @Override
    public String getPassword() {
        // Either value is null when its property is unset. ProxyHandshaker sends no authorization
        // when the user is null.
        return System.getProperty("http.proxyPassword");
    }

    @Override
    public String getUsername() {
        return System.getProperty("http.proxyUser");
    }

}
