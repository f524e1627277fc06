/*
 * Names the location providers changed broadcast as its only filter action and hands it, with the
 * callback, to the BroadcastMonitor superclass.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;
import android.location.LocationManager;

import com.garnenex.common.util.Callback;

public class LocationProvidersMonitor extends BroadcastMonitor {

    private static final String[] INTENT_ACTIONS = new String[] {
            LocationManager.PROVIDERS_CHANGED_ACTION
    };

    public LocationProvidersMonitor(Context context, Callback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String[] getFilterActions() {
        return INTENT_ACTIONS;
    }
}
