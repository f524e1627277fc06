/*
 * VPN connection contract that also extends the SDK's state and byte-count listeners, so one
 * implementation both drives the connection and receives its callbacks; connect returns a boolean.
 */
package com.garvimex.android.avast.vpn.manager;

import com.avast.android.sdk.secureline.VpnByteCountListener;
import com.avast.android.sdk.secureline.VpnStateListener;
import com.avast.android.sdk.secureline.model.VpnState;

import org.jetbrains.annotations.NotNull;

public interface VpnConnectionManager extends VpnStateListener, VpnByteCountListener {
    boolean connect();
    void disconnect();
    void resetConnection();
    void selectLocation(@NotNull String locationKey);
    boolean isVpnActive();
    @NotNull
    VpnState getVpnState();
    long getDataUsage();
    long getConnectedTime();
    int getErrorCode();
}
