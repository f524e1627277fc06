package com.garvimex.android.diagnostics.dm;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's device admin component; reports when the user grants or removes admin rights.
 */
public class BaseDeviceAdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        DeviceAdminGateway.getInstance().notifyGranted();
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        DeviceAdminGateway.getInstance().notifyDenied();
    }
}
