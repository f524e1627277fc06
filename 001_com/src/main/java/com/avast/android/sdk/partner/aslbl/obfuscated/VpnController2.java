/*
 * The SecureLine SDK's VPN controller. It holds the SDK's configuration, and before it connects it
 * asks Android's VPN consent (VpnService.prepare) through TrustDialogResultHandlingActivity, which
 * connects once the user grants it. Connecting starts the SDK's OpenVpnService with the location
 * to connect to, disconnecting asks it to stop; the states come from the service's MasterApi.
 */
package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingConfig;
import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk;
import com.avast.android.sdk.secureline.VpnByteCountListener;
import com.avast.android.sdk.secureline.activity.TrustDialogResultHandlingActivity;
import com.avast.android.sdk.secureline.internal.vpn.OpenVpnService;
import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

public final class VpnController2 {
    public enum TrustState { UNKNOWN, DIALOG_SHOWN, GRANTED, DENIED }

    private static final VpnController2 INSTANCE = new VpnController2();

    /** The host application, given when the SDK starts. */
    public volatile Context context;
    private volatile Config config;
    private volatile TrustState trustState = TrustState.UNKNOWN;

    private VpnController2() {
    }

    public static VpnController2 getInstance() {
        return INSTANCE;
    }

    /** Takes the host application and the configuration it passed to the SDK. */
    public void initialize(Context context, SecureLineBillingConfig billingConfig) {
        this.context = context;
        this.config = new Config(billingConfig.getVpnByteCountListener());
    }

    public Config getConfig() {
        return config;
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
        context.startService(new Intent(context, OpenVpnService.class)
                .setAction("com.avast.android.sdk.secureline.VpnService.start")
                .putExtra("location", locationFqdn));
    }

    public void disconnect() {
        context.startService(new Intent(context, OpenVpnService.class)
                .setAction("com.avast.android.sdk.secureline.VpnService.stop"));
    }

    /** The parts of the SDK's configuration that the VPN engine's side reads. */
    public static final class Config {
        public final VpnByteCountListener byteCountListener;

        public Config(VpnByteCountListener byteCountListener) {
            this.byteCountListener = byteCountListener;
        }
    }
}
