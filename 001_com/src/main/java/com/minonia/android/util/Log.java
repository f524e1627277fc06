package com.minonia.android.util;

/**
 * Declares no methods. AbstractStateReceiver and SimState cast it to LogImpl, so any other
 * implementation fails at those casts.
 */
public interface Log {
}
