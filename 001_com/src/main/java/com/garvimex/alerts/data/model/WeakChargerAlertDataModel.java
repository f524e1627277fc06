package com.garvimex.alerts.data.model;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the alert stored under "weak_charger_alert_data_model"; the alert's prediction model decides when it fires.
 */
public class WeakChargerAlertDataModel extends BatteryHistoryBasedAlertDataModel {
    public static final String KEY = "weak_charger_alert_data_model";

    public WeakChargerAlertDataModel() {
        super();
        setName(KEY);
        setReNotifyDelayMinutes(TimeUnit.DAYS.toMinutes(1));
        setBatteryHistoryWindow(TimeUnit.HOURS.toMillis(1));
    }
}
