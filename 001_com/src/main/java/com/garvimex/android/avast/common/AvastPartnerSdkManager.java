/*
 * Declares a single initialize operation that implementations provide, taking no arguments.
 */
package com.garvimex.android.avast.common;

public interface AvastPartnerSdkManager {
    void initialize();
}
