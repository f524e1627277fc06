package com.garvimex.alerts.data.model;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the alert stored under "rapid_power_alert_data_model"; the alert's prediction model decides when it fires.
 */
public class RapidPowerAlertDataModel extends AlertDataModel {
    public static final String KEY = "rapid_power_alert_data_model";
    public long powerEventMonitoringTimeWindow;

    public RapidPowerAlertDataModel() {
        super();
        setName(KEY);
        setReNotifyDelayMinutes(TimeUnit.DAYS.toMinutes(1));
        setPowerEventMonitoringTimeWindow(TimeUnit.MINUTES.toMillis(30));
    }

    public long getPowerEventMonitoringTimeWindow() {
        return powerEventMonitoringTimeWindow;
    }

    public void setPowerEventMonitoringTimeWindow(long powerEventMonitoringTimeWindow) {
        this.powerEventMonitoringTimeWindow = powerEventMonitoringTimeWindow;
    }
}
