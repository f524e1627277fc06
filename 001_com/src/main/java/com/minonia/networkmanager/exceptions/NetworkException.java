package com.minonia.networkmanager.exceptions;

/**
 * Raised by a TokenProvider when the token can't be checked or refreshed.
 */
public class NetworkException extends Exception {

    public NetworkException() {
    }

}
