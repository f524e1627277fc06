/*
 * Builds at most one low-battery alert from the battery snapshot taken at construction. buildAlert
 * rounds the level to a 0–100 value and requires the device to be unplugged and below the model's
 * level threshold. It then estimates the remaining runtime with BatteryTimeEstimator and alerts
 * when the prediction model classifies that runtime as negative. The alert shows a projected end
 * time and the remaining duration. Its JSON carries current and start values, which onRetrigger
 * merges so that the start values survive re-triggering.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.TimeUtils;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.model.LowBatteryAlertDataModel;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.diagnostic.battery.BatteryTimeEstimator;
import com.garvimex.ml.classification.BinaryClassificationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class LowBatteryAlertController extends SingleAlertController {

    public static final String DATA_LEVEL = "level";
    public static final String DATA_START_LEVEL = "start_level";
    public static final String DATA_RUNTIME = "runtime";
    public static final String DATA_START_RUNTIME = "start_runtime";

    public BatteryInfo batteryInfo;

    public BatteryTimeEstimator runtimePredictor;

    public LowBatteryAlertDataModel dataModel;

    public int batteryLevel;

    /**
     * Stays -1 until a buildAlert call gets as far as estimating runtime.
     */
    public long estimatedRuntime = -1;

    public LowBatteryAlertController(Context context, BatteryDataProvider batteryDataProvider,
                                     BatteryTimeEstimator runtimePredictor, DataModelProvider dataModelProvider) {
        super(context);

        // Battery info is read only here, so every later buildAlert call reuses this same
        // snapshot.
        batteryInfo = batteryDataProvider.getCurrentBatteryInfo();
        this.runtimePredictor = runtimePredictor;
        this.dataModel = dataModelProvider.getLowBattery();
    }

    @Override
    public final AlertData buildAlert() {
        if (batteryInfo == null || !batteryInfo.hasValidLevel()) {
            return null;
        }

        // The level on a 0–100 scale, rounded to the nearest integer, e.g. 14.6 becomes 15.
        batteryLevel = (int) Math.round(batteryInfo.getScaledLevel(100));

        // Any charger state other than UNPLUGGED, or a level at or above the threshold, ends here
        // without an alert.
        if (batteryInfo.getCharger() != ChargingType.UNPLUGGED
                || batteryLevel >= dataModel.getBatteryLevelThreshold()){
            return null;
        }

        // The estimator takes the level on a 0–1 scale, unlike batteryLevel.
        float currentLevel = (float) batteryInfo.getScaledLevel(1);
        estimatedRuntime = runtimePredictor.estimateTimeRemaining(currentLevel);

        if (((BinaryClassificationModel)dataModel.getPredictionModel()).isNegative(estimatedRuntime)) {
            AlertData data = new AlertData();
            data.setCode(getAlertCode());
            data.setTitle(context.getString(AlertResources.string.pg_low_battery_alert_title));
            // The end time is now plus the estimated runtime in milliseconds, formatted with the
            // twelve-hour pattern string.
            long estimatedEpoch = System.currentTimeMillis() + estimatedRuntime;
            String timeFormat = context.getString(AlertResources.string.pg_twelve_hour_time);
            String formattedEstimatedEndTime = TimeUtils.getLocalFormatted(estimatedEpoch, timeFormat);
            String message = createMessage(context, formattedEstimatedEndTime, estimatedRuntime);
            data.setMessage(message);
            try {
                // On a first build the start values equal the current ones; onRetrigger later
                // replaces the start values with those of the earlier alert.
                String dataJson = new JSONObject()
                        .put(DATA_LEVEL, batteryLevel)
                        .put(DATA_START_LEVEL, batteryLevel)
                        .put(DATA_RUNTIME, estimatedRuntime)
                        .put(DATA_START_RUNTIME, estimatedRuntime)
                        .toString();
                data.setData(dataJson);
                return data;
            } catch (JSONException e) {
                // On a JSON failure no alert is returned, since control falls through to the final
                // null.
                BugTracker.report("Failed to create low battery alert json data", e);
            }
        }
        return null;
    }

    public static String createMessage(Context context, String formatterEstimatedEndTime, long milliseconds) {
        String template = context.getString(AlertResources.string.pg_low_battery_alert_message);
        return template
                .replace("{end_time}", formatterEstimatedEndTime)
                .replace("{x_hours_or_minutes}", TimeUtils.humanFormatHourMinute(context, milliseconds));
    }

    @Override
    public void onRetrigger(AlertData current, AlertData old) {
        old.setTitle(current.getTitle());
        old.setMessage(current.getMessage());

        String newAlertDataJson = current.getData();
        // For an old alert that has not expired, its start level and runtime carry over into the
        // new data; an expired one simply takes the new data.
        if (!old.isExpired()) {
            try {
                JSONObject oldData = new JSONObject(old.getData());
                JSONObject newData = new JSONObject(newAlertDataJson);

                newData.put(DATA_START_LEVEL, oldData.getInt(DATA_START_LEVEL));
                newData.put(DATA_START_RUNTIME, oldData.getLong(DATA_START_RUNTIME));
                newAlertDataJson = newData.toString();

            } catch (JSONException e) {
                // If either JSON string fails to parse, the new data is stored unchanged.
                BugTracker.report("Failed to parse low battery alert data", e);
            }
        }
        old.setData(newAlertDataJson);
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.BATTERY_LOW;
    }

    @Override
    public boolean canRestore() {
        return false;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // Minutes from the data model times 60000 ms, e.g. 30 minutes gives 1,800,000.
        return dataModel.getReNotifyDelayMinutes() * 60000L;
    }
}
