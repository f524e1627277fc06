package com.avast.android.sdk.antivirus.shield.appinstallshield;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.avast.android.sdk.antivirus.partner.AvSdk;
import com.avast.android.sdk.antivirus.partner.detection.Detection;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;

import java.io.File;
import java.util.List;

/**
 * Each intent with a data URI gets onPackageInstalled, then either onPackageScanned or
 * onPackageUnscanned.
 */
public abstract class AppInstallService extends JobIntentService {

    public static final int JOB_ID = 0;

    @Override
    public void onHandleWork (@NonNull Intent intent) {
        // get data URI
        Uri data = null;
        if (intent != null) {
            data = intent.getData();
        }
        // A null intent or an intent without data ends the job with no callbacks at all, not even
        // onPackageInstalled.
        if (data == null) {
            return;
        }
        // The package name is the text after the first colon, so "package:com.example.app" gives
        // "com.example.app"; with no colon, indexOf gives -1 and the whole string is kept.
        Context context = getApplicationContext();

        // package name
        String packageName = data.toString().substring(intent.getDataString().indexOf(":") + 1);

        // notify before scanning
        onPackageInstalled(context, packageName, intent.getExtras());

        // scan package
        List<Detection> results = null;
        // If this check fails or the package is not found, results stays null and
        // onPackageUnscanned is called.
        if (AvSdk.isEnabled()) {
            PackageManager pm = getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // A missing package is caught and leaves packageInfo null instead of ending the
                // job.
                packageInfo = pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // not found
            }
            if (packageInfo != null) {
                File file = new File(packageInfo.applicationInfo.sourceDir);
                // scan the installed app
                results = AvSdk.getAvSdkCore().scanFileToDetections(this, null, file, packageInfo, 34);
            }
        } else {
            Loggers.appInstallShield.warn("Engine was not initialized.");
        }

        // package scanned callback
        Bundle extras = intent.getExtras();
        // Null means no scan happened; an empty list still counts as scanned.
        if (results != null) {
            onPackageScanned(context, packageName, extras, results);
        } else {
            onPackageUnscanned(context, packageName, extras);
        }
    }

    /**
     * Called when a package has been installed, before it is scanned.
     *
     * @param context the context
     * @param pkgName the name of the recently-installed package
     * @param extras  the extras
     */
    public abstract void onPackageInstalled(Context context, String pkgName, Bundle extras);

    /**
     * Called when a package has been installed but could not be scanned.
     *
     * @param context the context
     * @param pkgName the name of the recently-installed package
     * @param extras  the extras
     */
    public abstract void onPackageUnscanned(Context context, String pkgName, Bundle extras);

    /**
     * Called when a package has been installed and scanned.
     *
     * @param context         the context
     * @param pkgName         the name of the recently-installed package
     * @param extras          the extras
     * @param scanResultsList the list of scan results
     */
    public abstract void onPackageScanned(Context context, String
            pkgName, Bundle extras, List<Detection> scanResultsList);

}
