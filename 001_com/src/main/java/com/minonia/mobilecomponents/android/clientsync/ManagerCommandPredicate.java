/*
 * Delivers one sync lifecycle callback to a ClientSyncManager, choosing it by an integer command
 * code that is fixed when the predicate is built.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;

public final class ManagerCommandPredicate implements SyncAdapterHelper.Predicate {

    /**
     * Codes 0, 1 and 2 mean started, succeeded and failed. Any other value, including negative
     * ones such as -1, falls to onSyncCancelled.
     */
    public final int commandId;

    public ManagerCommandPredicate(int commandId) {
        this.commandId = commandId;
    }

    @Override
    public final void apply(SyncAdapterHelper.SyncObservable o) {
        int command = commandId;
        ClientSyncManager l = (ClientSyncManager) o;
        switch (command) {
            case 0:
                l.onSyncStarted();
                return;
            case 1:
                l.onSyncSucceeded();
                return;
            case 2:
                l.onSyncFailed();
                return;
            default:
                l.onSyncCancelled();
                return;
        }
    }
}
