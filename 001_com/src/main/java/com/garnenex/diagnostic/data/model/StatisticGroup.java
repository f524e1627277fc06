package com.garnenex.diagnostic.data.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the device's own statistic ("me") and one grouped by build type. Either may be null.
 */
public class StatisticGroup {

    private Statistic me;
    private Statistic byBuildType;

    public StatisticGroup(Statistic me, Statistic byBuildType) {
        this.me = me;
        this.byBuildType = byBuildType;
    }

    /**
     * Gets the mean value
     * @return If {@link #me} is available then it returns mean of {@link #me} ,
     *                      else if {@link #byBuildType} is available then it returns mean of
     *                      {@link #byBuildType} or otherwise Double.NaN
     */
    public double meanValue() {
        // Callers must check for NaN, which is returned only when both fields are null.
        return me != null ? me.getMean() :
                        (byBuildType != null ? byBuildType.getMean() : Double.NaN);
    }

    @JsonCreator
    private static StatisticGroup fromValues(Map<String, Statistic> statistics) {

        // An absent key becomes an empty Statistic. A key present with a JSON null still yields
        // null.
        Statistic me = statistics.containsKey("me") ? statistics.get("me") : new Statistic();
        Statistic byBuildType =
                statistics.containsKey("by_build_type") ?
                        statistics.get("by_build_type") :
                        new Statistic();

        return new StatisticGroup(me, byBuildType);
    }

    @JsonValue
    private Map<String, Statistic> toValue() {
        // Null fields are left out, so reading the map back gives empty Statistics rather than
        // nulls.
        Map<String, Statistic> result = new HashMap<String, Statistic>();
        if (me != null) {
            result.put("me", me);
        }
        if (byBuildType != null) {
            result.put("by_build_type", byBuildType);
        }
        return result;
    }

    /**
     * Gets the "me" statistics
     * @return the "me" statistics
     */
    public Statistic getMe() {
        return me;
    }

    /**
     * Gets statistics by build type
     * @return statistics by build type
     */
    public Statistic getByBuildType() {
        return byBuildType;
    }
}
