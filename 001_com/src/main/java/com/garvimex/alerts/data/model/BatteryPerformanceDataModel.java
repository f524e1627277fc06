/*
 * Alert model for overall battery performance. It holds a BatteryHealthStatus and a constant
 * classification model whose labels are GOOD, POOR and LEARNING, set up to predict LEARNING.
 * isHealth looks up the label index of each of the five verdicts, passes the five indices to the
 * classifier, and compares the predicted label with the Health it was asked about. validate
 * requires a five-input model, one input for each verdict, and notifications repeat no sooner than
 * once a day.
 */
package com.garvimex.alerts.data.model;

import com.garvimex.alerts.Health;
import com.garvimex.ml.classification.ClassificationModel;
import com.garvimex.ml.classification.ConstantClassificationModel;

import java.util.concurrent.TimeUnit;

public class BatteryPerformanceDataModel extends AlertDataModel {
    public static final String KEY = "battery_performance_alert_data_model";
    public BatteryHealthStatus healthStatus = new BatteryHealthStatus();

    public BatteryPerformanceDataModel() {
        super();
        setName(KEY);
        // One day is 1440 minutes.
        setReNotifyDelayMinutes(TimeUnit.DAYS.toMinutes(1));

        ConstantClassificationModel predictionModel = new ConstantClassificationModel();
        // The label order fixes the indices GOOD = 0, POOR = 1 and LEARNING = 2; the predicted
        // index set below and the lookups in isHealth both depend on it.
        predictionModel.setClassLabels(
                Health.GOOD.toString(),
                Health.POOR.toString(),
                Health.LEARNING.toString()
        );
        // Index of the LEARNING label
        predictionModel.setPredictedClassIndex(2);
        setPredictionModel(predictionModel);
    }

    @Override
    public boolean validate() {
        return getPredictionModel() != null
                && getPredictionModel().isValidInputSize(5);
    }

    public BatteryHealthStatus getHealthStatus() {
        return healthStatus;
    }

    public boolean isHealth(Health health) {
        ClassificationModel classificationModel =
                (ConstantClassificationModel) getPredictionModel();
        // The predicted label text is turned back into a Health by Health.forValue and compared
        // with == against the argument.
        return health == Health.forValue(
                classificationModel.getPredictedClassLabel(
                        classificationModel.getLabelIndex(
                                healthStatus.getChargeRate().toString()),
                        classificationModel.getLabelIndex(
                                healthStatus.getSleepingDischargeRate().toString()),
                        classificationModel.getLabelIndex(
                                healthStatus.getAwakeDischargeRate().toString()),
                        classificationModel.getLabelIndex(
                                healthStatus.getLevelDropOnFull().toString()),
                        classificationModel.getLabelIndex(
                                healthStatus.getVoltageOnFull().toString())));
    }

    public void setHealthStatus(BatteryHealthStatus healthStatus) {
        this.healthStatus = healthStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BatteryPerformanceDataModel that = (BatteryPerformanceDataModel) o;

        // The health status is compared in a null-safe way, because setHealthStatus accepts null.
        return getHealthStatus() != null ? getHealthStatus().equals(that.getHealthStatus()) : that.getHealthStatus() == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (getHealthStatus() != null ? getHealthStatus().hashCode() : 0);
        return result;
    }
}
