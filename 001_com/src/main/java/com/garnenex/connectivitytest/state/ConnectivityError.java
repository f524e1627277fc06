/*
 * Error kinds that ConnectivityStatusControl.showError maps to a message and a help action.
 */
package com.garnenex.connectivitytest.state;

public enum ConnectivityError {
    NONE,
    CONNECT,
    ENABLE,
    SERVER,
    NETWORK_AVAILABILITY
}
