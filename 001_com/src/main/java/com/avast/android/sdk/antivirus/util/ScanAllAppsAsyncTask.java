package com.avast.android.sdk.antivirus.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.partner.detection.Detection;
import com.garvimex.android.avast.manual_scan.ScanManager;
import com.garvimex.android.avast.utils.AvastUtils;

import java.util.List;

/**
 * Scans every installed app's package file, publishing one progress item per scanned app (its
 * package name in filePath). Returns true when all apps were scanned and false when cancelled or
 * when the engine is not initialized.
 */
public abstract class ScanAllAppsAsyncTask extends AsyncTask<Void, ScanDirectoryProgress, Boolean> {
    /** Scan flags for an app's package file, as the install shield uses them. */
    public static final long APP_SCAN_FLAGS = 34;

    public final Context context;

    public ScanAllAppsAsyncTask(final Context context) {
        // The application context is kept so the task does not hold the caller's Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Boolean doInBackground(final Void... params) {
        if (!AvSdk.isEnabled()) {
            return false;
        }
        int processedCount = 0;
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (isCancelled()) {
                return false;
            }
            List<Detection> results = AvSdk.getAvSdkCore().scanApplication(info, context, null, APP_SCAN_FLAGS);
            processedCount++;
            publishProgress(new ScanDirectoryProgress(processedCount, info.packageName, results));
        }
        return true;
    }

    @Override
    public void onProgressUpdate(ScanDirectoryProgress... values) {
        // Assumes the runtime class is ScanManager.ScanAppsTask, as ScanDirectoryAsyncTask does for
        // its own task.
        ScanDirectoryProgress progress = values[0];
        ScanManager.ScanAppsTask task = (ScanManager.ScanAppsTask) this;
        ScanManager manager = task.getScanManager();
        manager.appsScanned = progress.processedCount;
        for (Detection detection : progress.results) {
            if (AvastUtils.isMalware(detection.getClassification())) {
                task.addAppResult(progress.filePath,
                        AvastUtils.isUnwantedCategory(detection.getCategory()) ? "Risk" : "Threat");
            }
        }
        manager.listener.onProgress(manager.appsScanned, manager.appsScanned + manager.filesScanned);
    }
}
