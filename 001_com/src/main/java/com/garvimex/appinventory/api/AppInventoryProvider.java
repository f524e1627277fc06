package com.garvimex.appinventory.api;

/**
 * Holds only a checked exception, built from a message or a wrapped cause.
 */
public interface AppInventoryProvider {

    class Exception extends java.lang.Exception
    {
        public Exception(String description) { super(description); }
        public Exception(java.lang.Throwable thrown) { super(thrown); }
    }
}
