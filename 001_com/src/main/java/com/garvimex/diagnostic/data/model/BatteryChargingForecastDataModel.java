/*
 * Builds the forecast model for one charger type, mapping a battery level given as a fraction from
 * 0 to 1 to a charging-time value. The constructor stores the charger, derives the model name from
 * getKey and installs a three-point LinearInterpolationRegression whose y values depend on the
 * charger. UNPLUGGED and UNKNOWN share the AC name and the AC curve. equals and hashCode add the
 * charger to the superclass comparison, and validate checks that a prediction model is present and
 * accepts a single input.
 */
package com.garvimex.diagnostic.data.model;

import androidx.annotation.NonNull;

import com.garvimex.alerts.data.model.ChargingType;
import com.garvimex.alerts.data.model.DataModel;
import com.garvimex.ml.regression.LinearInterpolationRegression;

/**
 * Battery charging forecast model.
 * Interpolates the charging time from the battery level, per charger type.
 */
public class BatteryChargingForecastDataModel extends DataModel {

    public static final String KEY_PREFIX = "battery_charging_forecast_data_model";

    public ChargingType charger;

    /**
     * Defaults to AC, so a no-argument instance gets the AC name and the AC curve.
     */
    public BatteryChargingForecastDataModel() {
        this(ChargingType.AC);
    }

    public BatteryChargingForecastDataModel(@NonNull ChargingType charger) {
        this.charger = charger;

        setName(getKey(charger));
        setPredictionModel(createPredictionModel(charger));
    }

    /**
     * The x points are the same for every charger and only the y values change, so the charger
     * alters just the shape of the curve between the 80% and 100% knots.
     */
    public static LinearInterpolationRegression createPredictionModel(ChargingType charger) {
        double[] x = new double[] {
                0,    // 0%
                0.8d, // 80%
                1d,   // 100%
        };

        double[] y;

        switch (charger) {
            case USB:
                y = new double[] { 0, 3.5, 5 };
                break;

            case WIRELESS:
                y = new double[] { 0, 2.5, 4 };
                break;

            // Covers AC and every other value, including UNPLUGGED and UNKNOWN, which matches
            // getKey mapping those two onto the AC name.
            default:
                y = new double[] { 0, 2, 3 };
        }

        LinearInterpolationRegression linearInterpolationRegression = new LinearInterpolationRegression(x, y);

        return linearInterpolationRegression;
    }

    @NonNull
    public static String getKey(@NonNull ChargingType charger) {
        // For example, UNPLUGGED gives KEY_PREFIX + "_" + AC.toString(), which is the same name an
        // AC model gets.
        if (charger == ChargingType.UNPLUGGED || charger == ChargingType.UNKNOWN) {
            return KEY_PREFIX + "_" + ChargingType.AC.toString();
        }

        return KEY_PREFIX + "_" + charger.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BatteryChargingForecastDataModel model = (BatteryChargingForecastDataModel) o;

        return getCharger() == model.getCharger();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + getCharger().hashCode();
        return result;
    }

    public ChargingType getCharger() {
        return charger;
    }

    /**
     * Only the field changes: the name and prediction model set in the constructor still reflect
     * the earlier charger.
     */
    public void setCharger(ChargingType charger) {
        this.charger = charger;
    }

    @Override
    public boolean validate() {
        // The input size of 1 is the single battery-level value that the x points are built on.
        return getPredictionModel() != null && getPredictionModel().isValidInputSize(1);
    }
}
