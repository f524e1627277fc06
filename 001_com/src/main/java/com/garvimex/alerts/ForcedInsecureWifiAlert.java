/*
 * Insecure Wi-Fi controller with shouldAlert always true, so the alert decision ignores what the
 * real network state provider reports about the current connection.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.base.data.provider.DataUsageDao;
import com.garvimex.base.data.provider.NetworkStateProvider;

final public class ForcedInsecureWifiAlert extends com.garvimex.alerts.alert.InsecureWifiAlertController {
    public ForcedInsecureWifiAlert(Context context, NetworkStateProvider networkStateProvider, DataUsageDao dataUsageDao) {
        super(context, networkStateProvider, dataUsageDao);
    }

    @Override
    public boolean shouldAlert() {
        return true;
    }
}
