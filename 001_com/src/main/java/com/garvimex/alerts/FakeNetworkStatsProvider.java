/*
 * Replaces per-app usage with one fixed entry, keyed 1001, whose TrafficCounter2 gets
 * DataUnits.GB's value for both constructor arguments. The timestamp is ignored, and a new map is
 * built on each call, so a caller may modify it freely.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garnenex.common.util.DataUnits;
import com.garvimex.base.data.appnetworkstats.model.TrafficCounter2;
import com.garvimex.base.data.provider.DataUsageProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final public class FakeNetworkStatsProvider extends DataUsageProvider {

    public FakeNetworkStatsProvider(Context context) {
        super(context);
    }

    @Override
    public Map<Integer, TrafficCounter2> getAppUsage(long timestamp) throws IOException {
        HashMap<Integer, TrafficCounter2> data = new HashMap<>(1);
        TrafficCounter2 db = new TrafficCounter2(DataUnits.GB.getValue(), DataUnits.GB.getValue());
        data.put(1001, db);
        return data;
    }
}
