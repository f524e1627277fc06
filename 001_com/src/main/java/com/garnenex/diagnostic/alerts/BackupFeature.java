/*
 * Supplies the backup diagnostic item for the protection section, whose alert count combines a
 * backup scheduler and a local backup cleaner. createIfEnabled checks the backup feature and its
 * alert flags in the DAO before building the item.
 */
package com.garnenex.diagnostic.alerts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.garnenex.backup.alert.BackupScheduler;
import com.garnenex.backup.alert.LocalBackupCleaner;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.common.util.Maybe;
import com.garnenex.diagnostic.alerts.DiagnosticRegistry.DiagnosticItem;

public class BackupFeature extends DiagnosticItem {
    private BackupFeature(final Context context) {
        super(DiagnosticKind.BACKUP, Section.PROTECTION,
                new AlertCounter() {
                    @Override
                    public int count() {
                        // Both sources are enabled and refreshed on every call and their results
                        // are summed, e.g. 1 from the scheduler plus 0 from the cleaner gives 1.
                        int alertCount = 0;
                        alertCount += new BackupScheduler(context).setEnabled(true).registerAndRefresh();
                        alertCount += new LocalBackupCleaner(context).setEnabled(true).registerAndRefresh();
                        return alertCount;
                    }
                });
    }

    @NonNull
    public static Maybe<? extends DiagnosticItem> createIfEnabled(Context context,
                                                                  ClientFeatureDao featureDao) {
        return isFeatureEnabled(featureDao) ? Maybe.just((DiagnosticItem) new BackupFeature(context)) : Maybe.<DiagnosticItem>nothing();
    }

    static boolean isFeatureEnabled(ClientFeatureDao featureDao) {
        // Needs the backup feature itself through isEnabled, plus at least one of the two backup
        // alert flags through isMDEnabled. With backup off, neither alert flag is read.
        return featureDao.isEnabled("backup") &&
                (featureDao.isMDEnabled("alert.initial_backup") ||
                        featureDao.isMDEnabled("alert.backup_reminder"));
    }
}
