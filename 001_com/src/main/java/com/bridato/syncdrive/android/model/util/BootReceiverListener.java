package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds BootReceiver's dependencies. BootReceiver reads these fields and calls them directly.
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
}
