/*
 * Scans installed packages and saves each as an app row. When the "app_inventory_classification"
 * feature is on, it also sends hash or package-key identifiers for classification and writes the
 * returned classification back to the saved rows. scan fills pendingIdentifiers and
 * installedPackages on the controller, then hands the controller to the static
 * applyClassifications, which walks installedPackages again. The whole scan, including the network
 * call, runs synchronously inside one database transaction. The normal paths and the
 * provider-exception path each end with one "app_inventory_finished_event" local broadcast.
 */
package com.garvimex.appinventory.controller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnenex.common.helper.CryptoHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.appinventory.api.AppInventoryApiClient;
import com.garvimex.appinventory.api.AppInventoryProvider;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.appinventory.data.model.AppClassificationResponse;
import com.garvimex.appinventory.data.model.AppIdentifier;
import com.garvimex.appinventory.helper.PackageInfoHelper;
import com.garvimex.appinventory.provider.PackageListSource;
import com.garvimex.appinventory.provider.PackageManagerProvider;
import com.garvimex.base.data.dao.ClientFeatureDao;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppInventoryController {

    public Context context;
    public final PackageManager packageManager;
    public final AppInventoryProvider classifier;
    public PackageListSource packageInfoSource;
    public AndroidAppDao appDao;
    /**
     * Cleared at the start of each scan, then filled with one identifier per saved package while
     * classification is enabled.
     */
    public ArrayList<AppIdentifier> pendingIdentifiers = new ArrayList<>();
    public ClientFeatureDao flagDao;
    /**
     * Set by scan to the full package list, including packages a justInstalled scan skips;
     * applyClassifications iterates it, so it is null until a scan has run.
     */
    public List<PackageInfo> installedPackages;

    /**
     * Builds a controller on the real package manager, the network classifier and new DAOs. scan
     * casts packageInfoSource and classifier to these concrete types, so other implementations
     * passed to the constructor fail there with a ClassCastException.
     */
    public static AppInventoryController create(Context context) {
        PackageManager packageManager = context.getPackageManager();
        AppInventoryProvider classifier = new AppInventoryApiClient(context);
        final PackageManagerProvider packageInfoSource = new PackageManagerProvider(context.getPackageManager(),
                context.getPackageName());
        return new AppInventoryController(context, packageManager, classifier,
                packageInfoSource, new AndroidAppDao(), new ClientFeatureDao());
    }

    public AppInventoryController(Context context, PackageManager packageManager,
            AppInventoryProvider classifier,
            PackageListSource packageInfoSource,
            AndroidAppDao appDao,
            ClientFeatureDao flagDao) {
        this.context = context;
        this.packageManager = packageManager;
        this.classifier = classifier;
        this.packageInfoSource = packageInfoSource;
        this.appDao = appDao;
        this.flagDao = flagDao;
    }

    /**
     * With justInstalled true, only the package named packageName is saved and queued; with false,
     * every package is. Example: scan("a.b", true) walks the list until "a.b", saves it, queues
     * one identifier and stops.
     */
    public final void scan(final String packageName, final boolean justInstalled) {
        final Runnable scan_apps = new Runnable() {
            @Override
            public void run() {
                boolean classificationEnabled = flagDao.hasFeature("app_inventory_classification");

                try {
                    pendingIdentifiers.clear();
                    //GET LIST OF DEVICE PACKAGES
                    installedPackages = ((PackageManagerProvider) packageInfoSource)
                            .listInstalledPackages(PackageManager.GET_SIGNATURES);
                    for (PackageInfo packageInfo : installedPackages) {
                        boolean freshInstall = false;

                        // A null packageName never matches, so with justInstalled true and no name
                        // nothing is saved or queued.
                        if (packageName != null && packageInfo.packageName.equals(packageName)) {
                            freshInstall = true;
                        }

                        if (!justInstalled || freshInstall) {
                            // PERSIST APP INSTALL
                            PackageInfoHelper.saveInstalledApp(packageInfo, packageManager, appDao);

                            if (classificationEnabled) {
                                // A package with an APK hash is sent by hash alone; otherwise its
                                // package key is sent, so each identifier carries exactly one
                                // non-null value.
                                final String hash = CryptoHelper.getApkHash(packageInfo);
                                // ADD PACKAGE TO CLASSIFIER REQUEST LIST
                                if (hash != null) {
                                    pendingIdentifiers.add(new AppIdentifier(hash, null));
                                } else {
                                    final String packageKey = PackageInfoHelper.getPackageKey(packageInfo);
                                    pendingIdentifiers.add(new AppIdentifier(null, packageKey));
                                }
                            }
                            // END FOR LOOP
                            if (freshInstall) {
                                // The break applies whenever the name matched, also when
                                // justInstalled is false, so packages after the match are not
                                // saved in that scan.
                                break;
                            }
                        }
                    }

                    // classifyApps returns an empty list rather than throwing on failure, so
                    // applyClassifications still runs and sends the finished broadcast.
                    if (classificationEnabled) {
                        //Request classifications
                        final List<AppClassificationResponse> app_classifications =
                                ((AppInventoryApiClient) classifier).classifyApps(pendingIdentifiers);

                        //Apply classifications to stored installed apps
                        applyClassifications(AppInventoryController.this, app_classifications);
                    } else {
                        //broadcast the end of the app inventory process
                        // applyClassifications sends this same event on the other branch, so
                        // either path ends with one broadcast.
                        broadcastFinished(context);
                    }
                } catch (AppInventoryProvider.Exception e) {
                    // Only the provider exception is caught here; any other exception leaves run,
                    // the transaction ends without being marked successful, and no finished event
                    // is sent.
                    BugTracker.report("app inventory failed", e);
                    //broadcast the end of the app inventory process
                    broadcastFinished(context);
                }
            }
        };

        // Saves are committed only if run returns normally, and applyClassifications opens its own
        // transaction nested inside this one.
        AndroidDatabase database = (AndroidDatabase) FlowManager.getWritableDatabaseForTable(AndroidApp.class);
        database.getDatabase().beginTransaction();
        try {
            scan_apps.run();
            database.getDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Re-saves every package in installedPackages, not only the queued ones, and sets the
     * classification on rows whose hash or package key received a response.
     */
    public static void applyClassifications(final AppInventoryController controller,
            final List<AppClassificationResponse> app_classifications) {
        // Guards against a null appDao, since it is passed to saveInstalledApp below.
        if (controller.appDao == null) {
            controller.appDao = new AndroidAppDao();
        }
        AndroidDatabase database = (AndroidDatabase) FlowManager.getWritableDatabaseForTable(AndroidApp.class);
        database.getDatabase().beginTransaction();
        try {
            // Keys responses by hash when present and by package key otherwise, mirroring how scan
            // chose identifiers. A later response with the same key replaces an earlier one.
            // Example: {s:"h1"} is stored under "h1", and {s:null, c:"k2"} under "k2".
            Map<String, AppClassificationResponse> classificationMap = new HashMap<>();
            for (AppClassificationResponse response : app_classifications) {
                if (response.s != null) {
                    classificationMap.put(response.s, response);
                } else {
                    classificationMap.put(response.c, response);
                }
            }

            for (PackageInfo packageInfo : controller.installedPackages) {
                AppClassificationResponse response;
                final String hash = CryptoHelper.getApkHash(packageInfo);
                final String packageKey = PackageInfoHelper.getPackageKey(packageInfo);

                // Repeats scan's choice of hash first, else package key, so a package matches only
                // under the kind of key it was sent with.
                if (hash != null) {
                    response = classificationMap.get(hash);
                } else {
                    response = classificationMap.get(packageKey);
                }
                PackageInfoHelper.saveInstalledApp(packageInfo, controller.packageManager, controller.appDao);

                if(response != null) {
                    // findByPackageName returns the first matching row and deletes any duplicates;
                    // with no row, the response is dropped.
                    AndroidApp app = controller.appDao.findByPackageName(packageInfo.packageName);
                    if(app != null) {
                        app.classification = response.getClassification();
                        app.update();
                    }
                }
            }
            database.getDatabase().setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        //broadcast the end of the app inventory process
        // This broadcast is sent only after the transaction block completes without throwing.
        broadcastFinished(controller.context);
    }

    private static void broadcastFinished(Context c) {
        // Sent through LocalBroadcastManager, so only receivers inside this app registered for
        // "app_inventory_finished_event" get it.
        LocalBroadcastManager.getInstance(c).sendBroadcast(new Intent("app_inventory_finished_event"));
    }
}
