/*
 * Derives one overall health level from a subclass's individual items. The result is kept out of
 * JSON output.
 */
package com.garnenex.base.controller;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collection;

public abstract class HealthSummary
{
    @JsonIgnore
    public HealthStatus getOverallHealth()
    {
        boolean hasGood = false;

        // Any POOR item returns POOR at once. Otherwise one GOOD is enough for GOOD. NA and
        // LEARNING items never change the result, so {GOOD, NA} gives GOOD, while {NA} or an empty
        // collection gives LEARNING.
        for (HealthStatus item : allHealthItems())
        {
            if (item == HealthStatus.POOR) {
                return HealthStatus.POOR;
            }
            if (item == HealthStatus.GOOD) {
                hasGood = true;
            }
        }
        return hasGood ? HealthStatus.GOOD : HealthStatus.LEARNING;
    }

    protected abstract Collection<HealthStatus> allHealthItems();
}
