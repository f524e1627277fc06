/*
 * Asks BackupSummaryService to refresh the backup summary when a registered event arrives, behind
 * the same feature gate as BackupReceiver; the service itself then checks device registration.
 */
package com.garnenex.backup.receiver;

import android.content.Context;
import android.content.Intent;

import com.garnenex.backup.service.BackupSummaryService;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.receiver.RegisteredReceiver;

/**
 * Requests a backup summary refresh under the same gate as BackupReceiver: "backup" on and
 * "backup.jalrorio" off.
 */
public class BackupUpdateSummaryReceiver extends RegisteredReceiver {

    @Override
    public void onRegisteredEvent(Context context, Intent intent) {
        final ClientFeatureDao featureDao = CoreDatabaseHelper.getInstance(context).getClientFeatureDao();
        if (featureDao.isEnabled("backup")
                && !featureDao.isEnabled("backup.jalrorio")) {
            // Nothing is put in the intent, and BackupSummaryService does not read its contents.
            context.startService(new Intent(context, BackupSummaryService.class));
        }
    }
}
