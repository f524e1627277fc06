/*
 * Raises a single battery health alert when the reported health is one of five fault states. The
 * constructor reads health, voltage and temperature from the BatteryHistory once and fixes the
 * re-notify delay from preferences, so buildAlert and createAlert both work on that snapshot.
 * createAlert picks a state-specific message and attaches the reading behind the fault.
 */
package com.garvimex.alerts.alert;

import android.content.Context;
import android.text.format.DateUtils;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertResources;
import com.garvimex.alerts.alert.base.SingleAlertController;
import com.garvimex.alerts.data.model.AlertData;
import com.garvimex.alerts.data.model.BatteryInfo;
import com.garvimex.base.helper.AndroidVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryHealthAlertController extends SingleAlertController {

    public static final LogHelper logger = new LogHelper(BatteryHealthAlertController.class);

    public static final String DATA_HEALTH_STATE = "health_state";
    public static final String DATA_VOLTAGE = "voltage";
    public static final String DATA_TEMPERATURE = "temperature";

    public BatteryInfo.Health health;
    public int batteryVoltage;
    public double temperature;
    public long reNotifyDelayMillis;

    /**
     * Returns 0 when AndroidVersion reports that the device and app target Pie, and 300,000 ms
     * otherwise. The value is passed to the history when asking for health.
     */
    public final long getSampleIntervalMillis() {
        return new AndroidVersion().isAndTargetsPie(context)
                    ? 0L
                    : 300000; // 5 minutes
    }

    public BatteryHealthAlertController(
            Context context,
            BatteryHistory history
    ) {
        super(context);
        health = history.getBatteryHealth(getSampleIntervalMillis());
        batteryVoltage = history.getCurrentBatteryVoltage();
        // Dividing by 10 as a double keeps the fraction, so a reading of 375 becomes 37.5.
        temperature = (double) history.getCurrentTemperature() / 10;
        // The preference is in minutes with a default of 1440, which gives 86,400,000 ms when it
        // is unset.
        reNotifyDelayMillis = (long) new PreferenceHelper(context).parseInt("alert_preference_battery_health_min_re_notify_minutes", 1440) * DateUtils.MINUTE_IN_MILLIS;
        // health must be non-null here, because toString is called on it.
        logger.info("Health: " + health.toString());
    }

    @Override
    public final AlertData buildAlert() {
        // Only DEAD, OVER_VOLTAGE, UNSPECIFIED_FAILURE, OVERHEAT and COLD raise an alert. Every
        // other state, including NOT_ENOUGH_DATA, returns null.
        if (health != BatteryInfo.Health.NOT_ENOUGH_DATA
                && (health == BatteryInfo.Health.DEAD
                || health == BatteryInfo.Health.OVER_VOLTAGE
                || health == BatteryInfo.Health.UNSPECIFIED_FAILURE
                || health == BatteryInfo.Health.OVERHEAT
                || health == BatteryInfo.Health.COLD)) {
            return createAlert();
        }
        return null;
    }

    @Override
    public long getReNotificationDelayMilliseconds() {
        return reNotifyDelayMillis;
    }

    @Override
    public AlertCode getAlertCode() {
        return AlertCode.BATTERY_HEALTH;
    }

    public AlertData createAlert() {
        AlertData data = new AlertData();
        data.setCode(getAlertCode());
        data.setInstanceId(null);
        data.setTitle(context.getResources().getString(AlertResources.string.pg_alert_battery_health_title));

        String message;
        switch (health) {
            case DEAD:
                message = getStateDescription(AlertResources.string.pg_alert_battery_health_state_dead);
                break;
            case OVER_VOLTAGE:
                message = getStateDescription(AlertResources.string.pg_alert_battery_health_state_over_voltage);
                break;
            case OVERHEAT:
                message = getStateDescription(AlertResources.string.pg_alert_battery_health_state_overheat);
                break;
            case COLD:
                message = getStateDescription(AlertResources.string.pg_alert_battery_health_state_cold);
                break;
            // UNSPECIFIED_FAILURE lands here when coming from buildAlert, since that is the only
            // admitted state outside the four explicit cases.
            default:
                message = getStateDescription(AlertResources.string.pg_alert_battery_health_state_unspecified_failure);
                break;
        }
        data.setMessage(message);

        try {
            JSONObject object = new JSONObject();
            object.put(DATA_HEALTH_STATE, health);
            // Voltage is attached only for OVER_VOLTAGE, and temperature only for OVERHEAT or
            // COLD. Other states carry just the health value.
            if (health == BatteryInfo.Health.OVER_VOLTAGE) {
                object.put(DATA_VOLTAGE, batteryVoltage);
            } else if (health == BatteryInfo.Health.OVERHEAT || health == BatteryInfo.Health.COLD) {
                object.put(DATA_TEMPERATURE, temperature);
            }
            data.setData(object.toString());
        } catch (JSONException e) {
            // On failure the alert is still returned, only without its data payload.
            BugTracker.report("Failed to create alert data", e);
        }
        return data;
    }

    /**
     * Inserts the localized state text into the general description at its {health} placeholder.
     */
    public final String getStateDescription(int stateExplanationRes) {
        return context.getResources()
                .getString(AlertResources.string.pg_alert_battery_health_description)
                .replace("{health}", context.getResources().getString(stateExplanationRes));
    }
}
