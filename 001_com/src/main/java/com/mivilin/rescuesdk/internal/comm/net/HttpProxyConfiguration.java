package com.mivilin.rescuesdk.internal.comm.net;

/**
 * The configuration data of the HTTP proxy
 */
public interface HttpProxyConfiguration {

    /**
     * The configured port number of the HTTP proxy
     * @return the port number
     */
    public int getPort();

    /**
     * The configured host name of the HTTP proxy
     * @return the host name
     */
    public String getHost();
}
