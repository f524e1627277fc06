/*
 * Supplies the current wall-clock time in epoch milliseconds through an instance method.
 */
package com.garnenex.base.util;

public class Clock {
    public long now() {
        return System.currentTimeMillis();
    }
}
