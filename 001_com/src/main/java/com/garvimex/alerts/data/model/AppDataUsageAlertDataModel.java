/*
 * Preset data-usage alert model that re-notifies after 1440 minutes. It scores a single input
 * against a 250 MB threshold through a linear model whose weight is 1 and whose intercept is minus
 * that threshold.
 */
package com.garvimex.alerts.data.model;

import com.garnenex.common.util.DataUnits;
import com.garvimex.ml.classification.LinearClassificationModel;

public final class AppDataUsageAlertDataModel extends AlertDataModel {

    public static final String KEY = "app_data_usage_alert_data_model";
    /**
     * Computed once at class load as 250 times DataUnits.MB's value.
     */
    public static final double dataUsageThreshold = DataUnits.MB.getValue() * 250L;

    public AppDataUsageAlertDataModel() {
        setName(KEY);
        setReNotifyDelayMinutes(1440L);

        LinearClassificationModel model = new LinearClassificationModel();
        model.getWeights().add(1d);
        model.setIntercept(-dataUsageThreshold);
        setPredictionModel(model);
    }

    @Override
    public boolean validate() {
        // Requires a model that accepts one input, which matches the single weight added in the
        // constructor.
        return getPredictionModel() != null && getPredictionModel().isValidInputSize(1);
    }
}
