/*
 * Sets up a BroadcastMonitor for the single alert-changed action. useLocalBroadcast returns true,
 * and the context and callback go unchanged to the superclass.
 */
package com.garnenex.protection.events;

import android.content.Context;

import com.garnenex.common.util.Callback;
import com.garnenex.diagnostic.data.collector.BroadcastMonitor;

public class AlertChangedReceiver2 extends BroadcastMonitor {
    /**
     * Every getFilterActions call returns this same array instance, so writing into it would also
     * change the filter for later calls.
     */
    private static final String[] ACTIONS = {"com.garnenex.ALERT_CHANGED_EVENT"};

    public AlertChangedReceiver2(Context context, Callback<Void> callback) {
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
