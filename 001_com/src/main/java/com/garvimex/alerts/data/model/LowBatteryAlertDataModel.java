package com.garvimex.alerts.data.model;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the alert stored under "low_battery_alert_data_model"; the alert's prediction model decides when it fires.
 */
public class LowBatteryAlertDataModel extends AlertDataModel {
    public static final String KEY = "low_battery_alert_data_model";
    public int batteryLevelThreshold;

    public LowBatteryAlertDataModel() {
        super();
        setName(KEY);
        setReNotifyDelayMinutes(TimeUnit.DAYS.toMinutes(1));
        setBatteryLevelThreshold(15);
    }

    public int getBatteryLevelThreshold() {
        return batteryLevelThreshold;
    }

    public void setBatteryLevelThreshold(int batteryLevelThreshold) {
        this.batteryLevelThreshold = batteryLevelThreshold;
    }
}
