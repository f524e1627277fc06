/*
 * Low storage controller whose shouldAlert always returns true, so the alert is raised regardless
 * of the free space the cleaner controller reports.
 */
package com.garvimex.alerts;

import android.content.Context;

import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.provider.DataModelProvider;

final public class ForcedLowStorageAlert extends com.garvimex.alerts.alert.LowStorageAlertController {
    public ForcedLowStorageAlert(Context context, StorageCleanerController controller, DataModelProvider dataModelProvider) {
        super(context, controller, dataModelProvider);
    }

    @Override
    public boolean shouldAlert() {
        return true;
    }
}
