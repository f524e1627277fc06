/*
 * Runs as a background worker after an app package is added or removed, keeping the local app
 * inventory table in step and recording a device event that describes the app. Input data carries
 * the package name, the intent action and a replacing flag, and isFeatureEnabled refuses to run
 * unless all three are present. doTask deletes inventory rows for a non-replacing removal, or
 * rescans the package for any other action. Both paths end in sendAppEvent, which builds the JSON
 * payload and stores it through DeviceEventDao.
 */
package com.garvimex.alerts.job;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.appinventory.controller.AppInventoryController;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.appinventory.data.model.AndroidAppAdapter;
import com.garvimex.appinventory.provider.PackageManagerProvider;
import com.garvimex.job.MonitoringJobWM;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationChangeJob extends MonitoringJobWM {
    public static final String APPLICATION_CHANGED_TAG = "application_changed_tag";

    public LogHelper logHelper = new LogHelper(getClass());
    /**
     * Event types stored with device events; APP_REMOVED also changes how sendAppEvent treats
     * missing package info.
     */
    public static final String APP_REMOVED = "PackageUninstalledEvent";
    public static final String APP_INSTALLED = "PackageInstalledEvent";
    public static final String MONITORING = "application_change_monitoring";

    public static final String INTENT_EXTRA_IS_UPDATED = "isUpdated";

    /**
     * Keys of the worker's input data; all three must be present for the job to run.
     */
    public static final String PACKAGE_NAME_KEY = "package_name_key";
    public static final String ACTION_KEY = "action_key";
    public static final String REPLACING_KEY = "replacing";

    public ApplicationChangeJob(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params, MONITORING);
        this.context = context;
        // Input data is captured once here and read later by isFeatureEnabled and doTask.
        inputData = getInputData();
    }

    public Context context;
    public Data inputData;

    @Override
    public final boolean isFeatureEnabled() {
        Map<String, Object> inputMap = Collections.unmodifiableMap(inputData.getKeyValueMap());
        // Missing keys disable the job before doTask runs, and doTask then reads these values
        // without further checks.
        return inputMap.containsKey(PACKAGE_NAME_KEY) && inputMap.containsKey(ACTION_KEY) &&
                inputMap.containsKey(REPLACING_KEY) && super.isFeatureEnabled();
    }

    @Override
    public final ListenableWorker.Result doTask() {
        logHelper.info("running application change job");
        AndroidDatabase database = (AndroidDatabase) FlowManager.getWritableDatabaseForTable(AndroidApp.class);
        // a database version other than the expected one means this app itself is being installed
        if (database.getDatabase().getVersion() != 4) {
            logHelper.info("ApplicationChangeJob catching own install, returning early with success");
            return new ListenableWorker.Result.Success();
        }

        String data = inputData.getString(PACKAGE_NAME_KEY);
        // Takes the text after the first colon, so 'package:com.example.app' becomes
        // 'com.example.app'. The stored value needs a colon, or indexing past the split result
        // throws.
        String pkgName = data.split(":")[1];
        String action = inputData.getString(ACTION_KEY);
        // Falls back to false if the value cannot be read as a boolean, which makes a removal
        // count as a full uninstall.
        boolean isUpdated = inputData.getBoolean(REPLACING_KEY, false);
        logHelper.debug("ApplicationChangeJob running with input data:\n" +
                "pkgName: " + pkgName + "\n" +
                "action: " + action + "\n" +
                "isUpdated: " + isUpdated);

        AndroidAppDao androidAppDao = new AndroidAppDao();

        // Only the removed action is matched; every other action goes down the install path.
        if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            logHelper.info("processing removed package");
            // A removal marked as replacing is skipped entirely: no rows are deleted and no event
            // is stored.
            if (!isUpdated) {
                logHelper.info("removal is not an update");
                AndroidApp app = androidAppDao.findByPackageName(pkgName);
                if (app != null) {
                    String hash = app.confidenceHash;
                    // Rows are deleted by confidence hash, not package name, so every inventory
                    // row sharing this hash is removed.
                    From<AndroidApp> from = SQLite.delete(AndroidApp.class);
                    SQLOperator[] operators = {AndroidAppAdapter.CONFIDENCE_HASH.eq(hash)};
                    new Where<>(from, operators).execute();
                    // The app object was loaded before the delete, so its fields still fill the
                    // removal event.
                    sendAppEvent(context, app, APP_REMOVED, false);
                }
            }
        } else {
            logHelper.info("processing added package");
            AppInventoryController.create(this.context).scan(pkgName, false);
            AndroidApp app = androidAppDao.findByPackageName(pkgName);
            logHelper.debug("Found app with package name in inventory: " +
                    "pkgName: " + pkgName + "\n" +
                    "displayName: " + (app != null ? app.displayName : ""));
            // If the lookup found nothing, app is null and sendAppEvent stores no event.
            sendAppEvent(context, app, APP_INSTALLED, isUpdated);
        }

        return new ListenableWorker.Result.Success();
    }

    /**
     * Builds the JSON payload and stores it as a device event of the given type. Nothing is stored
     * when the app is null, when building the JSON fails, or when the package manager has no info
     * for a package that is not being removed.
     */
    public final void sendAppEvent(Context context, AndroidApp absApp, String type, boolean isUpdated) {
        logHelper.debug("ApplicationChangeJob afterUpdate called with type: " + type + " isUpdated: " + isUpdated);
        if (absApp != null) {
            JSONObject pkg = null;

            try {
                pkg = new JSONObject();
                pkg.put("package_name", absApp.packageName);
                pkg.put("display_name", absApp.displayName);
                pkg.put("confidence_hash", absApp.confidenceHash);
                pkg.put("system_app", absApp.systemApp);
                pkg.put("sha1", absApp.sha1);
            } catch (JSONException ex) {
                // Any failure while putting the base fields discards the whole payload.
                pkg = null;
                BugTracker.report("Error generating application info with specified package name: " + absApp.packageName, ex);
            }

            if (pkg != null) {
                // Package details are looked up from the package manager with flags 0.
                Maybe<PackageInfo> packageInfo = new PackageManagerProvider(context.getPackageManager(), context.getPackageName())
                        .findPackageInfo(absApp.packageName, 0);
                if (packageInfo.hasValue()) {
                    PackageInfo info = packageInfo.getValue();
                    try {
                        pkg.put("version_name", info.versionName);
                        pkg.put("version_code", info.versionCode);
                        pkg.put("install_path", info.applicationInfo.sourceDir);
                    } catch (JSONException ex) {
                        // Failing here also drops the payload, even though the base fields were
                        // already set.
                        pkg = null;
                        BugTracker.report("Error generating application info with specified package name: " + absApp.packageName, ex);
                    }
                } else if (!APP_REMOVED.equals(type)) {
                    // no install event without package details
                    pkg = null;
                }
            }


            if (pkg != null) {
                try {
                    // Unlike the earlier steps, a failure here only reports the error; the event
                    // is still stored without the isUpdated field.
                    pkg.put(INTENT_EXTRA_IS_UPDATED, isUpdated);
                } catch (JSONException ex) {
                    BugTracker.report("Error while adding isUpdated to event", ex);
                }
                DeviceEventDao deviceEventDao = new DeviceEventDao();
                // The type is APP_INSTALLED or APP_REMOVED, as passed from doTask.
                deviceEventDao.createDeviceEvent(type, pkg);
                logHelper.debug(String.format("ApplicationChangeJob createDeviceEvent called with type %s and pkg %s", type, pkg));
            }
        }
    }

}
