package com.garvimex.alerts.data.model;

import com.garvimex.ml.classification.LinearClassificationModel;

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

        // Until the server sends its own, an estimated runtime (ms) under two hours is negative:
        // the score is runtime - 7,200,000.
        LinearClassificationModel model = new LinearClassificationModel();
        model.getWeights().add(1d);
        model.setIntercept(-TimeUnit.HOURS.toMillis(2));
        setPredictionModel(model);
    }

    public int getBatteryLevelThreshold() {
        return batteryLevelThreshold;
    }

    public void setBatteryLevelThreshold(int batteryLevelThreshold) {
        this.batteryLevelThreshold = batteryLevelThreshold;
    }
}
