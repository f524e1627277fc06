package com.minonia.mobilecomponents.android.clientsync.observables;

import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Listener contract with three callbacks for sync error, completion and progress. Each receives
 * the reporting ClientSyncManager and a list of Long values; errors add exceptions, and progress
 * adds a slow-sync flag and item counts.
 */
public interface ClientSyncObservable {
    void onSyncError(@NotNull ClientSyncManager clientSyncManager, @NotNull List<Long> module, @NotNull List<? extends Exception> modulesFailed);

    void onSyncFinished(@NotNull ClientSyncManager clientSyncManager, @NotNull List<Long> modules);

    void onSyncProgress(@NotNull ClientSyncManager clientSyncManager, @NotNull List<Long> module, boolean isSlowSync, long processedItems, long totalItems);
}
