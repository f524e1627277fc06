package com.garvimex.ml.regression;

import com.garvimex.ml.PredictionModel;

/**
 * A prediction model whose output is a continuous value.
 */
public abstract class RegressionModel implements PredictionModel {
}
