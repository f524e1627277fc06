/*
 * Stand-in for the controller of the SecureLine SDK's VPN engine (a device-level VPN component),
 * which no registry serves and which is not rebuilt here. Before it connects it asks Android's VPN
 * consent (VpnService.prepare) through TrustDialogResultHandlingActivity, which connects once the
 * user grants it. It keeps the trust answer and the location it connected to; it opens no tunnel.
 */
package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk;
import com.avast.android.sdk.secureline.activity.TrustDialogResultHandlingActivity;
import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

public final class VpnController2 {
    public enum TrustState { UNKNOWN, DIALOG_SHOWN, GRANTED, DENIED }

    private static final VpnController2 INSTANCE = new VpnController2();

    /** The host application, given when the SDK starts. */
    public volatile Context context;
    private volatile TrustState trustState = TrustState.UNKNOWN;
    private volatile String connectedLocation;

    private VpnController2() {
    }

    public static VpnController2 getInstance() {
        return INSTANCE;
    }

    /** Android's VPN consent request, or null once the user has trusted this app's VPN. */
    public Intent getTrustIntent() {
        return VpnService.prepare(context);
    }

    public void onTrustDialogShown() {
        trustState = TrustState.DIALOG_SHOWN;
    }

    public void notifyTrustGranted() {
        trustState = TrustState.GRANTED;
    }

    /** Without the VPN rights the connection asked for ends. */
    public void notifyTrustDenied() {
        trustState = TrustState.DENIED;
        connectedLocation = null;
        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.STOPPING,
                new VpnStateExtra.StoppingErrorExtra(VpnStateExtra.StoppingErrorExtra.StoppingErrorCode.NO_VPN_RIGHTS, null));
        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.DESTROYED, null);
    }

    /**
     * Connecting needs the user's VPN trust first: until it is given, the trust screen asks for
     * it and connects to the location once it is granted.
     */
    public void connect(String locationFqdn) {
        Intent trustIntent = getTrustIntent();
        if (trustIntent != null) {
            TrustDialogResultHandlingActivity.start(context, trustIntent, locationFqdn);
            return;
        }
        connectedLocation = locationFqdn;
        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.CONNECTED,
                new VpnStateExtra.ConnectedExtra(locationFqdn));
    }

    public void disconnect() {
        connectedLocation = null;
    }
}
