/*
 * Process-wide coordinator between OpenVpnService and a single masterThread reference. Callers set
 * pendingConfig and vpnService, then startMasterThread uses them. terminate clears both, reports
 * STOPPING with a reason that matches the termination type, and asks the thread to end. As the
 * thread's listener, it forwards state changes and byte counts. When the thread finishes, it
 * reports DESTROYED, clears masterThread and starts a new thread if a config is still pending. The
 * object's monitor guards these fields between the service and the thread's callbacks.
 */
package com.avast.android.sdk.secureline.internal.vpn.vpnthreading.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk;
import com.avast.android.sdk.partner.aslbl.obfuscated.MasterThread;
import com.avast.android.sdk.partner.aslbl.obfuscated.MasterThreadListener;
import com.avast.android.sdk.partner.aslbl.obfuscated.VpnConfig;
import com.avast.android.sdk.partner.aslbl.obfuscated.VpnController2;
import com.avast.android.sdk.partner.aslbl.obfuscated.VpnLogger;
import com.avast.android.sdk.secureline.VpnByteCountListener;
import com.avast.android.sdk.secureline.internal.vpn.OpenVpnService;
import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

public class MasterApi implements MasterThreadListener {
    /**
     * Created by getInstance. OpenVpnService.onDestroy reads it directly under the class lock so
     * it does not create one.
     */
    public static MasterApi instance;
    public static Context appContext;

    public OpenVpnService vpnService;
    /**
     * Config waiting for a thread to run it; null means there is nothing to start.
     */
    public VpnConfig pendingConfig;
    public MasterThread masterThread;

    public static synchronized MasterApi getInstance() {
        if (instance == null) {
            instance = new MasterApi();
        }
        return instance;
    }

    /**
     * Both callers shown hold this object's monitor. pendingConfig is cleared after the start so
     * the finish callback does not launch the same config again.
     */
    public final void startMasterThread() {
        VpnLogger.logApi("Starting MasterThread.");
        masterThread = new MasterThread(appContext, pendingConfig, vpnService, this);
        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.CONNECTING, null);
        masterThread.start();
        pendingConfig = null;
    }

    public final void terminate(VpnTerminationType vpnTerminationType) {
        VpnLogger.logApi("Stop request");
        synchronized (this) {
            // Clearing pendingConfig drops any start that is waiting on a terminating thread, so
            // onMasterThreadFinished will not restart.
            vpnService = null;
            pendingConfig = null;
            // With no thread, no state is reported and only the fields are cleared.
            if (masterThread != null) {
                // USER_ACTION maps to USER, REVOKED_VPN_RIGHTS to REVOKED, and KILLED_BY_SYSTEM to
                // SYSTEM as the stopping reason.
                switch (vpnTerminationType) {
                    case USER_ACTION:
                        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.STOPPING, new VpnStateExtra.StoppingExtra(VpnStateExtra.StoppingExtra.StoppingReason.USER, null));
                        break;
                    case REVOKED_VPN_RIGHTS:
                        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.STOPPING, new VpnStateExtra.StoppingExtra(VpnStateExtra.StoppingExtra.StoppingReason.REVOKED, null));
                        break;
                    case KILLED_BY_SYSTEM:
                        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.STOPPING, new VpnStateExtra.StoppingExtra(VpnStateExtra.StoppingExtra.StoppingReason.SYSTEM, null));
                        break;
                }
                masterThread.terminate();
            }
        }
        VpnLogger.logApi("Stop request finished");
    }

    @Override
    public void onVpnStateChanged(@NonNull VpnState state, @Nullable VpnStateExtra vpnStateExtra) {
        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(state, vpnStateExtra);
    }

    @Override
    public void onMasterThreadFinished() {
        // DESTROYED is reported before any restart below, so a restart's CONNECTING comes after
        // it.
        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.DESTROYED, null);
        VpnLogger.logApi("onMasterThreadFinished");
        synchronized (this) {
            masterThread = null;
            // A pending config here comes from a start request that arrived while the old thread
            // was still running and was not followed by terminate.
            if (pendingConfig != null) {
                VpnLogger.logApi("New config pending. Starting a new master thread.");
                startMasterThread();
            }
        }
        VpnLogger.logApi("onMasterThreadFinished finished");
    }

    @Override
    public void onByteCountChanged(long inBytes, long outBytes) {
        // The listener is looked up again on every callback, and a null listener means the counts
        // are dropped.
        VpnByteCountListener vpnByteCountListener = VpnController2.getInstance().getConfig().byteCountListener;
        if (vpnByteCountListener != null) {
            vpnByteCountListener.onByteCountUpdated(inBytes, outBytes);
        }
    }

    public enum VpnTerminationType {
        USER_ACTION,
        REVOKED_VPN_RIGHTS,
        KILLED_BY_SYSTEM
    }
}
