package com.garvimex.ml.classification;

import app.dispatch.ComposeUtilsKt;

/**
 * Ignores its input and always predicts the same class index.
 */
public class ConstantClassificationModel extends ClassificationModel {

    // ML Model algorithm key
    public static final String KEY = "constant_classification";

    // index of predicted class
    public int predictedClassIndex;

    public ConstantClassificationModel() {
        // Defaults to index 0, the first of two labels.
        this(0, "positive", "negative");
    }

    public ConstantClassificationModel(String predictedClass, String... labels) {
        super(labels);
        // Stores the index getLabelIndex returns for the name. A name not among the labels is
        // rejected.
        updateClass(predictedClass);
    }

    public ConstantClassificationModel(int predictedClassIndex, String... labels) {
        super(labels);
        // Accepts 0 through labels.length - 1, so with labels "a" and "b" only 0 or 1 pass.
        if (predictedClassIndex < 0 || predictedClassIndex > labels.length - 1) {
            throw new IndexOutOfBoundsException("Invalid class index");
        }
        this.predictedClassIndex = predictedClassIndex;
    }

    @Override
    public String algorithmName() {
        return KEY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConstantClassificationModel that = (ConstantClassificationModel) o;

        // Only the predicted index is compared; labels are not.
        return getPredictedClassIndex() == that.getPredictedClassIndex();

    }

    public int getPredictedClassIndex() {
        return predictedClassIndex;
    }

    @Override
    public int hashCode() {
        return getPredictedClassIndex();
    }

    @Override
    public boolean isValidInputSize(int inputSize) {
        // should always return true.
        // this is a constant classification model which means it will always return one class (predictedClassIndex)
        return true;
    }

    @Override
    public double predict(double... input) {
        // The index is returned as a double. With index 1 the result is 1.0 for any input,
        // including an empty one.
        return getPredictedClassIndex();
    }

    public void setPredictedClassIndex(int index) {
        predictedClassIndex = index;
    }

    public void updateClass(String classType) {
        int index = getLabelIndex(classType);
        // A label not in the set gives a negative index. The current prediction is kept and the
        // call throws.
        if (index < 0) {
            throw new RuntimeException(ComposeUtilsKt.concatTwoStrings("Invalid class label:", classType));
        } else {
            predictedClassIndex = index;
        }
    }
}
