/*
 * Handles a package install, update or removal passed in the "original_intent" extra. After a scan
 * it records update status, and once an inventory job finishes it broadcasts an app event and
 * stores it as a device event. It stops early when that extra is absent, when the
 * app_intelligence.inventory feature is off, or when the database version check fails.
 */
package com.garnenex.appinventory.service;

import android.content.Context;
import android.content.Intent;

import com.garnenex.appinventory.data.AppInventoryDatabase;
import com.garnenex.appinventory.data.dao.AndroidAppDao;
import com.garnenex.appinventory.data.dao.AppUpdateStatusDao;
import com.garnenex.appinventory.data.model.AndroidApp;
import com.garnenex.appinventory.data.model.AppUpdateStatus;
import com.garnenex.appinventory.job.AppInventoryJob;
import com.garnenex.appinventory.malware.AppInventoryScanner;
import com.garnenex.appinventory.packageinfo.PackageUtils;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.service.AbstractWakefulService;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.Callback;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationChangeService extends AbstractWakefulService {

    public ApplicationChangeService() {
        super("application_change_service");
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        // The service is started with the package broadcast nested as an extra; the action, data
        // and EXTRA_REPLACING are all read from that inner intent, not from this one.
        Intent originalIntent = (Intent) intent.getExtras().get("original_intent");
        if (originalIntent == null) {
            return;
        }
        if (!CoreDatabaseHelper.getInstance(this).getClientFeatureDao().isEnabled( "app_intelligence.inventory")) {
            return;
        }

        new AppInventoryScanner(this.context).scan();

        AppInventoryDatabase database = new AppInventoryDatabase();
        // the change is handled only when the app table's database reports 12
        if (releaseAndStop() != 12) {
            return;
        }

        // The data string is expected as "scheme:package"; for "package:com.example.app" the split
        // gives "com.example.app" at index 1.
        final String packageName = originalIntent.getData().toString().split(":")[1];
        final String action = originalIntent.getAction();
        // Android sets EXTRA_REPLACING on both the removal and the add that make up an app update,
        // so an update arrives as two intents with this flag true.
        final Boolean replacing = originalIntent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

        // For either half of an update, the package's update-status row is written with only
        // packageName set. The row is updated if it exists and inserted otherwise.
        if (replacing) {
            AppUpdateStatusDao appUpdateStatusDao = database.getAppUpdateStatusDao();
            AppUpdateStatus appUpdateStatus = new AppUpdateStatus();
            appUpdateStatus.packageName = packageName;
            if( appUpdateStatusDao.findByPackageName( packageName )!=null){
                appUpdateStatusDao.updateStatus( appUpdateStatus );
            } else{
                appUpdateStatusDao.insertStatus( appUpdateStatus );
            }
        }

        final AndroidAppDao appDao = database.getAndroidAppDao();
        if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // A removal that is part of an update sends no event here. The non-removal intent of
            // the update goes through the else branch with isUpdated set to the flag.
            if (!replacing) {
                // Read before the inventory job runs, so the uninstall event uses the record that
                // was stored for the package before this removal is inventoried.
                final AndroidApp app = appDao.findByPackageName(packageName);
                AppInventoryJob.runInventoryThen(this, new Callback<Context>() {
                    @Override
                    public void onComplete(Context context) {
                        broadcastAppEvent(context, app, "PackageUninstalledEvent", false);
                    }
                });
            }
        } else {
            // Every action other than ACTION_PACKAGE_REMOVED lands here. The record is looked up
            // inside the callback, after the inventory has run.
            AppInventoryJob.runInventoryThen(this, new Callback<Context>() {
                @Override
                public void onComplete(Context context) {
                    broadcastAppEvent(context, appDao.findByPackageName(packageName), "PackageInstalledEvent", replacing);
                }
            });
        }
    }

    private int releaseAndStop() {
        return FlowManager.getDatabaseForTable(AndroidApp.class).getWritableDatabase().getVersion();
    }

    /**
     * A null app, such as a package with no stored record, produces nothing. Otherwise it sends an
     * APP_INSTALLED_EVENT broadcast for installs and uninstalls alike, with eventType telling them
     * apart, and then records the package JSON under eventType.
     */
    private static void broadcastAppEvent(Context context, AndroidApp app, String eventType, boolean isUpdated) {
        if( app!=null) {
            Intent intent = new Intent();
            intent.setAction("com.garnenex.APP_INSTALLED_EVENT");
            intent.putExtra("event_type", eventType);
            intent.putExtra("system_app", app.systemApp);
            intent.putExtra("isUpdated", isUpdated);
            intent.putExtra("app_name", app.displayName);
            context.sendBroadcast(intent);
        }
        if (app != null) {
            JSONObject appJson = PackageUtils.toJson(context, app);
            if (appJson != null) {
                // A failure to add isUpdated is only logged; the event is still recorded without
                // that field.
                try {
                    appJson.put("isUpdated", isUpdated);
                } catch (JSONException e) {
                    ErrorReporter2.getInstance().logError("Error while adding isUpdated to event", e);
                }
                CoreDatabaseHelper.getInstance(context).getDeviceEventStore().recordEvent(eventType, appJson);
            }
        }
    }
}
