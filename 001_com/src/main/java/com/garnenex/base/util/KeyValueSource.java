package com.garnenex.base.util;

/**
 * Values read by key, whatever holds them; a value that is missing or of the wrong kind throws E.
 */
public interface KeyValueSource<E extends Exception> {
    boolean hasKey(String key);

    int getInt(String key) throws E;

    String getString(String key) throws E;
}
