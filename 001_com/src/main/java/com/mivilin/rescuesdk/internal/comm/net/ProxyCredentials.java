package com.mivilin.rescuesdk.internal.comm.net;

/**
 * Provides proxy credentials.
 */
public interface ProxyCredentials {

    /**
     * Returns the password used for the proxy server.
     * @return the password
     */
    public String getPassword();

    /**
     * Returns the username used for the proxy server.
     * @return the username
     */
    public String getUsername();
}
