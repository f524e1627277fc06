/*
 * On each registered broadcast, asks a LocationTracker whether any location provider is enabled
 * and stores that answer as the user-metrics attribute "Location services enabled", so the
 * attribute follows the device's current setting.
 */
package com.garnenex.dm.locate.receiver;

import android.content.Context;
import android.content.Intent;

import com.garnenex.base.receiver.RegisteredReceiver;
import com.garnenex.dm.g.LocationTracker;
import com.garnenex.lean.LeanServices;

public class LocationProviderChangedReceiver extends RegisteredReceiver {

    @Override
    public void onRegisteredEvent(Context context, Intent intent) {
        boolean enabled = new LocationTracker(context, false).isAnyProviderEnabled();
        LeanServices.getUserMetrics(context).setAttribute("Location services enabled", enabled);
    }

}
