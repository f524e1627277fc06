/*
 * Reconciles the local app store with the server's view of installed apps. runDeltaSync picks an
 * incremental diff when the store already holds apps and a full-inventory diff otherwise, sends it
 * only if there are changes, and hands the reply to applyResponse. That step deletes rows for
 * packages no longer installed, upserts every installed package keyed by confidence hash, and
 * copies server classification and data-usage figures onto matching rows. It then runs a malware
 * scan, broadcasts completion and finally sends identification data for rows still flagged for
 * identification, updating them from the reply.
 */
package com.garnenex.appinventory.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.appinventory.api.AppInventoryApiClient;
import com.garnenex.appinventory.api.AppInventoryProvider;
import com.garnenex.appinventory.data.AppInventoryDatabase;
import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.data.model.AppIdentification;
import com.garnenex.appinventory.data.model.AppIdentificationList;
import com.garnenex.appinventory.data.model.AppInventoryAppListResponse;
import com.garnenex.appinventory.data.model.DeltaAppInventoryResponse;
import com.garnenex.appinventory.data.model.InventoryDiff;
import com.garnenex.appinventory.malware.AppInventoryScanner;
import com.garnenex.appinventory.packageinfo.PackageUtils;
import com.garnenex.appinventory.provider.AppInventoryStateProvider;
import com.garnenex.appinventory.provider.InventoryDiffer;
import com.garnenex.appinventory.provider.StateProvider;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.helper.CryptoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppInventorySync {
    private static final LogTag log = new LogTag("AppInventoryAPI");

    private final Context context;
    private final PackageManager packageManager;
    private final AndroidAppDao appStore;
    private final StateProvider stateProvider;
    /**
     * Used instead of stateProvider when the store is empty, so a first run reports the whole
     * inventory rather than a diff against nothing.
     */
    private final StateProvider fallbackStateProvider;
    private final AppInventoryProvider inventoryApi;


    /**
     * Takes every collaborator as an argument; create supplies the default API client, differs and
     * DAO.
     */
    protected AppInventorySync(Context context, AppInventoryProvider inventoryApi, StateProvider stateProvider,
                               StateProvider fallbackStateProvider, AndroidAppDao appStore) {
        this.context = context;
        // Fetched once because applyResponse, identifyApps and getLastUpdateTime all query it.
        this.packageManager = this.context.getPackageManager();
        this.appStore = appStore;
        this.stateProvider = stateProvider;
        this.fallbackStateProvider = fallbackStateProvider;
        this.inventoryApi = inventoryApi;
    }

    public static AppInventorySync create(Context context) {
        AppInventoryProvider apiClient = new AppInventoryApiClient(context);
        InventoryDiffer stateProvider = InventoryDiffer.create(context);
        InventoryDiffer fallbackStateProvider = InventoryDiffer.createFullUpdate(context);
        AndroidAppDao appStore = new AppInventoryDatabase().getAndroidAppDao();
        return new AppInventorySync(context, apiClient, stateProvider, fallbackStateProvider, appStore);
    }

    public void runDeltaSync() {
        try {
            // An empty store means there is no earlier state to diff against, so the full-update
            // provider is used.
            InventoryDiff diff = (appStore.hasApps()) ? stateProvider.getDiff() : fallbackStateProvider.getDiff();
            // With no changes nothing is sent, but an empty response is still applied, so local
            // rows are still reconciled with installed packages and the scan, broadcast and
            // identify steps still run.
            AppInventoryAppListResponse result = diff.hasChanges() ? inventoryApi.sendDelta(diff) :
                    AppInventoryAppListResponse.emptyResponse();
            applyResponse(result);
        } catch (AppInventoryProvider.Exception e) {
            ErrorReporter2.getInstance().logError("Delta App Inventory failed", e);
        } catch (AppInventoryStateProvider.Exception e) {
            ErrorReporter2.getInstance().logError("Error diffing app inventory", e);
        }
    }

    private void applyResponse(AppInventoryAppListResponse response) {
        // Installed packages keyed by confidence hash are the reference set: stored hashes missing
        // from this map are deleted, and every key in it is saved.
        Map<String, PackageInfo> packages = PackageUtils.mapByConfidenceHash(context);
        List<AndroidApp> storedApps = appStore.findApps(true);
        Set<String> storedHashes = new HashSet<>();
        for (AndroidApp app : storedApps) {
            storedHashes.add(app.confidenceHash);
        }
        // Delete apps that are not installed anymore.
        Set<String> removedApps = new HashSet<>();
        removedApps.addAll(storedHashes);
        // Example: stored {h1,h2} and installed {h2,h3} leave {h1}, so only h1 is deleted.
        removedApps.removeAll(packages.keySet());
        for (String hash : removedApps) {
            appStore.deleteByConfidenceHash(hash);
        }
        // Add App Remapping
        Map<String, DeltaAppInventoryResponse> deltaMap = new HashMap<>();
        // Server entries are keyed by identifier, which is matched against confidence hashes; a
        // repeated identifier keeps the last entry.
        for (DeltaAppInventoryResponse r : response.apps) {
            deltaMap.put(r.identifier, r);
        }
        for (String hash : packages.keySet()) {
            PackageInfo item = packages.get(hash);
            DeltaAppInventoryResponse delta = deltaMap.get(hash);
            // Installed packages the server did not mention are still saved, with identify set to
            // false.
            if (delta == null) {
                // No delta for this package, save it without identification
                PackageUtils.saveAppInfo(item, packageManager, appStore, false);
            } else {
                // Saves first so the row exists before it is re-read by hash; every key here came
                // from a present hash, so saveAppInfo does write it.
                PackageUtils.saveAppInfo(item, packageManager, appStore, delta.getIdentify());
                AndroidApp androidApp = appStore.findByConfidenceHash(hash);
                // If the re-read misses, only the fields written by saveAppInfo are stored for
                // this package.
                if (null != androidApp) {
                    androidApp.classification = delta.getClassification();
                    androidApp.transmitPackage = delta.getUpload();
                    androidApp.identify = delta.getIdentify();
                    androidApp.monthlyMobileDataAverage = delta.getMonthlyDataAverage();
                    androidApp.monthlyMobileDataMin = delta.getMonthlyMobileDataMin();
                    androidApp.monthlyMobileDataMax = delta.getMonthlyMobileDataMax();
                    androidApp.monthlyMobileDataTotal = delta.getMonthlyMobileDataTotal();
                    androidApp.monthlyWifiDataAverage = delta.getMonthlyWifiAverage();
                    androidApp.monthlyWifiDataMin = delta.getMonthlyWifiDataMin();
                    androidApp.monthlyWifiDataMax = delta.getMonthlyWifiDataMax();
                    androidApp.monthlyWifiDataTotal = delta.getMonthlyWifiDataTotal();
                    // Stores the package's last update time, or 0 when the package cannot be
                    // found, in installTime, which maliciousFirstComparator sorts on.
                    androidApp.installTime = getLastUpdateTime(androidApp);
                    appStore.updateApp(androidApp);
                }
            }
        }
        // Runs after every row has been written; the broadcast goes out before identifyApps makes
        // its own server call, so listeners are notified without waiting for identification.
        new AppInventoryScanner(context).scan();
        broadcastFinished();
        identifyApps();
    }

    /**
     * Sends the finished action through LocalBroadcastManager, so only receivers registered in
     * this process get it.
     */
    private void broadcastFinished() {
        Intent intent = new Intent();
        intent.setAction("com.garnenex.APP_INVENTORY_FINISHED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Public, and also called at the end of applyResponse.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public void identifyApps() {
        // Does nothing when no stored row needs identification.
        List<AndroidApp> apps = appStore.findIdentified();
        if (apps.size() > 0) {
            String message = "Identifying " + apps.size() + " apps";
            List<AppIdentification> ids = new ArrayList<>(apps.size());
            for (AndroidApp app : apps) {
                try {
                    PackageInfo pInfo = packageManager.getPackageInfo(app.packageName,
                            PackageManager.GET_SIGNATURES);
                    // Each identification carries the package info, the stored row, an APK hash
                    // and the sorted, comma-joined signatures from getSignatures.
                    ids.add(new AppIdentification(pInfo, app, CryptoHelper.getApkHash(pInfo),
                            PackageUtils.getSignatures(pInfo)));
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that is no longer installed is left out of the list rather than
                    // stopping the loop.
                    String msg = "Failed to get package info during identify " + app.packageName + e;
                }
            }
            AppIdentificationList idList = new AppIdentificationList(ids);
            try {
                // Reply entries are matched by confidence hash, and only identify and
                // classification are copied onto existing rows; identifiers with no stored row are
                // ignored.
                AppInventoryAppListResponse identifyResponse = inventoryApi.identify(idList);
                for (DeltaAppInventoryResponse info : identifyResponse.apps) {
                    AndroidApp androidApp = appStore.findByConfidenceHash(info.identifier);
                    if (null != androidApp) {
                        androidApp.identify = info.identify;
                        androidApp.classification = info.classification;
                        appStore.updateApp(androidApp);
                    }
                }
            } catch (AppInventoryProvider.Exception e) {
                ErrorReporter2.getInstance().logError("App identify failed", e);
            }
        }
    }

    /**
     * Returns 0 when the package is gone, after reporting the exception.
     */
    private long getLastUpdateTime(final AndroidApp androidApp) {
        long lastUpdateTime = 0;
        try {
            lastUpdateTime = packageManager.getPackageInfo(androidApp.packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter2.getInstance().logException(e);
        }
        return lastUpdateTime;
    }

}
