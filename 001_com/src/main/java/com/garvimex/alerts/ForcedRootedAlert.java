/*
 * Rooted-device controller whose shouldAlert always returns true, whatever the given RootDetector
 * finds.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.base.util.RootDetector;

final public class ForcedRootedAlert extends com.garvimex.alerts.alert.RootedAlertController {
    public ForcedRootedAlert(Context context, RootDetector rootDetector) {
        super(context, rootDetector);
    }

    @Override
    public boolean shouldAlert() {
        return true;
    }
}
