package com.mivilin.rescuesdk.internal.comm.net;

/**
 * HTTP proxy configuration provider which gets the configuration from system properties
 */
public class SystemPropertyHttpProxyConfiguration implements HttpProxyConfiguration {

    @Override
    public int getPort() {
        // Throws NumberFormatException when http.proxyPort is unset or is not a number.
        return Integer.parseInt(System.getProperty("http.proxyPort"));
    }

    @Override
    public String getHost() {
        return System.getProperty("http.proxyHost");
    }
}
