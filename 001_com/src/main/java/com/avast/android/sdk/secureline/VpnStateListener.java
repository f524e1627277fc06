/*
 * Callback for VPN state changes, which receives the new state and an extra object that may be
 * null.
 */
package com.avast.android.sdk.secureline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

public interface VpnStateListener {

    /**
     * Called whenever VPN changes state.
     */
    void onVpnStateChanged(@NonNull VpnState state, @Nullable VpnStateExtra extra);
}
