/*
 * Linear regression that returns the intercept plus the weighted sum of the inputs, with the
 * weight count setting the accepted input length. The no-argument constructor starts with no
 * weights and a zero intercept. Until weights are added, only an empty input is accepted, and it
 * yields the intercept.
 */
package com.garvimex.ml.regression;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LinearRegressionModel extends RegressionModel {

    // ML Model algorithm key
    public static final String KEY = "linear_regression";

    public double intercept;
    public List<Double> weights;

    public LinearRegressionModel() {
        this(new ArrayList<Double>(), 0);
    }

    public LinearRegressionModel(List<Double> weights, double intercept) {
        this.weights = weights;
        this.intercept = intercept;
    }

    @Override
    public String algorithmName() {
        return KEY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinearRegressionModel that = (LinearRegressionModel) o;

        if (Double.compare(that.getIntercept(), getIntercept()) != 0) return false;
        // Weights are compared with List.equals, so order and every value matter. There is no null
        // guard here or in hashCode, so weights must not be null.
        return getWeights().equals(that.getWeights());

    }

    public double getIntercept() {
        return intercept;
    }

    public List<Double> getWeights() {
        return weights;
    }

    @Override
    public int hashCode() {
        int result = getWeights().hashCode();
        long temp = Double.doubleToLongBits(getIntercept());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean isValidInputSize(int inputSize) {
        return weights.size() == inputSize;
    }

    @Override
    public double predict(double... input) {
        if (!isValidInputSize(input.length)) {
            throw new IllegalArgumentException(String.format(Locale.US, "Input must be %d length!", weights.size()));
        }

        double estimated = getIntercept();
        for (int i = 0; i < input.length; i++) {
            // Example: weights [0.5, 2], intercept 1 and input [4, 3] give 1 + 0.5 * 4 + 2 * 3 =
            // 9.
            estimated += weights.get(i) * input[i];
        }

        return estimated;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }
}
