/*
 * Records each device-admin activation and deactivation as a true or false "Advanced protection
 * enabled" user-metrics attribute, and supplies the warning text for deactivation requests.
 */
package com.garnenex.dm.admin;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnenex.lean.LeanServices;
import com.garvimex.android.R;

/**
 * Handle callbacks that occur upon changes of device administration settings.
 */
public class BaseDeviceAdminReceiver extends DeviceAdminReceiver {
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // The system shows this text in its confirmation prompt before deactivation goes ahead.
        return context.getString(R.string.device_admin_deactivation);
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        LeanServices.getUserMetrics(context).setAttribute("Advanced protection enabled", true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        LeanServices.getUserMetrics(context).setAttribute("Advanced protection enabled", false);
    }
}
