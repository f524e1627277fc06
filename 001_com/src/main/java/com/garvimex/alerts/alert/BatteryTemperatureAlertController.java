/*
 * Decides whether the average battery temperature recorded in a BatteryHistory lies outside
 * thresholds from a temperature data model and, if so, builds an alert. Each buildAlert call reads
 * live battery info to pick the high threshold for the current charging state. It then averages
 * the history's temperatures over the model's window and compares the result in degrees with the
 * low and high thresholds. An alert's JSON data carries the value, thresholds, overheating flag
 * and unit preference. The threshold, unit and average fields are overwritten on each call.
 */
package com.garvimex.alerts.alert;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.alerts.data.model.BatteryTemperatureAlertDataModel;
import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.provider.BatteryDataProvider;
import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.dao.KeyValueDao;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates alert when battery Temperature exceeds defined minimum and/or maxim thresholds.
 */
public class BatteryTemperatureAlertController extends SingleAlertController {

    public BatteryHistory history;
    public BatteryInfo batteryInfo;
    public BatteryTemperatureAlertDataModel dataModel;
    public BatteryDataProvider batteryDataProvider;
    /**
     * These fields hold the values from the latest buildAlert call and are unset before the first
     * call.
     */
    public double averageTemperature;
    public int lowThreshold, highThreshold;
    public boolean useCelsius;

    public BatteryTemperatureAlertController(Context context, BatteryHistory history) {
        // Builds its own provider and reads the model through a new DataModelProvider backed by a
        // KeyValueDao.
        this(context, history, new BatteryDataProvider(context), new DataModelProvider(new KeyValueDao(context)));
    }

    public BatteryTemperatureAlertController(Context context, BatteryHistory history, BatteryDataProvider batteryDataProvider, DataModelProvider modelProvider) {
        super(context);
        this.history = history;
        this.batteryDataProvider = batteryDataProvider;
        // The model is taken once here; buildAlert reads its thresholds and window on every call.
        this.dataModel = modelProvider.getBatteryTemperature();
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.BATTERY_TEMPERATURE;
    }

    @Override
    public boolean canRestore() {
        return false;
    }

    @Override
    public AlertData buildAlert() {
        AlertData alert = null;
        batteryInfo = batteryDataProvider.getCurrentBatteryInfo();
        if(batteryInfo != null) {
            // Unplugged uses the discharging threshold. Plugged in but reporting DISCHARGING or
            // NOT_CHARGING uses the not-charging threshold. Any other status, including with an
            // UNKNOWN charger, uses the charging threshold.
            if(batteryInfo.getCharger() == ChargingType.UNPLUGGED) {
                highThreshold = dataModel.getHighTemperatureThresholdWhileDischarging();
            } else if(batteryInfo.getStatus() == BatteryInfo.Status.DISCHARGING || batteryInfo.getStatus() == BatteryInfo.Status.NOT_CHARGING) {
                highThreshold = dataModel.getHighTemperatureThresholdWhileNotCharging();
            } else {
                highThreshold = dataModel.getHighTemperatureThresholdWhileCharging();
            }

            lowThreshold = dataModel.getLowTemperatureThreshold();

            PreferenceHelper pref = new PreferenceHelper(context);
            // Defaults to Celsius unless the default locale's country is the US; a stored
            // preference overrides the default.
            boolean isLocaleCelsius = !Locale.getDefault().getCountry().equals(Locale.US.getCountry());
            useCelsius = pref.getBoolean("alert_preference_battery_temperature_is_celsius", isLocaleCelsius);
            // Uses the recorded snapshots, not the live reading just fetched. The result is NaN
            // when no snapshot falls in the window, and then no alert is built.
            averageTemperature = history.getAverageTemperature(dataModel.getBatteryHistoryWindow());
            if (!Double.isNaN(averageTemperature)) {
                // Stored values are BatteryManager tenths of a degree Celsius, so rounding and
                // then dividing by 10 gives degrees to one decimal: 385.6 becomes 386 and then
                // 38.6.
                averageTemperature = Math.round(averageTemperature) / 10.0;
                // Both comparisons are strict, so a temperature equal to a threshold raises no
                // alert.
                if (averageTemperature < lowThreshold || averageTemperature > highThreshold) {
                    alert = new AlertData();
                    alert.setInstanceId(null);
                    alert.setCode(getAlertCode());

                    if(averageTemperature > highThreshold) {
                        alert.setTitle(context.getString(AlertResources.string.pg_battery_temperature_high_alert_title));
                        alert.setMessage(context.getString(AlertResources.string.pg_battery_temperature_high_alert_message));
                    } else {
                        alert.setTitle(context.getString(AlertResources.string.pg_battery_temperature_low_alert_title));
                        alert.setMessage(context.getString(AlertResources.string.pg_battery_temperature_low_alert_message));
                    }

                    try {
                        // The temperature goes in as computed, without conversion; useCelsius is
                        // only passed along as a flag.
                        JSONObject dataJson = new JSONObject()
                                .put(DATA_TEMPERATURE, averageTemperature)
                                .put(DATA_MIN_VALUE, lowThreshold)
                                .put(DATA_MAX_VALUE, highThreshold)
                                .put(DATA_IS_OVERHEATING, averageTemperature > highThreshold)
                                .put(DATA_USE_CELSIUS, useCelsius);
                        alert.setData(dataJson.toString());
                    } catch (JSONException exception) {
                        BugTracker.report("Failed to create BatteryTemperature alert", exception);
                        // A JSON failure drops the alert instead of sending it without data.
                        alert = null;
                    }

                }
            }
        }

        // Null when battery info is unavailable, no temperature falls in the window, or the
        // average is within the thresholds.
        return alert;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        // Converts minutes to milliseconds in long arithmetic.
        return dataModel.getReNotifyDelayMinutes() * 60L * 1000;
    }

    public static final String DATA_TEMPERATURE = "temperature";

    public static final String DATA_MIN_VALUE = "min_value";
    public static final String DATA_MAX_VALUE = "max_value";
    public static final String DATA_IS_OVERHEATING = "is_overheating";
    public static final String DATA_USE_CELSIUS = "use_celsius";

}
