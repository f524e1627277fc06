/*
 * Rescue client that does nothing on start and completes any disconnect at once by notifying its
 * listeners.
 */
package com.mivilin.rescuesdk.internal.comm;

public class DisconnectedRescueClient extends AbstractDisconnectable implements RescueClient {
    @Override
    public void start() {
    }

    @Override
    public void onDisconnect() {
        notifyListeners();
    }
}
