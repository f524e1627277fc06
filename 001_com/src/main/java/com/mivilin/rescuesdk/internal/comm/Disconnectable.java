/*
 * Contract for components whose disconnect reports completion to registered listeners, possibly
 * after disconnect returns.
 */
package com.mivilin.rescuesdk.internal.comm;

public interface Disconnectable {

    void disconnect();

    void addListener(Listener listener);

    boolean isDisconnecting();

    boolean removeListener(Listener listener);

    interface Listener {
        void onDisconnected();
    }
}
