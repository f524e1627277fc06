package com.garvimex.alerts.data.model;

import java.util.concurrent.TimeUnit;

/**
 * Settings of the alert stored under "low_storage_alert_data_model"; the alert's prediction model decides when it fires.
 */
public class LowStorageAlertDataModel extends AlertDataModel {
    public static final String KEY = "low_storage_alert_data_model";

    public LowStorageAlertDataModel() {
        super();
        setName(KEY);
        setReNotifyDelayMinutes(TimeUnit.DAYS.toMinutes(1));
    }
}
