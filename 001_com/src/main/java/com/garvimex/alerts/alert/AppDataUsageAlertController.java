/*
 * Scans per-uid network traffic for the last day and raises one alert for each app whose combined
 * received and sent bytes the prediction model flags. buildAlerts fetches the usage map, then for
 * every entry resolves the uid to a package and name through PackageNameProvider and checks the
 * app inventory. The current entry's values live in member fields that populateAppInfo and
 * createAlert read, so each alert is built before the loop moves on to the next uid. A failure
 * while reading usage ends the run with an empty list.
 */
package com.garvimex.alerts.alert;

import android.content.Context;
import android.text.format.DateUtils;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SDKAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.AppDataUsageAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.alerts.data.provider.PackageNameProvider;
import com.garvimex.appinventory.data.AppInventoryMigrations;
import com.garvimex.appinventory.data.dao.AndroidAppDao;
import com.garvimex.appinventory.data.model.AndroidApp;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;
import com.garvimex.base.data.provider.UsageSource;
import com.garvimex.ml.classification.BinaryClassificationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDataUsageAlertController extends SDKAlertController {
    public static final LogHelper logger = new LogHelper(AppDataUsageAlertController.class);

    public AppDataUsageAlertDataModel mDataModel;

    public static final String DATA_APP_TOTAL_DATA_USAGE = "app_data_usage";
    public static final String DATA_APP_NAME = "app_name";
    public static final String DATA_PACKAGE_NAME = "package_name";
    public static final String DATA_SYSTEM_APP = "system_app";

    public BinaryClassificationModel mPredictionModel;
    /**
     * Replaced on each buildAlerts call. mEntryUid, mTotalDataUsage, mAppName, mPackage and
     * mIsSystemApp hold the entry currently being examined and are overwritten on every iteration.
     */
    public Map<Integer, TrafficCounter2> mUsageByUid;
    public int mEntryUid;
    public long mTotalDataUsage = 0;
    public String mAppName = " ";
    public String mPackage = " ";
    public boolean mIsSystemApp = false;
    public UsageSource usageProvider;
    public AndroidAppDao appDao;
    public PackageNameProvider packageNameProvider;

    /**
     * @param context       the context
     * @param usageProvider provides the network usage of each app
     * @param dataModel     provides the data model holding the prediction model of this alert
     */
    public AppDataUsageAlertController(Context context,
                                       UsageSource usageProvider,
                                       DataModelProvider dataModel) {
        this(context,
                usageProvider,
                dataModel,
                new PackageNameProvider(context.getPackageManager(), context.getPackageName()),
                AppInventoryMigrations.create().getAppDao());
    }

    public AppDataUsageAlertController(Context context,
                                UsageSource usageProvider,
                                DataModelProvider dataModel,
                                PackageNameProvider packageNameProvider,
                                AndroidAppDao appDao) {
        super(context);
        this.mDataModel = dataModel.getAppDataUsage();
        this.usageProvider = usageProvider;
        this.packageNameProvider = packageNameProvider;
        this.appDao = appDao;
    }

    /**
     * Looks up mPackage in the inventory and sets mIsSystemApp. It returns false when the package
     * is not in the inventory, which suppresses the alert for that uid.
     */
    public boolean populateAppInfo() {
        AndroidApp app = appDao.findByPackageName(mPackage);
        if (app != null) {
            mIsSystemApp = app.systemApp;
            return true;
        }

        return false;
    }

    @Override
    public List<AlertData> buildAlerts() {

        List<AlertData> alerts = Collections.emptyList();

        // get the app stats list
        try {
            // only the data usage of the last 24 hours
            long timeOffset = System.currentTimeMillis() - (DateUtils.DAY_IN_MILLIS);
            // timeOffset is the current time minus one day, so the provider is asked for usage
            // since that moment.
            mUsageByUid = usageProvider.getAppUsage(timeOffset);
        } catch (IOException e) {
            logger.error("Error getting app data usage", e);
            // Returns the immutable empty list; the failure is only logged.
            return alerts;
        }

        // Fetched on every run, so the model currently held by the data model is the one used. The
        // cast requires that model to be a BinaryClassificationModel.
        mPredictionModel = (BinaryClassificationModel) mDataModel.getPredictionModel();

        // total app stats
        if (mUsageByUid != null) {
            // loop through the list
            alerts = new ArrayList<>();
            for (Map.Entry<Integer, TrafficCounter2> mapData : mUsageByUid.entrySet()) {
                mEntryUid = mapData.getKey();
                TrafficCounter2 trafficCounter2 = mapData.getValue();
                // Traffic is counted in both directions, so 300 bytes received plus 200 sent is
                // tested as 500.
                mTotalDataUsage = trafficCounter2.rxBytes + trafficCounter2.txBytes;
                //use prediction model
                if (mPredictionModel.isPositive(mTotalDataUsage)) {
                    // Add exception for system app and our app
                    int APPRadZERO_UID = 1000;
                    int packageUid = context.getApplicationInfo().uid;
                    // Uid 1000 and this app's own uid are never alerted on, even when the model
                    // flags them.
                    if (mEntryUid != APPRadZERO_UID && mEntryUid != packageUid) {
                        PackageNameProvider.Detail detail = packageNameProvider.getDetailsForUid(mEntryUid, null);
                        if (detail != null) {
                            mPackage = detail.getPackageName();
                            mAppName = detail.getName();
                            // Both the package and the app name must be non-empty, and the package
                            // must be in the inventory, before an alert is built.
                            if (StringUtils.notEmpty(mPackage) && StringUtils.notEmpty(mAppName) && populateAppInfo()) {
                                AlertData alertData = createAlert();
                                if (alertData != null) {
                                    alerts.add(alertData);
                                }
                            }
                        }
                    }
                }
            }
        }
        return alerts;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // The long cast before multiplying keeps large minute values from overflowing int.
        return (long) mDataModel.getReNotifyDelayMinutes() * DateUtils.MINUTE_IN_MILLIS;
    }

    @Override
    public boolean canRestore() {
        return false;
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.APP_DATA_USAGE;
    }

    /**
     * The instance id is the uid as text, so each app gets its own alert instance. On a JSON
     * failure the error is reported and null is returned, which buildAlerts skips.
     */
    private AlertData createAlert() {
        AlertData data = null;
        try {
            data = new AlertData();
            data.setTitle(context.getResources().getString(AlertResources.string.pg_app_high_data_usage_alert_title));
            data.setMessage(context.getResources().getString(AlertResources.string.pg_app_high_data_usage_alert_message).replace("{app_name}", mAppName));
            data.setInstanceId(String.valueOf(mEntryUid));
            data.setCode(getAlertCode());
            data.setData(new JSONObject()
                    .put(DATA_APP_NAME, mAppName)
                    .put(DATA_PACKAGE_NAME, mPackage)
                    .put(DATA_APP_TOTAL_DATA_USAGE, mTotalDataUsage)
                    .put(DATA_SYSTEM_APP, mIsSystemApp)
                    .toString());
        } catch (JSONException e) {
            BugTracker.report("Failed to create AppDataUsage alert", e);
            return null;
        }
        return data;
    }
}
