/*
 * Abstract base for alert models that look back over a stretch of battery history; it adds the
 * window length to the state and equality of AlertDataModel.
 */
package com.garvimex.alerts.data.model;

public abstract class BatteryHistoryBasedAlertDataModel extends AlertDataModel {
    public long batteryHistoryWindow;

    public BatteryHistoryBasedAlertDataModel() {
        super();
    }

    public long getBatteryHistoryWindow() {
        return batteryHistoryWindow;
    }

    public void setBatteryHistoryWindow(long batteryHistoryWindow) {
        this.batteryHistoryWindow = batteryHistoryWindow;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof accepts any subclass at this step, so any check on the exact class is left to
        // super.equals.
        if (!(o instanceof BatteryHistoryBasedAlertDataModel)) return false;
        if (!super.equals(o)) return false;

        BatteryHistoryBasedAlertDataModel that = (BatteryHistoryBasedAlertDataModel) o;

        return batteryHistoryWindow == that.batteryHistoryWindow;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit window into an int by XORing its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (batteryHistoryWindow ^ (batteryHistoryWindow >>> 32));
        return result;
    }
}
