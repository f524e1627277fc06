/*
 * Per-UID traffic since a start time. DataUsageProvider implements it, and DataLimitCalculator
 * casts it back to that class.
 */
package com.garvimex.base.data.provider;

import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;

import java.io.IOException;
import java.util.Map;

public interface UsageSource {

    Map<Integer, TrafficCounter2> getAppUsage(long startTime) throws IOException;
}
