/*
 * Raises a storage alert when the prediction model classifies the device's used-storage fraction
 * as positive. shouldAlert reads the figures from the device storage of StorageCleanerController,
 * logs them and passes percentUsed to the model. buildAlert then starts an async files-usage
 * request and returns an alert whose JSON repeats those storage figures.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.LowStorageAlertDataModel;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.ml.classification.BinaryClassificationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LowStorageAlertController extends SingleAlertController {

    public static final String PERCENT_USED = "percent_used";
    public static final String CONSUMED = "consumed";
    public static final String PRIMARY_USED = "primary_used_bytes";
    public static final String PRIMARY_TOTAL = "primary_total_bytes";
    public static final String TOTAL_USED = "total_used_bytes";
    public static final String TOTAL = "total_bytes";

    public StorageCleanerController storageCleaner;

    public LowStorageAlertDataModel dataModel;

    public LowStorageAlertController(Context context, StorageCleanerController storageCleaner, DataModelProvider dataModelProvider) {
        super(context);
        this.storageCleaner = storageCleaner;
        this.dataModel = dataModelProvider.getLowStorage();
    }

    public boolean shouldAlert() {
        // Each figure is read from getDeviceStorage separately; only percentUsed affects the
        // result, and the rest are only logged.
        double percentUsed = storageCleaner.getDeviceStorage().getPercentUsed();
        double primaryTotal = storageCleaner.getDeviceStorage().getTotalPrimaryStorageSize();
        double primaryUsed = storageCleaner.getDeviceStorage().getUsedPrimaryStorageSize();
        double totalBytes = storageCleaner.getDeviceStorage().getTotalBytes();
        double totalUsed = storageCleaner.getDeviceStorage().getUsedBytes();
        // Logged as an int after multiplying by 100, e.g. 0.873 logs 87.
        LogHelper.info("LowStorageAlertController", "Percent used: " + (int) (percentUsed * 100));
        LogHelper.info("LowStorageAlertController", "Primary Total (bytes): " + primaryTotal);
        LogHelper.info("LowStorageAlertController", "Primary Used (bytes): " + primaryUsed);
        LogHelper.info("LowStorageAlertController", "Total (bytes): " + totalBytes);
        LogHelper.info("LowStorageAlertController", "Total Used (bytes): " + totalUsed);
        double consumed = percentUsed;
        // The data model's prediction model must be a BinaryClassificationModel for this cast to
        // succeed.
        return ((BinaryClassificationModel) dataModel.getPredictionModel()).isPositive(consumed);
    }

    @Override
    public AlertData buildAlert() {
        if (this.shouldAlert()) {
            // Started with a null argument and not awaited; the alert below is built from the
            // device storage values either way.
            storageCleaner.getFilesUsageAsync(null);
            AlertData data = new AlertData();
            data.setCode(getAlertCode());
            data.setTitle(context.getString(AlertResources.string.pg_storage_alert_title));
            data.setMessage(context.getString(AlertResources.string.pg_storage_alert_message));
            String value = null;
            try {
                // CONSUMED and PERCENT_USED hold the same percentUsed value. The sizes are read
                // again here, so they reflect storage at build time rather than at the shouldAlert
                // check.
                value = new JSONObject()
                        .put(CONSUMED, storageCleaner.getDeviceStorage().getPercentUsed())
                        .put(PERCENT_USED, storageCleaner.getDeviceStorage().getPercentUsed())
                        .put(PRIMARY_USED, storageCleaner.getDeviceStorage().getUsedPrimaryStorageSize())
                        .put(PRIMARY_TOTAL, storageCleaner.getDeviceStorage().getTotalPrimaryStorageSize())
                        .put(TOTAL_USED, storageCleaner.getDeviceStorage().getUsedBytes())
                        .put(TOTAL, storageCleaner.getDeviceStorage().getTotalBytes())
                        .toString();
                data.setData(value);
            } catch (JSONException ex) {
                // Unlike a failed check, a JSON failure still returns the alert, only without
                // data.
                BugTracker.report("Failed to create data!", ex);
            }
            return data;
        }
        return null;
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.STORAGE;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // Minutes from the data model times 60000 ms.
        return dataModel.getReNotifyDelayMinutes() * 60000L;
    }
}
