/*
 * Holds the allowed network name that a subclass matches against reachability.
 */
package com.minonia.android.networkmanager.transport;

public class AllowedNetworks {
    public String allowedNetwork;
}
