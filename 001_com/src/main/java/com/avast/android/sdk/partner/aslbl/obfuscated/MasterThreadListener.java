package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

/** What the VPN master thread reports back to the master API. */
public interface MasterThreadListener {
    void onVpnStateChanged(VpnState state, VpnStateExtra vpnStateExtra);

    void onMasterThreadFinished();

    void onByteCountChanged(long inBytes, long outBytes);
}
