package com.garnenex.dm.command;

/**
 * A remote command that is missing what it needs, or can't be carried out on this device.
 */
public class InvalidCommandException extends Exception {
    public InvalidCommandException() {
    }

    public InvalidCommandException(String message) {
        super(message);
    }
}
