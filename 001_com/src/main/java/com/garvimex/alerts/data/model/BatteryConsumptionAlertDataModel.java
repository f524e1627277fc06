/*
 * Base class for battery-history alert models. It adds an integer battery level trigger threshold
 * and includes that threshold in equality and hashing alongside the inherited fields.
 */
package com.garvimex.alerts.data.model;

public abstract class BatteryConsumptionAlertDataModel extends BatteryHistoryBasedAlertDataModel {

    public int batteryLevelTriggerThreshold;

    @Override
    public boolean validate() {
        return getPredictionModel() != null && getPredictionModel().isValidInputSize(1);
    }

    public int getBatteryLevelTriggerThreshold() {
        return batteryLevelTriggerThreshold;
    }

    public void setBatteryLevelTriggerThreshold(int batteryLevelTriggerThreshold) {
        this.batteryLevelTriggerThreshold = batteryLevelTriggerThreshold;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BatteryConsumptionAlertDataModel)) return false;
        if (!super.equals(o)) return false;

        BatteryConsumptionAlertDataModel that = (BatteryConsumptionAlertDataModel) o;

        return batteryLevelTriggerThreshold == that.batteryLevelTriggerThreshold;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Adds the threshold to 31 times the parent's hash, so models that are equal still hash
        // alike.
        result = 31 * result + batteryLevelTriggerThreshold;
        return result;
    }
}
