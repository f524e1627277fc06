/*
 * Sets up a BroadcastMonitor for the single app-inventory-finished action. useLocalBroadcast
 * returns true, and the context and callback go unchanged to the superclass.
 */
package com.garnenex.protection.events;

import android.content.Context;

import com.garnenex.common.util.Callback;
import com.garnenex.diagnostic.data.collector.BroadcastMonitor;

public class AppInventoryReceiver extends BroadcastMonitor {
    /**
     * Every getFilterActions call returns this same array instance, so writing into it would also
     * change the filter for later calls.
     */
    private static final String[] ACTIONS = {"com.garnenex.APP_INVENTORY_FINISHED"};

    public AppInventoryReceiver(Context context, Callback<Void> callback) {
        super(context, callback);
    }

    @Override
    protected String[] getFilterActions() {
        return ACTIONS;
    }

    @Override
    protected boolean useLocalBroadcast() {
        return true;
    }

}
