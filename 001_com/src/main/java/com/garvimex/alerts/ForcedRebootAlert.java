/*
 * Reboot controller with shouldAlert always true. Debugging passes SystemClock.elapsedRealtime()
 * as the time from last boot.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.data.provider.DataModelProvider;

final public class ForcedRebootAlert extends com.garvimex.alerts.alert.RebootAlertController {
    public ForcedRebootAlert(Context context, long timeFromLastBoot, DataModelProvider dataModelProvider) {
        super(context, timeFromLastBoot, dataModelProvider);
    }

    @Override
    public boolean shouldAlert() {
        return true;
    }
}
