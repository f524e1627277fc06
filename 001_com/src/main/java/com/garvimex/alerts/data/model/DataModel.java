package com.garvimex.alerts.data.model;

import com.garvimex.ml.PredictionModel;

import java.util.Objects;

/**
 * data model for alerts, it includes a name and model version to describe the prediction model.
 * And it contains a validate function to validate the model.
 */
public abstract class DataModel {
    public PredictionModel predictionModel;
    public int version = 1;
    public String name;

    /**
     * Being final, subclass constructors that call it always run this body.
     */
    public final void setName(String name) {
        this.name = name;
    }

    public PredictionModel getPredictionModel() {
        return predictionModel;
    }

    public int getVersion() {
        return version;
    }

    /**
     * validate data model, each subclass should give their own validation. Base class always
     * return true.
     *
     * @return is the data model valid
     */
    public boolean validate() {
        return true;
    }

    public void setPredictionModel(PredictionModel predictionModel) {
        this.predictionModel = predictionModel;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DataModel that = (DataModel) o;

        // Throws NullPointerException when this model's name is null. A null predictionModel is
        // compared null-safely.
        return version == that.version &&
                name.equals(that.name) &&
                Objects.equals(predictionModel, that.predictionModel);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hash(name, predictionModel, version);
    }
}
