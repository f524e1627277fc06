package com.garnenex.base.helper;

/**
 * A deep link that names no known target.
 */
public class DeepLinkException extends Exception {
    public DeepLinkException(String message) {
        super(message);
    }
}
