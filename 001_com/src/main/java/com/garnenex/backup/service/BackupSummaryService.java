/*
 * Refreshes the backup summary on a worker thread for each request, and only when the device is
 * registered; the intent's contents are not read.
 */
package com.garnenex.backup.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.garnenex.backup.data.summary.BackupSummaryUpdater;
import com.garnenex.base.data.model.CoreMetadata;

public class BackupSummaryService extends IntentService {

    /**
     * The name labels the IntentService's worker thread.
     */
    public BackupSummaryService() {
        super("BackupSummaryService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final Context context = getApplicationContext();
        final CoreMetadata coreMetadata = CoreMetadata.getInstance(context);
        if (coreMetadata.isRegistered()) {
            BackupSummaryUpdater.updateSummary(this);
        }
    }
}
