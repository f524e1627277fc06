package com.garnenex.diagnostic.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One statistic of a facet as the server reports it. An empty Statistic has no mean (NaN).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Statistic {
    @JsonProperty("mean")
    private double mean = Double.NaN;

    public Statistic() {
    }

    public double getMean() {
        return mean;
    }
}
