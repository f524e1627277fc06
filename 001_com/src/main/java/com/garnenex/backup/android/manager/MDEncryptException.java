package com.garnenex.backup.android.manager;

/**
 * Thrown when the local backup data can't be encrypted.
 */
public class MDEncryptException extends Exception {
    public MDEncryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
