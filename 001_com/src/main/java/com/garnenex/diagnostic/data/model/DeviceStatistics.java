/*
 * Holds device statistics as a map from Facet to StatisticGroup and moves them as JSON through a
 * file key-value store. Jackson treats the object as the bare map, reading through fromMap and
 * writing through toValue. writeToKvDao stores that JSON under the "statistics" key, and fromKvDao
 * reads it back, returning the shared empty instance when the key is absent. fromContext runs that
 * read against the core database helper's key-value DAO and falls back to an empty map on
 * IOException. The mean getters return NaN instead of throwing when a facet or statistic is
 * missing.
 */
package com.garnenex.diagnostic.data.model;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public class DeviceStatistics {

    private final Map<Facet, StatisticGroup> statistics;

    protected DeviceStatistics(Map<Facet, StatisticGroup> statistics) {
        this.statistics = statistics;
    }

    public boolean isEmpty() {
        return statistics.isEmpty();
    }

    /**
     * The charger type picks which low or high facet to read; a missing facet gives NaN.
     */
    public double getMeanChargeRateLow(ChargerType chargerType) {
        return getMeanValue(chargerType.getLowFacet());
    }

    public double getMeanChargeRateHigh(ChargerType chargerType) {
        return getMeanValue(chargerType.getHighFacet());
    }

    /**
     * @return The build type's mean discharge rate, or NaN if unavailable.
     */
    public double getBuildTypeMeanDischargeRate() {
        StatisticGroup facet = getFacet(Facet.DISCHARGE_RATE);
        // NaN results when either the discharge facet or its build-type statistic is absent.
        if (facet != null) {
            Statistic statistic = facet.getByBuildType();
            if (statistic != null) {
                return statistic.getMean();
            }
        }
        return Double.NaN;
    }

    /**
     * @return this device's mean discharge rate, or NaN if unavailable.
     */
    public double getMyMeanDischargeRate() {
        StatisticGroup facet = getFacet(Facet.DISCHARGE_RATE);
        if (facet != null) {
            Statistic statistic = facet.getMe();
            if (statistic != null) {
                return statistic.getMean();
            }
        }
        return Double.NaN;
    }

    public StatisticGroup getFacet(Facet facet) {
        return statistics.get(facet);
    }

    private double getMeanValue(Facet facet) {
        StatisticGroup statisticGroup = getFacet(facet);
        // NaN when the facet is missing; otherwise the group computes its own mean.
        return statisticGroup != null ? statisticGroup.meanValue() : Double.NaN;
    }

    @JsonCreator
    private static DeviceStatistics fromMap(Map<Facet, StatisticGroup> statistics) {
        return new DeviceStatistics(statistics);
    }

    @JsonValue
    private Map<Facet, StatisticGroup> toValue() { return statistics; }

    public void writeToKvDao(FileKeyValueDao dao) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        // The key must match the one read in fromKvDao.
        dao.putString("statistics", mapper.writeValueAsString(statistics));
    }

    public static DeviceStatistics fromKvDao(FileKeyValueDao dao) throws IOException {
        String json = dao.readValue("statistics");
        if (json == null) {
            // Returns the shared instance backed by Collections.emptyMap, which cannot be
            // modified.
            return empty;
        } else {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.readValue(json, DeviceStatistics.class);
        }
    }

    public static DeviceStatistics fromContext(Context context) {
        CoreDatabaseHelper coreDatabaseHelper = CoreDatabaseHelper.getInstance(context);
        FileKeyValueDao fileKeyValueDao = coreDatabaseHelper.getKeyValueDao();

        DeviceStatistics statistics;
        try {
            statistics = DeviceStatistics.fromKvDao(fileKeyValueDao);
        } catch (IOException e) {
            // A read or parse failure is treated the same as having no statistics.
            statistics = new DeviceStatistics(Collections.emptyMap());
        }
        return statistics;
    }

    public static final DeviceStatistics empty = new DeviceStatistics(Collections.emptyMap());

}
