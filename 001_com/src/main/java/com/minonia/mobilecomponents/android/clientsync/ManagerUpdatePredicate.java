/*
 * Carries one progress update and delivers it by casting the observable to ClientSyncManager and
 * calling onSyncProgress with the stored times, flag and label.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;

public final class ManagerUpdatePredicate implements SyncAdapterHelper.Predicate {

    public final long startTime;
    public final long endTime;
    public final Boolean enabled;
    public final String label;

    public ManagerUpdatePredicate(long startTime, long endTime, Boolean enabled, String label) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void apply(SyncAdapterHelper.SyncObservable o) {
        // Unboxing throws NullPointerException if enabled is null, before the manager is touched.
        boolean enabledValue = enabled;
        ClientSyncManager manager = (ClientSyncManager) o;
        manager.onSyncProgress(startTime, endTime, enabledValue, label);
    }
}
