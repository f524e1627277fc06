/*
 * Reads the most recent battery usage record and raises at most one alert, naming an app whose
 * share of a large battery drop the prediction model flags. buildAlerts first checks the record's
 * length and requires a falling level, then walks the record's users and stops at the first
 * qualifying app. The matching values are kept in public fields that populateAppInfo and
 * createAlert read afterwards, so both depend on buildAlerts having set them. Thresholds, the
 * model and the re-notify delay all come from the data model obtained at construction.
 */
package com.garvimex.alerts.alert;

import android.content.Context;
import android.os.Process;
import android.text.format.DateUtils;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.StringBuilders;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SDKAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.AppBatteryConsumptionAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.appinventory.data.AppInventoryMigrations;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.diagnostic.data.model.BatteryUsageSession;
import com.garvimex.diagnostic.data.provider.BatteryUsageProvider;
import com.garvimex.diagnostic.data.proxy.BatteryUser;
import com.garvimex.ml.classification.BinaryClassificationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppBatteryConsumptionAlertController extends SDKAlertController {

    public static final String PERCENTAGE = "percentage";
    public static final String NAME = "name";
    public static final String PACKAGE = "package";
    public static final String IS_SYSTEM = "system_app";
    public static final String DURATION_MINUTES = "duration_minutes";
    public static final String LEVEL_DROP = "level_drop";
    public static final String CONFIDENCE_HASH = "confidence_hash";

    public long durationMillis;
    public int levelDifference;
    public String packageName = "";
    public String appName = "";
    public String confidenceHash = "";
    public boolean systemApp = false;
    public int drainPercentage = 0;
    public int levelDrop;
    public List<BatteryUser> batteryUsers = new ArrayList<>();

    public AppBatteryConsumptionAlertDataModel dataModel;
    public AndroidAppDao appDao;

    public BatteryUsageProvider snapshotProvider;
    public BatteryUsageSession batterySnapshot;


    public AppBatteryConsumptionAlertController(Context context, BatteryUsageProvider snapshotProvider) {
        this(
                context,
                snapshotProvider,
                AppInventoryMigrations.create().getAppDao(),
                new DataModelProvider(new KeyValueDao(context))
        );
    }

    public AppBatteryConsumptionAlertController(
            Context context,
            BatteryUsageProvider snapshotProvider,
            AndroidAppDao appDao,
            DataModelProvider dataModelProvider
    ) {
        super(context);
        this.snapshotProvider = snapshotProvider;
        this.appDao = appDao;
        this.dataModel = dataModelProvider.getAppBatteryConsumption();
    }

    /**
     * Looks up the current packageName in the app inventory and, on a hit, copies the confidence
     * hash and system flag into fields for createAlert. A miss returns false, so that app gets no
     * alert.
     */
    public boolean populateAppInfo() {
        AndroidApp app = appDao.findByPackageName(packageName);
        if (app != null) {
            confidenceHash = app.confidenceHash;
            systemApp = app.systemApp;
            return true;
        }

        return false;
    }

    @Override
    public List<AlertData> buildAlerts() {
        List<AlertData> alerts = Collections.emptyList();

        // Kept in a field so the debug logging below can report the record even when no alert was
        // raised.
        batterySnapshot = snapshotProvider.getLastUsageRecord();
        // durationMillis is assigned as part of the test. A null record, or one shorter than the
        // data model's history window, goes straight to logging and returns the empty list.
        if (
                batterySnapshot != null
                        && (durationMillis = batterySnapshot.getDuration()) >= dataModel.getBatteryHistoryWindow()
        ) {
            // levelDifference keeps the sign and levelDrop the magnitude. For example, a change of
            // -20 gives a levelDrop of 20, which must reach the trigger threshold.
            levelDrop = Math.abs(levelDifference = batterySnapshot.levelDifference);
            // only a falling battery level can trigger the alert
            if (levelDifference < 0 && levelDrop >= dataModel.getBatteryLevelTriggerThreshold()) {
                int applicationId = context.getApplicationInfo().uid;

                // batteryUsers now refers to the snapshot's own usageList, so the sort in the
                // logging block reorders that same list.
                for (BatteryUser user : batteryUsers = batterySnapshot.usageList) {
                    int uid = user.getUid();
                    // Skips the system uid, this app's own uid, non-app drain entries, and users
                    // lacking a name or default package. It then asks the binary model whether the
                    // user's percent is a positive case.
                    if (uid != Process.SYSTEM_UID
                            && uid != applicationId
                            && user.getDrainType() == BatteryUser.DrainType.APP
                            && StringUtils.notEmpty(user.getName())
                            && StringUtils.notEmpty(user.getDefaultPackageName())
                            && ((BinaryClassificationModel) dataModel.getPredictionModel()).isPositive(user.getPercent())) {
                        durationMillis = batterySnapshot.getDuration();
                        packageName = user.getDefaultPackageName();
                        appName = user.getName();
                        // Scales the total drop by the user's share and rounds it, so a drop of 20
                        // with a percent value of 0.35 gives 7.
                        drainPercentage = (int) Math.round(levelDrop * user.getPercent());

                        // Only an app found in the inventory gets an alert; otherwise the result
                        // stays the immutable empty list.
                        if (populateAppInfo()) {
                            alerts = new ArrayList<>();
                            if (createAlert() != null) {
                                alerts.add(createAlert());
                            }
                        }
                        // Only the first qualifying user is considered, whether or not it ends up
                        // producing an alert.
                        break;
                    }
                }
            }
        }

        LogHelper logHelper = new LogHelper("AppBatteryConsumption");
        logHelper.debug("--------------- :App Battery Consumption Alert Info: -------------");
        if (batterySnapshot != null) {
            logHelper.debug(StringBuilders.newStringBuilder("duration: ").append(durationMillis).toString());
            logHelper.debug("battery level difference: " + levelDifference);
            // Requires BatteryUser to be Comparable, so the log lists users with a positive
            // percent in sorted order.
            Collections.sort(batteryUsers);
            for (BatteryUser batteryUser : batteryUsers) {
                if (batteryUser.getPercent() > 0) {
                    logHelper.debug(StringBuilders.newStringBuilder("app: ---> PackageName: ").append(batteryUser.getDefaultPackageName()).append(", Name: ").append(batteryUser.getName()).append(", DrainType: ").append(batteryUser.getDrainType()).append(", Percent: ").append(batteryUser.getPercent()).toString());
                }
            }
        }
        logHelper.debug("-------------");
        return alerts;
    }

    @Override
    public boolean canRestore() {
        return false;
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.APP_BATTERY_CONSUMPTION;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // The long cast before multiplying keeps large minute values from overflowing int; for
        // example, 1440 minutes gives 86,400,000 ms.
        return (long) dataModel.getReNotifyDelayMinutes() * DateUtils.MINUTE_IN_MILLIS;
    }

    /**
     * The instance id is the package name, so alerts for different apps stay distinct. A JSON
     * failure is reported and yields null.
     */
    public final AlertData createAlert() {
        try {
            AlertData data = new AlertData();
            data.setTitle(context.getString(AlertResources.string.pg_app_battery_consumption_alert_title));
            data.setMessage(context.getString(AlertResources.string.pg_app_battery_consumption_alert_message)
                    .replace("{app_name}", appName)
                    .replace("{percent}", String.valueOf(drainPercentage)));
            data.setInstanceId(packageName);
            data.setCode(getAlertCode());
            JSONArray arrayDuration = new JSONArray();
            arrayDuration.put(Long.toString(System.currentTimeMillis()));
            JSONObject object = new JSONObject();
            // Values are stored with mixed types: percent as a number, level drop and system flag
            // as strings, and duration as whole minutes by integer division, so 5,400,000 ms
            // becomes 90.
            object.put(CONFIDENCE_HASH, confidenceHash).put(NAME, appName).put(PACKAGE, packageName).put(IS_SYSTEM, String.valueOf(systemApp)).put(PERCENTAGE, drainPercentage).put(LEVEL_DROP, String.valueOf(levelDrop)).put(DURATION_MINUTES, durationMillis / DateUtils.MINUTE_IN_MILLIS);
            data.setData(object.toString());
            return data;
        } catch (JSONException e) {
            BugTracker.report("Failed to create app battery consumption alert data json", e);
        }
        return null;
    }
}
