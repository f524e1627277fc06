/*
 * Listener for VPN updates: changes in the total byte count, and state changes with an optional
 * extra and connected time, either of which may be null.
 */
package com.garvimex.android.avast.vpn.manager;

import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VpnConnectionManagerListener {
    void onVpnByteCountChanged(long totalByteCount);
    void onVpnStateChanged(@NotNull VpnState state, @Nullable VpnStateExtra vpnStateExtra, @Nullable Long connectedTime);
}
