/*
 * Holds the settings of a battery discharge model: a long-term rate, a full level, an empty level
 * and a nine-input linear regression model built in the constructor. A rate counts as valid only
 * if it is a finite number from -1 to 0, and setLongTermRate replaces an invalid or zero rate with
 * the default. validate accepts the model only if it takes nine inputs. Equality and hashing add
 * the three float fields to what DataModel compares.
 */
package com.garvimex.alerts.data.model;

import com.garvimex.ml.regression.LinearRegressionModel;

import java.util.ArrayList;
import java.util.List;

public class BatteryDischargeDataModel extends DataModel {
    public static final String KEY = "battery_discharge_data_model";
    /**
     * At -0.1 the default passes isInvalidRate and is non-zero, so setLongTermRate keeps it when
     * given it.
     */
    public static final float DEFAULT_DISCHARGE_RATE_PERCENT_PER_HOUR = -0.1f;
    public static final float DEFAULT_FULL_LEVEL = 1.0f;
    public static final float DEFAULT_EMPTY_LEVEL = 0.0f;

    public double getValidRate(double rate, double defaultRate) {
        if (isInvalidRate(rate)) {
            return defaultRate;
        }
        return rate;
    }

    /**
     * Works like getValidRate, but zero also falls back, so getValidNonZeroRate(0, -0.1) returns
     * -0.1 and getValidNonZeroRate(-0.2, -0.1) returns -0.2.
     */
    public double getValidNonZeroRate(double rate, double defaultRate) {
        if (isInvalidRate(rate) || (rate == 0)) {
            return defaultRate;
        }
        return rate;
    }

    /**
     * The bounds are strict: -1.0 and 0 are valid, while -1.01, 0.01, NaN and either infinity are
     * not.
     */
    public final boolean isInvalidRate(double rate) {
        return Double.isNaN(rate) || Double.isInfinite(rate) || rate < -1.0 || rate > 0;
    }

    public float longTermRate;
    public float fullLevel;
    public float emptyLevel;


    public BatteryDischargeDataModel() {
        setName(KEY);
        // Nine input weights; only the second feature carries weight by default
        List<Double> weights = new ArrayList<>(9);

        weights.add(0.0);
        weights.add(1.0);
        weights.add(0.0);
        weights.add(0.0);
        weights.add(0.0);
        weights.add(0.0);
        weights.add(0.0);
        weights.add(0.0);
        weights.add(0.0);

        // The intercept is zero, and the weight list above has nine entries, which is the input
        // size validate checks for.
        setPredictionModel(new LinearRegressionModel(weights, 0.0));

        this.longTermRate = DEFAULT_DISCHARGE_RATE_PERCENT_PER_HOUR;
        this.fullLevel = DEFAULT_FULL_LEVEL;
        this.emptyLevel = DEFAULT_EMPTY_LEVEL;
    }

    @Override
    public boolean validate() {
        // The nine here must match the weight count in the constructor; change both together.
        return getPredictionModel() != null
                && getPredictionModel().isValidInputSize(9);
    }

    public float getEmptyLevel() {
        return emptyLevel;
    }

    public float getFullLevel() {
        return fullLevel;
    }

    public float getLongTermRate() {
        return longTermRate;
    }

    public void setEmptyLevel(float emptyLevel) {
        this.emptyLevel = emptyLevel;
    }

    public void setFullLevel(float fullLevel) {
        this.fullLevel = fullLevel;
    }

    public void setLongTermRate(float longTermRate) {
        // The float is widened to double for the check and narrowed back, so setLongTermRate(0.3f)
        // or setLongTermRate(0f) stores -0.1f.
        this.longTermRate = (float) getValidNonZeroRate(longTermRate,
                DEFAULT_DISCHARGE_RATE_PERCENT_PER_HOUR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        BatteryDischargeDataModel that = (BatteryDischargeDataModel) o;

        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches the floatToIntBits values used in hashCode.
        if (Float.compare(that.getLongTermRate(), getLongTermRate()) != 0) return false;
        if (Float.compare(that.getFullLevel(), getFullLevel()) != 0) return false;
        return Float.compare(that.getEmptyLevel(), getEmptyLevel()) == 0;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + Float.floatToIntBits(getLongTermRate());
        result = 31 * result + Float.floatToIntBits(getFullLevel());
        result = 31 * result + Float.floatToIntBits(getEmptyLevel());
        return result;
    }
}
