/*
 * Jackson model of the four claim coverage limits. Each starts as a zero-valued
 * DefaultCoverageLimit, so a field missing from the JSON keeps that default, and unknown fields
 * are ignored.
 */
package com.garnenex.protection.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClaimDeductibles {
    @JsonProperty("mechanical")
    public CoverageLimit mechanical = new DefaultCoverageLimit();

    @JsonProperty("lost")
    public CoverageLimit lost = new DefaultCoverageLimit();

    @JsonProperty("accidental")
    public CoverageLimit accidental = new DefaultCoverageLimit();

    @JsonProperty("theft")
    public CoverageLimit theft = new DefaultCoverageLimit();

    /**
     * DeductibleController sets this to the fetch time, and its 24-hour check reads it.
     */
    @JsonProperty("_lastUpdated")
    public long lastUpdated;
}
