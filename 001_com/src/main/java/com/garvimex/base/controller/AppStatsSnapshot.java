package com.garvimex.base.controller;

import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;

import java.util.Map;

/**
 * Contains all the application stats.
 */
public final class AppStatsSnapshot {

    /** Stores app stats values according to their traffic type. */
    public final Map<TrafficType, TrafficCounter2> appStats;
    /** Stores stats values according to their uid. */
    public final Map<Integer, TrafficCounter2> uidStats;
    /** Stores stats values according to their tag. */
    public final Map<Integer, TrafficCounter2> tagStats;

    /**
     * The maps are stored as given, not copied, so later changes by the caller show through the
     * final fields.
     */
    public AppStatsSnapshot(Map<TrafficType, TrafficCounter2> appStats, Map<Integer, TrafficCounter2> uidStats, Map<Integer, TrafficCounter2> tagStats) {
        this.appStats = appStats;
        this.uidStats = uidStats;
        this.tagStats = tagStats;
    }
}
