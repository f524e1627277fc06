/*
 * Stand-in for the SecureLine SDK's VPN master thread, which drives the device-level VPN engine
 * (its native tunnel threads), not served and not rebuilt here. It opens no tunnel: it reports the
 * connection to the configured location, as a connected engine does, runs until it is terminated,
 * then reports the end to its listener, as the real one does. It names app classes, so it stands
 * in stubs/app/java, which the app module compiles.
 */
package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.content.Context;

import com.avast.android.sdk.secureline.internal.vpn.OpenVpnService;
import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

import java.util.concurrent.CountDownLatch;

public final class MasterThread extends Thread {
    private final VpnConfig config;
    private final MasterThreadListener listener;
    private final CountDownLatch stop = new CountDownLatch(1);
    private volatile boolean terminating;

    public MasterThread(Context context, VpnConfig config, OpenVpnService vpnService, MasterThreadListener listener) {
        super("VpnMasterThread");
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (!terminating) {
                listener.onVpnStateChanged(VpnState.CONNECTED, new VpnStateExtra.ConnectedExtra(config.location));
            }
            stop.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        listener.onMasterThreadFinished();
    }

    public boolean isTerminating() {
        return terminating;
    }

    public boolean hasSameConfig(VpnConfig other) {
        return config.sameAs(other);
    }

    public void terminate() {
        terminating = true;
        stop.countDown();
    }

    public String getThreadStates() {
        return "MasterThread: " + getState() + (terminating ? ", terminating." : ".");
    }
}
