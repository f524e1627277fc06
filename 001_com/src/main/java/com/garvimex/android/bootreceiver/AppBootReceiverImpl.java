package com.garvimex.android.bootreceiver;

import android.content.BroadcastReceiver;

import com.garvimex.android.util.bugtracker.BugTracker;

import java.util.ArrayList;

/**
 * Holds the bug tracker that logs failures from individual boot receivers.
 */
class AppBootReceiverImpl {
    public final BugTracker bugTracker;

    /**
     * Constructor.
     */
    public AppBootReceiverImpl(
            final BugTracker bugTracker,
            final ArrayList<BroadcastReceiver> receivers
    ) {
        this.bugTracker = bugTracker;
    }

}
