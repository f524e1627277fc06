package com.minonia.android.network.utils;

/**
 * The network layer's logger; LogImpl is its one implementation.
 */
public interface NetworkLogger {

    int error(String tag, String msg, Throwable t, Object... args);
}
