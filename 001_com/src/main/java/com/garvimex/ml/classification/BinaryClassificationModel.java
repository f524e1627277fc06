/*
 * Fixes a classification model to two labels, positive first and negative second, matching
 * POSITIVE_INDEX 0 and NEGATIVE_INDEX 1. The yes/no checks compare the index that predict returns
 * against those positions.
 */
package com.garvimex.ml.classification;

import java.util.Locale;

public abstract class BinaryClassificationModel extends ClassificationModel {

    // Constants
    public static final String POSITIVE_LABEL = "positive";
    public static final String NEGATIVE_LABEL = "negative";
    public static final int POSITIVE_INDEX = 0;
    public static final int NEGATIVE_INDEX = 1;

    public BinaryClassificationModel() {
        super(POSITIVE_LABEL, NEGATIVE_LABEL);
    }

    public boolean isNegative(double... input) {
        return predict(input) == NEGATIVE_INDEX;
    }

    public boolean isPositive(double... input) {
        return predict(input) == POSITIVE_INDEX;
    }

    @Override
    public void setClassLabels(String... classLabels) {
        // A null array skips the length check and is passed on unchanged; any count other than two
        // throws.
        if (classLabels != null && classLabels.length != 2) {
            throw new IllegalArgumentException(String.format(Locale.US, "Label array must be 2 length"));
        }
        super.setClassLabels(classLabels);
    }
}
