package com.avast.android.sdk.antivirus.shield.appinstallshield;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import com.avast.android.sdk.antivirus.internal.SdkComponents;

/**
 * Hears package installs and updates and, when the app's answer says so, queues the installed
 * package for a scan by the app's AppInstallService.
 */
public abstract class AppInstallReceiver extends BroadcastReceiver {

    /** The option key under which the app answers whether the package is to be scanned. */
    public static final String EXTRA_SCAN_APP = "avast.sdk.shield.scanApp";

    /** Options for a newly installed package, or null to leave it alone. */
    public abstract Bundle onPackageAdded(Context context, String packageName);

    /** Options for an updated package, or null to leave it alone. */
    public abstract Bundle onPackageReplaced(Context context, String packageName);

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || data == null) {
            return;
        }
        String packageName = data.getSchemeSpecificPart();
        Bundle options = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                ? onPackageReplaced(context, packageName)
                : onPackageAdded(context, packageName);
        if (options == null || !options.getBoolean(EXTRA_SCAN_APP, false)) {
            return;
        }
        ComponentName service = SdkComponents.getComponentName(SdkComponents.Component.APP_INSTALL_SERVICE);
        if (service == null) {
            return;
        }
        Intent work = new Intent().setData(Uri.fromParts("package", packageName, null)).putExtras(options);
        JobIntentService.enqueueWork(context, service, AppInstallService.JOB_ID, work);
    }
}
