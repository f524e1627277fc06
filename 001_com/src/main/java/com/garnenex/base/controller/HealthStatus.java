/*
 * Health levels that Jackson reads and writes as the lowercase strings held in value.
 */
package com.garnenex.base.controller;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum HealthStatus
{
    GOOD("good"),  POOR("poor"),  LEARNING("learning"),  NA("na");

    private final String value;

    private HealthStatus(String v)
    {
        this.value = v;
    }

    @JsonValue
    public String toValue()
    {
        return this.value;
    }

    /**
     * Matching is exact and case-sensitive. Any other string becomes LEARNING, so "GOOD" or
     * "unknown" both yield LEARNING.
     */
    @JsonCreator
    public static HealthStatus forValue(String value)
    {
        return value.equals("good") ? GOOD : value.equals("poor") ? POOR : value.equals("na") ? NA : LEARNING;
    }
}
