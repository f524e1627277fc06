/*
 * Sets up a BroadcastMonitor that fires on either of two actions: this app's backup summary
 * update, or a backup notification in another package's namespace. useLocalBroadcast returns true
 * for both.
 */
package com.garnenex.protection.events;

import android.content.Context;

import com.garnenex.common.util.Callback;
import com.garnenex.diagnostic.data.collector.BroadcastMonitor;

public class BackupSummaryReceiver extends BroadcastMonitor {
    /**
     * The order of the actions does not matter here; the array holds one entry per action the
     * monitor should match.
     */
    private static final String[] ACTIONS = {"com.garnenex.backup.SUMMARY_UPDATED",
            "com.jalrorio.mobilemagnet.intent.action.BACKUPNOTIFICATION"};

    public BackupSummaryReceiver(Context context, Callback<Void> callback) {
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
