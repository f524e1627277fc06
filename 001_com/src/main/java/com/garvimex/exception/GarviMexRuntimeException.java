package com.garvimex.exception;

/**
 * Thrown when the SDK is used in a state it cannot work in, such as before init().
 */
public class GarviMexRuntimeException extends RuntimeException {
    public GarviMexRuntimeException(String message) {
        super(message);
    }
}
