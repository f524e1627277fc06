package com.mivilin.rescuesdk.internal.app;

/**
 * Represents the type of network the device uses.
 */
public interface NetInfo {

    /**
     * Obtains a string describing the networking technology used.
     *
     * @return the network technology
     */
    String getNetworkType();
}
