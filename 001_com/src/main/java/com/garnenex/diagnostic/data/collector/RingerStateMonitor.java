/*
 * Completes its callback on ringer-mode or volume-change broadcasts by giving the BroadcastMonitor
 * base two action strings.
 */
package com.garnenex.diagnostic.data.collector;

import android.content.Context;

import com.garnenex.common.util.Callback;

public class RingerStateMonitor extends BroadcastMonitor {

    /**
     * Static, so the array exists when the base constructor asks for it.
     */
    private static final String[] ACTIONS = new String[]{
            "android.media.RINGER_MODE_CHANGED",
            "android.media.VOLUME_CHANGED_ACTION"
    };


    public RingerStateMonitor(Context context, Callback<Void> callback) {
        super(context, callback);
    }

    @Override
    public String[] getFilterActions() {
        return ACTIONS;
    }
}
