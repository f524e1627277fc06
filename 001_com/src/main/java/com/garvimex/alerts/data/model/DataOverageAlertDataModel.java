/*
 * Alert model for data overage. It sets up a one-input linear classifier with weight 1.0 and
 * intercept -0.9, plus a secondary threshold of 0.99. validate requires the model to take a single
 * input, and equality adds the secondary threshold to the base comparison.
 */
package com.garvimex.alerts.data.model;

import com.garvimex.ml.classification.LinearClassificationModel;

/**
 * data model for data overage alert
 */
public class DataOverageAlertDataModel extends AlertDataModel {
    public static final String KEY = "data_overage_alert_data_model";

    public double secondaryThreshold;

    public DataOverageAlertDataModel(){
        super();
        setName(KEY);
        LinearClassificationModel linearClassificationModel = new LinearClassificationModel();
        // The single weight makes the model take one input, the size validate checks for.
        linearClassificationModel.getWeights().add(1.0);
        linearClassificationModel.setIntercept(-0.9);
        setPredictionModel(linearClassificationModel);
        setSecondaryThreshold(0.99);
    }

    @Override
    public boolean validate() {
        return getPredictionModel() != null
                && getPredictionModel().isValidInputSize(1);
    }

    public double getSecondaryThreshold() {
        return secondaryThreshold;
    }

    public void setSecondaryThreshold(double secondaryThreshold) {
        this.secondaryThreshold = secondaryThreshold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        DataOverageAlertDataModel that = (DataOverageAlertDataModel) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, in line
        // with the doubleToLongBits used in hashCode.
        return Double.compare(that.getSecondaryThreshold(), getSecondaryThreshold()) == 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The int cast keeps only the low 32 bits of the double's bit pattern, but equal
        // thresholds share that pattern, so the hash stays consistent with equals.
        result = 31 * result + (int) Double.doubleToLongBits(getSecondaryThreshold());
        return result;
    }
}
