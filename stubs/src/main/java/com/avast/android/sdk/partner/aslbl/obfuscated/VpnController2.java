/*
 * Stand-in for the controller of the SecureLine SDK's VPN engine (a device-level VPN component),
 * which no registry serves and which is not rebuilt here. It keeps the trust answer and the
 * location it was asked to connect to; it opens no tunnel.
 */
package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.content.Intent;

public final class VpnController2 {
    public enum TrustState { UNKNOWN, DIALOG_SHOWN, GRANTED, DENIED }

    private static final VpnController2 INSTANCE = new VpnController2();

    private volatile TrustState trustState = TrustState.UNKNOWN;
    private volatile String connectedLocation;

    private VpnController2() {
    }

    public static VpnController2 getInstance() {
        return INSTANCE;
    }

    /** The engine has no pending trust request of its own, so there is no intent to show. */
    public Intent getTrustIntent() {
        return null;
    }

    public void onTrustDialogShown() {
        trustState = TrustState.DIALOG_SHOWN;
    }

    public void notifyTrustGranted() {
        trustState = TrustState.GRANTED;
    }

    public void notifyTrustDenied() {
        trustState = TrustState.DENIED;
        connectedLocation = null;
    }

    /** Connecting needs the user's VPN trust first. */
    public void connect(String locationFqdn) {
        if (trustState != TrustState.GRANTED) {
            throw new IllegalStateException("VPN trust was not granted");
        }
        connectedLocation = locationFqdn;
    }

    public void disconnect() {
        connectedLocation = null;
    }
}
