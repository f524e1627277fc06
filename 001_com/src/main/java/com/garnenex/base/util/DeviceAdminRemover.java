/*
 * Deactivates this app's device admin receiver, named by a fixed class name, when clean runs.
 */
package com.garnenex.base.util;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

public class DeviceAdminRemover implements Cleanable {
    private final DevicePolicyManager policyManager;
    private final ComponentName adminComponent;

    protected DeviceAdminRemover(final DevicePolicyManager policyManager, final ComponentName adminComponent) {
        this.policyManager = policyManager;
        this.adminComponent = adminComponent;
    }

    public static DeviceAdminRemover create(Context context) {
        final DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The receiver class is named by string, and the ComponentName takes its package from the
        // given context.
        final ComponentName adminComponent = new ComponentName(context, "com.garnenex.dm.android.admin.BaseDeviceAdminReceiver");
        return new DeviceAdminRemover(policyManager, adminComponent);
    }

    @Override
    public void clean() {
        // Removal is requested only while the admin is active, so cleaning an inactive admin does
        // nothing.
        if(policyManager.isAdminActive(adminComponent)) {
            policyManager.removeActiveAdmin(adminComponent);
        }
    }
}
