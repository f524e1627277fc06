/*
 * App data usage controller whose shouldAlert always returns true. Debugging drives it with the
 * single fixed entry from FakeNetworkStatsProvider.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.data.provider.DataModelProvider;
import com.garvimex.base.data.provider.UsageSource;

final public class ForcedAppDataUsageAlert extends com.garvimex.alerts.alert.AppDataUsageAlertController {
    public ForcedAppDataUsageAlert(Context context, UsageSource usageProvider, DataModelProvider dataModelProvider) {
        super(context, usageProvider, dataModelProvider);
    }

    public boolean shouldAlert() {
        return true;
    }
}
