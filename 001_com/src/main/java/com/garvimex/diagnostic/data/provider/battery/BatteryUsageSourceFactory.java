/*
 * Chooses a BatteryUsageSource for a context. It returns UsageStatsBatterySource when usage
 * permission is granted. Otherwise it builds a BatteryUsageEstimator on a bound stats proxy with
 * since-charged stats, and returns null if that throws, so callers must handle null.
 */
package com.garvimex.diagnostic.data.provider.battery;

import android.content.Context;

import com.garvimex.base.helper.PermissionHelper;
import com.garvimex.diagnostic.data.helper.BatteryUsageEstimator;
import com.garvimex.diagnostic.data.proxy.BatteryStatsProxyFactory;
import com.garvimex.diagnostic.data.proxy.BatteryStatsType;

public final class BatteryUsageSourceFactory {
    public static BatteryUsageSource create(Context context) {
        if (PermissionHelper.Factory.create(context).isUsagePermissionGranted()) {
            return new UsageStatsBatterySource(context);
        }
        try {
            return new BatteryUsageEstimator(context, BatteryStatsProxyFactory.fromBindToService(context), BatteryStatsType.STATS_SINCE_CHARGED);
        } catch (Exception unused) {
            return null;
        }
    }
}
