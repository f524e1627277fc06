/*
 * Reacts to package install, update and removal broadcasts, which reach this scheduled service
 * wrapped in an "original_intent" extra. shouldRun rejects intents without that extra, and doTask
 * then acts only when the app database is at version 4. A removal that is not part of a replace
 * deletes the stored rows and reports an uninstall; every other action rescans the package through
 * the controller and reports an install or update. sendAppEvent both broadcasts an intent and
 * records a device event built from the stored app.
 */
package com.garvimex.appinventory.service;

import android.content.Context;
import android.content.Intent;

import com.garnenex.common.util.BugTracker;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.appinventory.data.model.AndroidAppTable;
import com.garvimex.appinventory.info.AppInfoMapper;
import com.garvimex.appinventory.controller.AppInventoryController;
import com.garvimex.base.data.DaoFactory;
import com.garvimex.base.data.DaoProvider;
import com.garvimex.service.ScheduledIntentService;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationChangeService extends ScheduledIntentService {
    //region <Constructor>

    public ApplicationChangeService() {
        super(ApplicationChangeService.class.getName(), "application_change_monitoring");
    }
    //endregion

    //region <ScheduledIntentService overrides>
    @Override
    public void doTask(Intent aIntent) {
        // The wrapped intent is the one that carries the package data; shouldRun has already
        // checked that the extra exists.
        Intent originalIntent = (Intent) aIntent.getExtras().get("original_intent");
        // On any other database version the intent is ignored.
        if (FlowManager.getWritableDatabaseForTable(AndroidApp.class).getVersion() == 4) {
            // Intent data has the form "package:<name>"
            String packageName = originalIntent.getData().toString().split(":")[1];
            String action = originalIntent.getAction();
            // REPLACING is true when the removal or addition is part of replacing an installed
            // package.
            Boolean replacing = originalIntent.getBooleanExtra("android.intent.extra.REPLACING", false);
            if (action.equals("android.intent.action.PACKAGE_REMOVED")) {
                // A removal during replacement is skipped, so the stored row survives an update.
                if (!replacing.booleanValue()) {
                    AndroidApp app = AndroidAppDao.findByPackageName(packageName);
                    if (app != null) {
                        String confidenceHash = app.confidenceHash;
                        // Deletes by confidence hash rather than by id, so every row sharing that
                        // hash is removed, not only the one found by package name.
                        SQLite.delete(AndroidApp.class).where(new SQLOperator[]{AndroidAppTable.confidenceHashProperty.is(confidenceHash)})
                                .execute();
                        // The app was read before the delete, so the event still carries its name
                        // and system flag.
                        ApplicationChangeService.sendAppEvent(this, app, "PackageUninstalledEvent", false);
                    }
                }
            }
            else {
                // Any action other than removal counts as install or update. The scan runs first
                // so the lookup on the next line sees the stored row.
                AppInventoryController.create(this).scan(packageName, false);
                // If the lookup returns null, sendAppEvent neither broadcasts nor records
                // anything.
                ApplicationChangeService.sendAppEvent(this, AndroidAppDao.findByPackageName(packageName),
                        "PackageInstalledEvent", replacing.booleanValue());
            }
        }
    }

    @Override
    protected boolean shouldRun(Intent aIntent) {
        // Intents without the wrapped extra fail here before the superclass check runs.
        return aIntent.hasExtra("original_intent") && super.shouldRun(aIntent);
    }
    //endregion

    //region <Methods>
    private static void sendAppEvent(Context context, AndroidApp app, String eventType, boolean isUpdated){
        // Assigned inside the second condition, so toJson runs only for a non-null app.
        JSONObject jsonObject;
        if ( app != null ) {
            Intent event = new Intent();
            event.setAction("app_installed_event");
            event.putExtra("event_type", eventType);
            event.putExtra("system_app", app.systemApp);
            event.putExtra("isUpdated", isUpdated);
            event.putExtra("app_name", app.displayName);
            // The broadcast goes out even if the JSON mapping below returns null.
            context.sendBroadcast(event);
        }
        if ( app != null && (jsonObject = AppInfoMapper.toJson(context, app)) != null ){
            try{
                jsonObject.put("isUpdated", isUpdated);
            }
            catch(JSONException ex){
                // A failure to add the flag is reported, and the event is still stored without it.
                BugTracker.report("Error while adding isUpdated to event", ex);
            }
            // Stored under the same event type as the broadcast.
            DaoProvider.create().getDeviceEventDao().createDeviceEvent(eventType, jsonObject);
        }
    }
    //endregion

}
