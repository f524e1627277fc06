package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds BootReceiver's dependencies and does its work once a boot completes; the cloud SDK binds
 * NopBootReceiverListener in its place, which ignores boots.
 */
@Singleton
public class BootReceiverListener {

    public final Log log;
    public final SyncUtils syncUtils;
    public final SyncConfigurationPrefHelper syncConfigurationPrefHelper;

    @Inject
    public BootReceiverListener(Log log,
                                SyncUtils syncUtils,
                                SyncConfigurationPrefHelper syncConfigurationPrefHelper) {
        this.log = log;
        this.syncUtils = syncUtils;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
    }

    public void onBootCompleted() {
        log.debug("BootReceiverListener", "onReceive - boot event received");

        syncConfigurationPrefHelper.restartTimer(false);

        syncUtils.cancelWaitingForWifi();
    }
}
