package com.garvimex.alerts.data.model;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the alert stored under "poor_signal_battery_consumption_alert_data_model"; the alert's prediction model decides when it fires.
 */
public class PoorSignalBatteryConsumptionAlertDataModel extends BatteryHistoryBasedAlertDataModel {
    public static final String KEY = "poor_signal_battery_consumption_alert_data_model";
    public int batteryLevelTriggerThreshold;

    public PoorSignalBatteryConsumptionAlertDataModel() {
        super();
        setName(KEY);
        setReNotifyDelayMinutes(TimeUnit.DAYS.toMinutes(1));
        setBatteryHistoryWindow(TimeUnit.HOURS.toMillis(1));
        setBatteryLevelTriggerThreshold(50);
    }

    public int getBatteryLevelTriggerThreshold() {
        return batteryLevelTriggerThreshold;
    }

    public void setBatteryLevelTriggerThreshold(int batteryLevelTriggerThreshold) {
        this.batteryLevelTriggerThreshold = batteryLevelTriggerThreshold;
    }
}
