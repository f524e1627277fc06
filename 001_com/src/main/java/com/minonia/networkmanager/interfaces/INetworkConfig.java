package com.minonia.networkmanager.interfaces;

import java.util.List;

/**
 * The network settings the retry interceptors read: how often to retry, and on which status codes.
 */
public interface INetworkConfig {
    int getMaxRetries();

    List<Integer> getStatusCodes();
}
