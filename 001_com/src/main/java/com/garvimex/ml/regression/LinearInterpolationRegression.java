/*
 * Piecewise-linear regression over paired sample points. predict finds the first segment whose
 * right end is at or beyond the input, then returns the value on the line through that segment's
 * two points. xValues must be in ascending order and as long as yValues, and each input is a
 * single number.
 */
package com.garvimex.ml.regression;

import java.util.Arrays;

public class LinearInterpolationRegression extends RegressionModel {

    // ML Model algorithm key
    public static final String KEY = "linear_interpolation_regression";

    public double[] xValues;
    public double[] yValues;

    public LinearInterpolationRegression() {
        this(null, null);
    }

    public LinearInterpolationRegression(double[] x, double[] y) {
        xValues = x;
        yValues = y;
    }

    @Override
    public String algorithmName() {
        return KEY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinearInterpolationRegression that = (LinearInterpolationRegression) o;

        if (!Arrays.equals(getX(), that.getX())) return false;
        return Arrays.equals(getY(), that.getY());

    }

    public double[] getX() {
        return xValues;
    }

    public double[] getY() {
        return yValues;
    }

    @Override
    public int hashCode() {
        int result = getX() != null ? Arrays.hashCode(getX()) : 0;
        result = 31 * result + (getY() != null ? Arrays.hashCode(getY()) : 0);
        return result;
    }

    @Override
    public boolean isValidInputSize(int inputSize) {
        return xValues != null && yValues != null && xValues.length == yValues.length && inputSize == 1;
    }

    @Override
    public double predict(double... input) {
        final double inputX = input[0];

        // The loop starts at 1 so each step has a left point. An input below xValues[0] still
        // matches the first segment and is extrapolated along it. An input above the last x falls
        // through to the exception.
        for (int i = 1; i < xValues.length; i++) {
            final double x0 = xValues[i - 1];
            final double x1 = xValues[i];
            if (inputX <= x1) {
                final double y0 = yValues[i - 1];
                final double y1 = yValues[i];

                final double slope = (y1 - y0) / (x1 - x0);

                // Example: with x = [0, 10, 20], y = [0, 5, 25] and input 15, the segment 10..20
                // is chosen, the slope is (25 - 5) / 10 = 2, and the result is 5 + 2 * 5 = 15.
                return y0 + slope * (inputX - x0);
            }
        }

        throw new IndexOutOfBoundsException("input out of bounds");
    }

    public void setX(double[] x) {
        xValues = x;
    }

    public void setY(double[] y) {
        yValues = y;
    }
}
