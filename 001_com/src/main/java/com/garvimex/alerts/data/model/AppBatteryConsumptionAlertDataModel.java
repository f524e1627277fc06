/*
 * Preset battery-consumption alert model. It re-notifies after 1440 minutes, uses a battery level
 * trigger threshold of 10, and predicts with a one-weight linear model (weight 1, intercept -0.8),
 * which fits the parent's single-input validation.
 */
package com.garvimex.alerts.data.model;

import com.garvimex.ml.classification.LinearClassificationModel;

public class AppBatteryConsumptionAlertDataModel extends BatteryConsumptionAlertDataModel {

    public static final String KEY = "app_battery_consumption_alert_data_model";

    public AppBatteryConsumptionAlertDataModel() {
        setName(KEY);
        setReNotifyDelayMinutes(1440L);
        setBatteryLevelTriggerThreshold(10);
        setBatteryHistoryWindow(1800000L);

        LinearClassificationModel model = new LinearClassificationModel();
        model.getWeights().add(1d);
        model.setIntercept(-0.8);
        setPredictionModel(model);
    }
}
