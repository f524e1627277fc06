package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.util.Log;

/**
 * What AlarmReceiver works with when the backup alarm fires: the sync timer settings, the
 * preferences it stamps, the sign-in state and the backup it starts.
 */
public class AlarmReceiverDelegate {
    public final Log log;
    public final SyncUtils syncUtils;
    public final CloudBackUpManager backupHelper;
    public final PreferenceManager preferenceManager;
    public final SyncConfigurationPrefHelper syncConfigurationPrefHelper;
    public final ApiConfigManager apiConfigManager;
    public final TimerManager timerManager;
    public final FeatureManager featureManager;

    public AlarmReceiverDelegate(Log log, SyncUtils syncUtils, CloudBackUpManager backupHelper,
            PreferenceManager preferenceManager, SyncConfigurationPrefHelper syncConfigurationPrefHelper,
            ApiConfigManager apiConfigManager, TimerManager timerManager, FeatureManager featureManager) {
        this.log = log;
        this.syncUtils = syncUtils;
        this.backupHelper = backupHelper;
        this.preferenceManager = preferenceManager;
        this.syncConfigurationPrefHelper = syncConfigurationPrefHelper;
        this.apiConfigManager = apiConfigManager;
        this.timerManager = timerManager;
        this.featureManager = featureManager;
    }
}
