/*
 * Fakes the last battery usage session for the poor-signal controller. Each call builds a new
 * session without calling the superclass, with a cell drain equal to the rate given at
 * construction and a fixed OS drain of 0.04. Debugging sets that rate to 0.05 plus the absolute
 * intercept of the stored poor-signal model.
 */
package com.garvimex.alerts;

import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.diagnostic.data.model.BatteryUsageSession;
import com.garvimex.diagnostic.data.provider.BatteryUsageProvider;
import com.garvimex.diagnostic.data.proxy.BatteryUser;
import com.garvimex.diagnostic.util.PowerUsageBuilder;

final class PoorSignalDrainProvider extends BatteryUsageProvider {
    private final double drainRate;

    PoorSignalDrainProvider(KeyValueDao keyValueDao, double drainRate) {
        super(null, keyValueDao);
        this.drainRate = drainRate;
    }

    @Override
    public BatteryUsageSession getLastUsageRecord() {
        PowerUsageBuilder builder = new PowerUsageBuilder().computeLevels();
        // usage window covering the last 30 minutes
        builder.startTime = builder.createdTime - 30 * 60 * 1000L;
        PowerUsageBuilder usage = builder
                .addDrain(BatteryUser.DrainType.CELL, drainRate)
                .addDrain(BatteryUser.DrainType.OS, 0.04);
        // Unlike Debugging's app battery session, no app fields are filled here, and only one
        // other user is counted.
        usage.otherUserCount = 1;
        return usage.build();
    }
}
