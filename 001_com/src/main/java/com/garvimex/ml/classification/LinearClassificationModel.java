/*
 * Binary classifier that scores an input as the intercept plus the dot product of the weights and
 * the input, then maps the sign of that score to a class index. The size of the weights list sets
 * the accepted input length, and equality and hashing cover both the weights and the intercept.
 */
package com.garvimex.ml.classification;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LinearClassificationModel extends BinaryClassificationModel {

    // ML Model algorithm key
    public static final String KEY = "linear_classification";
    public ArrayList weights = new ArrayList();
    public double intercept;

    @Override
    public String algorithmName() {
        return KEY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinearClassificationModel that = (LinearClassificationModel) o;

        // Double.compare treats NaN as equal to itself and separates 0.0 from -0.0, which matches
        // the bit-based intercept hash in hashCode.
        if (Double.compare(that.getIntercept(), getIntercept()) != 0) return false;
        return getWeights() != null ? getWeights().equals(that.getWeights()) : that.getWeights() == null;

    }

    public double getIntercept() {
        return intercept;
    }

    public List<Double> getWeights() {
        return weights;
    }

    @Override
    public int hashCode() {
        int result = getWeights() != null ? getWeights().hashCode() : 0;
        long temp;
        temp = Double.doubleToLongBits(getIntercept());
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
            estimated += (Double) weights.get(i) * input[i];
        }

        // A score of exactly zero counts as positive: weights [2, -1], intercept -1 and input [1,
        // 1] give -1 + 2 - 1 = 0, so the result is POSITIVE_INDEX 0.
        return estimated >= 0 ? POSITIVE_INDEX : NEGATIVE_INDEX;
    }

    public void setIntercept(double intercept) {
        this.intercept = intercept;
    }
}
