/*
 * Single-method contract; implementers reset the state they hold when clear() is called.
 */
package com.minonia.android.features.logout;

public interface ActivityStateCleaner {

    void clear();

}
