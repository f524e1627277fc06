/*
 * Settings for battery temperature alerts: a low threshold and three high thresholds chosen by
 * charging state, a five-minute history window and a one-hour re-notify delay, with no prediction
 * model. No equals or hashCode is defined here, so the inherited equality from
 * BatteryHistoryBasedAlertDataModel ignores all four thresholds.
 */
package com.garvimex.alerts.data.model;

import java.util.concurrent.TimeUnit;

public class BatteryTemperatureAlertDataModel extends BatteryHistoryBasedAlertDataModel {
    public static final String KEY = "battery_temperature_alert_data_model";
    public int highTemperatureThresholdWhileDischarging;
    public int highTemperatureThresholdWhileNotCharging;
    public int highTemperatureThresholdWhileCharging;
    public int lowTemperatureThreshold;

    public BatteryTemperatureAlertDataModel() {
        super();
        setName(KEY);
        // One hour is 60 minutes; the delay is in minutes while the window below is in
        // milliseconds.
        setReNotifyDelayMinutes(TimeUnit.HOURS.toMinutes(1));
        // Five minutes is 300000 ms.
        setBatteryHistoryWindow(TimeUnit.MINUTES.toMillis(5));
        // The defaults put the highest limit on not charging (55), then discharging (50) and
        // charging (45), and the low limit at 0.
        setLowTemperatureThreshold(0);
        setHighTemperatureThresholdWhileNotCharging(55);
        setHighTemperatureThresholdWhileDischarging(50);
        setHighTemperatureThresholdWhileCharging(45);
        // Clears the model on purpose. DataModel's equals and hashCode go through Objects.equals
        // and Objects.hash, which both accept a null model.
        setPredictionModel(null);
    }

    public int getHighTemperatureThresholdWhileCharging() {
        return highTemperatureThresholdWhileCharging;
    }

    public int getHighTemperatureThresholdWhileDischarging() {
        return highTemperatureThresholdWhileDischarging;
    }

    public int getHighTemperatureThresholdWhileNotCharging() {
        return highTemperatureThresholdWhileNotCharging;
    }

    public int getLowTemperatureThreshold() {
        return lowTemperatureThreshold;
    }

    public void setHighTemperatureThresholdWhileCharging(int highTemperatureThresholdWhileCharging) {
        this.highTemperatureThresholdWhileCharging = highTemperatureThresholdWhileCharging;
    }

    public void setHighTemperatureThresholdWhileDischarging(int highTemperatureThresholdWhileDischarging) {
        this.highTemperatureThresholdWhileDischarging = highTemperatureThresholdWhileDischarging;
    }

    public void setHighTemperatureThresholdWhileNotCharging(int highTemperatureThresholdWhileNotCharging) {
        this.highTemperatureThresholdWhileNotCharging = highTemperatureThresholdWhileNotCharging;
    }

    public void setLowTemperatureThreshold(int lowTemperatureThreshold) {
        this.lowTemperatureThreshold = lowTemperatureThreshold;
    }

}
