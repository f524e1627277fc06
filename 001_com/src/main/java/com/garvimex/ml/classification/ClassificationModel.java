package com.garvimex.ml.classification;

import com.garvimex.ml.PredictionModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * predict returns a class index, which picks a label from classLabels by position.
 */
public abstract class ClassificationModel implements PredictionModel {

    private ArrayList<String> classLabels;

    public ClassificationModel() {
        classLabels = new ArrayList<>();
    }

    /**
     * @param classLabels the labels this model outputs (label index refers to array index)
     */
    public ClassificationModel(String... classLabels) {
        setClassLabels(classLabels);
    }

    public List<String> getClassLabels() {
        return classLabels;
    }

    public void setClassLabels(String... classLabels) {
        this.classLabels = new ArrayList<>(Arrays.asList(classLabels));
    }

    /**
     * @return classLabel that the model predicts given inputs
     */
    public String getPredictedClassLabel(double... inputs) {
        // The prediction is truncated to int, so 1.7 picks index 1. A value outside 0..size-1
        // throws from the list.
        int predictedClassIndex = (int) predict(inputs);
        return classLabels.get(predictedClassIndex);
    }

    /**
     * @return a class label's index or -1 if class label doesn't belong
     */
    public int getLabelIndex(String classLabel) {
        // Matching ignores case and returns the first hit, so duplicate labels resolve to the
        // lowest index.
        for (int i = 0; i < classLabels.size(); i++) {
            if (classLabels.get(i).equalsIgnoreCase(classLabel)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClassificationModel that = (ClassificationModel) o;

        // Labels are compared in order, so the same labels in another order are not equal.
        return getClassLabels().equals(that.getClassLabels());

    }

    @Override
    public int hashCode() {
        return getClassLabels().hashCode();
    }

}
