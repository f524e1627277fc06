/*
 * Receives separate notices when the connection is lost and when it is restored.
 */
package com.minonia.android.network.utils;

public interface NetworkRecoveryCallback {

    void onConnectionRestored();

    void onConnectionLost();
}
