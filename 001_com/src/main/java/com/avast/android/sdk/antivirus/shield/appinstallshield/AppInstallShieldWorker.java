/*
 * WorkManager task that scans an installed app's package file with the antivirus engine and
 * reports the outcome through subclass hooks. The package name comes from the "packageName" input
 * key. doWork is final, so subclasses only supply the hooks: prepareScan runs before any scan,
 * then onScanSuccess or onScanFailure runs once the scan step ends.
 */
package com.avast.android.sdk.antivirus.shield.appinstallshield;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;

import java.io.File;
import java.util.List;

public abstract class AppInstallShieldWorker extends Worker {

    public AppInstallShieldWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        String packageName = getInputData().getString("packageName");

        // A missing or empty package name fails the work before prepareScan, so no hook runs at
        // all.
        if (packageName != null && !packageName.isEmpty()) {
            prepareScan();

            List results = null;
            if (AvSdk.isEnabled()) {
                PackageManager packageManager = getApplicationContext().getPackageManager();
                PackageInfo packageInfo = null;
                // If the package is no longer installed, packageInfo stays null and the scan is
                // skipped, which leads to the failure branch.
                try {
                    packageInfo = packageManager.getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException ignored) {
                }

                if (packageInfo != null) {
                    File packageFile = new File(packageInfo.applicationInfo.sourceDir);
                    results = AvSdk.getAvSdkCore().scanFileToDetections(getApplicationContext(), null,
                        packageFile,
                        packageInfo,
                        34);
                }
            } else {
                Loggers.appInstallShield.warn("Engine was not initialized.");
            }

            // Only a null list counts as failure, and a disabled engine also leaves it null; an
            // empty detections list still reports success.
            if (results == null) { // there was no result
                onScanFailure();
                return Result.failure();
            } else { // here will be some result
                onScanSuccess();
                return Result.success();
            }
        }

        return Result.failure();
    }

    public abstract void prepareScan();

    public abstract void onScanSuccess();

    public abstract void onScanFailure();
}
