/*
 * A VpnService that takes start, stop and always-on intents and passes the work to the shared
 * MasterApi, which holds the MasterThread. A start intent stores the new VpnConfig and this
 * service in MasterApi. It then starts a thread if none exists, ignores the request if the running
 * thread has the same config, or terminates the running thread so the pending config starts once
 * that thread finishes. A stop intent sets stopRequested before terminating, so onDestroy skips
 * its own termination. Otherwise onDestroy terminates with REVOKED_VPN_RIGHTS if onRevoke ran,
 * else KILLED_BY_SYSTEM.
 */
package com.avast.android.sdk.secureline.internal.vpn;

import android.content.Intent;
import android.net.VpnService;

import androidx.annotation.CallSuper;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingSdk;
import com.avast.android.sdk.partner.aslbl.obfuscated.LoggingConfig;
import com.avast.android.sdk.partner.aslbl.obfuscated.MasterThread;
import com.avast.android.sdk.partner.aslbl.obfuscated.VpnConfig;
import com.avast.android.sdk.partner.aslbl.obfuscated.VpnLogger;
import com.avast.android.sdk.secureline.VpnAlwaysOnListener;
import com.avast.android.sdk.secureline.internal.vpn.vpnthreading.core.MasterApi;
import com.avast.android.sdk.secureline.model.VpnState;
import com.avast.android.sdk.secureline.model.VpnStateExtra;

public class OpenVpnService extends VpnService {

    /**
     * Start id of the latest onStartCommand; -1 until the first command arrives.
     */
    public int lastStartId = -1;
    /**
     * Set by onRevoke and read only in onDestroy to pick the termination reason.
     */
    public boolean revoked = false;
    public boolean stopRequested = false;

    /**
     * Stops this service and marks the stop as requested, so that
     * onDestroy() does not terminate the VPN again.
     */
    public void stopVpnService() {
        VpnLogger.logService("onStopVpnService", this);
        stopRequested = true;
        VpnLogger.logService("calling stopSelf");
        stopSelf();
        VpnLogger.logService("stopSelf called", this);
    }

    @Override
    @CallSuper
    public void onCreate() {
        super.onCreate();
        VpnLogger.logService("onCreate", this);
    }

    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        VpnLogger.logService(String.format("onDestroy: lastStartId:%d", lastStartId), this);

        // if stop requested, do not terminate the VPN as it is already happening
        if (stopRequested) {
            return;
        }

        VpnLogger.logService("onDestroy - vpnTerminate", this);
        MasterApi.VpnTerminationType terminationType;
        if (revoked) {
            terminationType = MasterApi.VpnTerminationType.REVOKED_VPN_RIGHTS;
        }
        else {
            terminationType = MasterApi.VpnTerminationType.KILLED_BY_SYSTEM;
        }

        // Uses the MasterApi.class lock that the static synchronized getInstance also takes. The
        // null check avoids creating a MasterApi just to terminate it.
        synchronized (MasterApi.class) {
            if (MasterApi.instance != null) {
                MasterApi.instance.terminate(terminationType);
            }
        }
    }

    @Override
    @CallSuper
    public void onRevoke() {
        super.onRevoke();
        VpnLogger.logService("onRevoke", this);
        revoked = true;
    }

    /*
     * Handles the start, stop and always-on requests sent to this service.
     */
    @Override
    @CallSuper
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnLogger.logService(String.format("onStartCommand: id:%d", startId), this);

        // MasterApi.startMasterThread passes appContext to the MasterThread constructor, so it is
        // set on every command before any start can happen.
        MasterApi.appContext = getApplicationContext();

        String action = intent.getAction();
        if ("com.avast.android.sdk.secureline.VpnService.start".equals(action)) {
            VpnLogger.logService("onStartCommand: startVpn");
            VpnConfig config = new VpnConfig(intent, getApplicationContext());
            MasterApi api = MasterApi.getInstance();
            VpnLogger.logApi("Start request");
            // The labeled block lets the same-config case leave with break, which also skips the
            // "Start request finished" log.
            startRequest:
            {
                // Holding the MasterApi monitor serializes this with MasterApi.terminate and
                // onMasterThreadFinished, which lock the same object.
                synchronized (api) {
                    api.pendingConfig = config;
                    api.vpnService = this;
                    MasterThread masterThread = api.masterThread;
                    if (masterThread == null) {
                        VpnLogger.logApi("Threads are free, starting.");
                        api.startMasterThread();
                    } else if (!masterThread.isTerminating()) {
                        VpnLogger.logApi("Threads are running. Terminating.");
                        if (api.masterThread.hasSameConfig(config)) {
                            VpnLogger.logApi("Same config, ignoring the request.");
                            // Clearing the config keeps onMasterThreadFinished from restarting
                            // when this unchanged thread eventually ends.
                            api.pendingConfig = null;
                            break startRequest;
                        }
                        SecureLineBillingSdk.INSTANCE.getSecureLine().notifyState(VpnState.STOPPING,
                                new VpnStateExtra.StoppingExtra(VpnStateExtra.StoppingExtra.StoppingReason.USER, null));
                        api.masterThread.terminate();
                    } else {
                        VpnLogger.logApi("Threads are running. Waiting for termination.");
                        MasterThread current = api.masterThread;
                        LoggingConfig.logger.debug("Thread states: " + (current == null ? "MasterThread: null." : current.getThreadStates()));
                    }
                }
                VpnLogger.logApi("Start request finished");
            }
        }

        if ("com.avast.android.sdk.secureline.VpnService.stop".equals(action)) {
            VpnLogger.logService("onStartCommand: stopVpn");
            // Sets stopRequested first, so the onDestroy that follows does not terminate a second
            // time.
            stopVpnService();
            MasterApi api = MasterApi.getInstance();
            VpnLogger.logApi("Stop request");
            api.terminate(MasterApi.VpnTerminationType.USER_ACTION);
        }

        // The system sends SERVICE_INTERFACE when it starts an always-on VPN. Here the service
        // only makes sure MasterApi exists and leaves the connection to the configured listener.
        if (VpnService.SERVICE_INTERFACE.equals(action)) {
            VpnLogger.logService("onStartCommand: alwaysOnVpn");
            MasterApi.getInstance();
            VpnLogger.logApi("requestConnection");
            VpnAlwaysOnListener listener = SecureLineBillingSdk.INSTANCE.getConfigProvider().getConfig().getVpnAlwaysOnListener();
            if (listener != null) {
                listener.onAlwaysOnRequested();
            }
        }

        // The first command sees -1 and stops nothing. With start ids 1 then 2, the second command
        // calls stopSelf(1).
        if (lastStartId >= 0) {
            VpnLogger.logService(String.format("onStartCommand: stopSelf - startId:%d, lastStartId:%d", startId, lastStartId), this);
            // Stop the previous start request; the current one stays active.
            stopSelf(lastStartId);
        }
        this.lastStartId = startId;

        VpnLogger.logService("onStartCommand: done", this);
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, so a start or stop command is replayed.
        return START_REDELIVER_INTENT;
    }
}
