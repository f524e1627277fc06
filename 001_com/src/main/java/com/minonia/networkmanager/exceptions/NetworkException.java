package com.minonia.networkmanager.exceptions;

/**
 * This is not a Throwable, so it cannot be thrown or caught.
 */
public class NetworkException {

    public NetworkException() {
    }

}
