/*
 * Reports backup status by querying the Jalrorio plugin for the quota, last backup date,
 * auto-backup setting and space used, converting its gigabyte figures to and from longs through
 * DataUnits.GB. The settings store keeps a copy of the limit that getBackupLimit falls back to,
 * and the status store supplies the last result and a flag that gates pushing the device's display
 * name to the plugin.
 */
package com.garnenex.backup.analytics;

import android.content.Context;
import android.support.annotation.Nullable;

import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.backup.state.BackupStatusPreferences;
import com.garnenex.backup.state.BackupStatusStore;
import com.garnenex.common.provider.BuildProvider;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.StringUtils;

import java.util.Date;

/**
 * Backup implementation which tracks status from Jalrorio library.
 */
public class JalrorioBackupStatus extends BackupStatus {
    private final FileKeyValueDao settingsDao;
    private final HLMobileMagnetPlugin magnetPlugin;
    private final BackupStatusStore backupSettings;
    private final CoreMetadata metadata;
    private BuildProvider buildProvider;

    /**
     * Create Jalrorio database status instance
     *
     * @param context Base context
     */
    public JalrorioBackupStatus(Context context) {
        this(new HLMobileMagnetPlugin(context),
                CoreDatabaseHelper.getInstance(context).getKeyValueDao(),
                CoreMetadata.getInstance(context),
                BackupStatusPreferences.create(context),
                BuildProvider.Factory.create());
    }

    /**
     * Create Jalrorio database status instance
     *
     * @param magnetPlugin   Jalrorio retrieval API for status data
     * @param settingsDao    Settings cache
     * @param metadata       Device metadata
     * @param backupSettings Secure settings for tracking backup status
     * @param buildProvider  Device build information
     */
    public JalrorioBackupStatus(HLMobileMagnetPlugin magnetPlugin,
                                 FileKeyValueDao settingsDao,
                                 CoreMetadata metadata,
                                 BackupStatusStore backupSettings,
                                 BuildProvider buildProvider) {

        this.magnetPlugin = magnetPlugin;
        this.settingsDao = settingsDao;
        this.metadata = metadata;
        this.backupSettings = backupSettings;
        this.buildProvider = buildProvider;
    }

    @Override
    public long getBackupLimit() {
        double quotaLimit = magnetPlugin.GetQuotaLimit();
        // A negative quota from the plugin means the stored copy written by setBackupLimit is used
        // instead, defaulting to 2147483648 when nothing is stored.
        if (quotaLimit < 0) {
            long storedLimit = settingsDao.getLong("tenant_backup_limit", 2147483648L);
            return storedLimit;
        } else {
            return fromGigabytes(quotaLimit);
        }
    }

    @Override
    public void setBackupLimit(long limit) {
        // Both copies are kept in step: the local string backs the fallback in getBackupLimit,
        // while the plugin receives the limit as a fraction of DataUnits.GB.
        settingsDao.putString("tenant_backup_limit", Long.toString(limit));
        magnetPlugin.UpdateQuotaLimit(toGigabytes(limit));
    }

    @Nullable
    @Override
    public Date getLastBackupDate() {
        return this.magnetPlugin.GetLastBackup();
    }

    @Override
    public Outcome getLastResult() {

        Date lastDate = getLastBackupDate();
        Outcome result;
        // A null or epoch date gives NONE, so an absent date never produces SUCCESS. Any stored
        // result other than SUCCESS, including a cancelled one, is reported as FAILED, so this
        // class never returns CANCELLED.
        if (lastDate == null || lastDate.getTime() == 0) {
            result = Outcome.NONE;
        } else {
            switch (backupSettings.getLastResult()) {
                case SUCCESS:
                    result = Outcome.SUCCESS;
                    break;
                default:
                    result = Outcome.FAILED;
            }
        }

        return result;
    }

    @Override
    public boolean isAutoBackupEnabled() {
        return this.magnetPlugin.GetAutoBackupSet();
    }

    @Override
    public long getDataUsed() {
        double usedBackupSpace = this.magnetPlugin.GetTotalSpaceUsed();
        return fromGigabytes(usedBackupSpace);
    }

    @Override
    public void updateFriendlyName() {
        // The flag marks a pending name update. The name prefers the nickname, then the metadata
        // friendly name, then the build model; e.g. an empty nickname with friendly name "Office
        // tablet" sends "Office tablet". Only a successful call clears the flag, so a failure is
        // logged, not thrown, and retried on the next call.
        if (backupSettings.isFriendlyNameUpdated()) {
            String friendlyName = this.buildProvider.getModel();

            if (StringUtils.notEmpty(metadata.getNickname())) {
                friendlyName = metadata.getNickname();
            } else if (StringUtils.notEmpty(metadata.getFriendlyName())) {
                friendlyName = metadata.getFriendlyName();
            }

            boolean success = this.magnetPlugin.SetFriendlyName(friendlyName);

            if (success) {
                backupSettings.setFriendlyNameUpdated(false);
            } else {
                ErrorReporter2.getInstance().logException(new Exception("HLMobileMagnetPlugin#SetFriendlyName() failed"));
            }

        }
    }

    private static double toGigabytes(long bytes) {
        return (double) bytes / DataUnits.GB.getValue();
    }

    /**
     * The cast truncates toward zero, so a conversion round trip can lose a fraction; a product
     * beyond the long range saturates at Long.MAX_VALUE under Java's narrowing rules.
     */
    private static long fromGigabytes(double used) {
        return (long) (DataUnits.GB.getValue() * used);
    }
}
