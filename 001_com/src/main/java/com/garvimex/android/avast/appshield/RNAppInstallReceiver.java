/*
 * Runtime-registered receiver for package installs and updates that tells the SDK's
 * AppInstallReceiver base class whether to scan the package. Each callback first checks consent,
 * then initializes the shared AvastSdkManagerImpl instance. It returns an options Bundle whose
 * "avast.sdk.shield.scanApp" flag follows the manager's scan setting, or null when consent blocks
 * the work.
 */
package com.garvimex.android.avast.appshield;

import android.content.Context;
import android.os.Bundle;

import com.avast.android.sdk.antivirus.shield.appinstallshield.AppInstallReceiver;
import com.garvimex.android.avast.sdk_manager.AvastSdkManagerImpl;
import com.garvimex.android.consent.ConsentConfigurator;

public class RNAppInstallReceiver extends AppInstallReceiver {

    public RNAppInstallReceiver() {
        super();
    }

    @Override
    public Bundle onPackageAdded(Context context, String packageName) {
        if (isBlockedByConsent(context)) {
            return null;
        }

        AvastSdkManagerImpl manager = AvastSdkManagerImpl.getInstance(context.getApplicationContext());
        // initialize runs before isScanEnabled is read, on the instance obtained for the
        // application context.
        manager.initialize();

        Bundle internalOptions = new Bundle();
        internalOptions.putBoolean("avast.sdk.shield.scanApp", manager.isScanEnabled());
        return internalOptions;
    }

    @Override
    public Bundle onPackageReplaced(Context context, String packageName) {
        if (isBlockedByConsent(context)) {
            return null;
        }

        AvastSdkManagerImpl manager = AvastSdkManagerImpl.getInstance(context.getApplicationContext());
        manager.initialize();

        Bundle internalOptions = new Bundle();
        // Here we check if the PackageName is this application, if yes, then don't do the full scan.
        String appPackageName = context.getPackageName();
        // For example, when this app itself is updated the package names match, so the flag is
        // false even with scanning enabled.
        boolean isScanNeeded = !appPackageName.equals(packageName) && manager.isScanEnabled();
        internalOptions.putBoolean("avast.sdk.shield.scanApp", isScanNeeded);
        return internalOptions;
    }

    public final boolean isBlockedByConsent(Context context) {
        ConsentConfigurator.Companion companion = ConsentConfigurator.Companion;
        String tenantName = companion.getConsentSharedPreferencesGateway(context).getLegalKey();

        if(tenantName != null) {
            return companion.createMissingRequiredConsentChecker(context).isConsentMissing(tenantName);
        }

        // A missing legal key counts as blocked, so no scan is requested until a key is stored.
        return true;
    }
}
