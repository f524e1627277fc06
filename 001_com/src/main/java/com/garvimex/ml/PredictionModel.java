package com.garvimex.ml;

/**
 * A trained model that maps a vector of inputs to one value: a class index or a regression value.
 */
public interface PredictionModel {
    /** The name the model is stored under, such as "linear_regression". */
    String algorithmName();

    boolean isValidInputSize(int inputSize);

    double predict(double... input);
}
