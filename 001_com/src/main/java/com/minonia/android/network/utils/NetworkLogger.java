package com.minonia.android.network.utils;

/**
 * Marker type. Shown callers cast it to LogImpl before logging.
 */
public interface NetworkLogger {

}
