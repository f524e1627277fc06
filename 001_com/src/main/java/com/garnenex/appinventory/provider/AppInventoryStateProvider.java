package com.garnenex.appinventory.provider;

/**
 * A source of the app inventory's state on this device.
 */
public interface AppInventoryStateProvider {

    class Exception extends java.lang.Exception {
        public Exception(String description, Throwable cause) {
            super(description, cause);
        }
    }
}
