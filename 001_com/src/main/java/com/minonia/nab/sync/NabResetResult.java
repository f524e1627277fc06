/*
 * Callback contract with a single no-argument reset() operation that returns nothing.
 */
package com.minonia.nab.sync;

public interface NabResetResult
{
    void reset();
}
