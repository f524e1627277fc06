package com.garvimex.base.controller;

import com.garvimex.base.data.appnetworkstats.classifier.TrafficType;
import com.garvimex.base.data.netstats.usage.DataUsageLimit;

import java.util.Map;

/**
 * Wraps loaded data usage limits into dictionaries.
 */
public final class SettingsRegistry {

    /**
     * The maps are stored as given, without copying. Callers share them and can change them
     * through these public fields.
     */
    public final Map<TrafficType, DataUsageLimit> settingsByType;
    public final Map<Integer, DataUsageLimit> settingsByIdPrimary;
    /**
     * The primary and secondary id maps are kept separate; this class neither merges them nor
     * checks for overlapping ids.
     */
    public final Map<Integer, DataUsageLimit> settingsByIdSecondary;

    /**
     * Creates a new {@link SettingsRegistry}.
     *
     * @param settingsByType        map of TrafficType to DataUsageLimit.
     * @param settingsByIdPrimary   primary map of id to DataUsageLimit.
     * @param settingsByIdSecondary secondary map of id to DataUsageLimit.
     */
    public SettingsRegistry(Map<TrafficType, DataUsageLimit> settingsByType,
                            Map<Integer, DataUsageLimit> settingsByIdPrimary,
                            Map<Integer, DataUsageLimit>
                                    settingsByIdSecondary) {
        this.settingsByType = settingsByType;
        this.settingsByIdPrimary = settingsByIdPrimary;
        this.settingsByIdSecondary = settingsByIdSecondary;
    }

}
