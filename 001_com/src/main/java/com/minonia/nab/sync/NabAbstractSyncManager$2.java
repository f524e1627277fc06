/*
 * Task run on the sync helper's executor that decides how one request for last sync information is
 * answered. By the contacts.sync setting and the sync state, it queues the callback for a refresh,
 * flushes the queue with current data, or answers this callback alone with placeholder values.
 */
package com.minonia.nab.sync;

import android.os.Handler;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.nab.vox.sdk.SyncConfigurationProxy;
import com.minonia.nab.vox.service.NabVoxSyncManager;

class NabAbstractSyncManager$2 implements Runnable {
    public final NabAbstractSyncManager manager;
    public final NabSyncInformationResult lastSyncResult;

    public NabAbstractSyncManager$2(NabAbstractSyncManager manager, NabSyncInformationResult lastSyncResult) {
        this.manager = manager;
        this.lastSyncResult = lastSyncResult;
    }

    @Override
    public final void run() {
        NabVoxSyncManager voxSyncManager = (NabVoxSyncManager) manager;
        ((LogImpl) manager.log).debug("NabAbstractSyncManager", "retrieveLastSyncInformation, run = %b",
                new Object[] {1 == ((SyncConfigurationProxy) voxSyncManager.configurationProxy).nabUtil.settingsDatabaseWrapper
                        .getSettingAsInt("contacts.sync")});
        if (1 == ((SyncConfigurationProxy) voxSyncManager.configurationProxy).nabUtil.settingsDatabaseWrapper
                .getSettingAsInt("contacts.sync")) {
            // With the setting at 1 the callback is always queued, so whichever send drains the
            // list answers it.
            synchronized (manager.pendingResults) {
                manager.pendingResults.add(lastSyncResult);
            }
            if (!voxSyncManager.syncRunning && manager.contactsUpdated) {
                // A task that loses compareAndSet leaves its callback queued; the winner resets
                // the flag and drains the list under the same lock, so the callback is still sent.
                if (manager.syncScheduled.compareAndSet(false, true)) {
                    manager.refreshLastSyncInformation();
                    manager.sendLastSyncInformation();
                }
            } else {
                // A sync is running or nothing changed: flush the queue with current information,
                // no refresh.
                manager.sendLastSyncInformation();
            }
        } else {
            if (!voxSyncManager.syncRunning && manager.contactsUpdated) {
                synchronized (manager.pendingResults) {
                    manager.pendingResults.add(lastSyncResult);
                }
                if (manager.syncScheduled.compareAndSet(false, true)) {
                    manager.refreshLastSyncInformation();
                    manager.sendLastSyncInformation();
                }
            } else {
                // Not queued: this callback alone gets fixed values plus the count of contacts not
                // backed up, posted with message code 5 as sendLastSyncInformation does.
                NabSyncInformationImpl info = new NabSyncInformationImpl(0, -1L, -1, -1,
                        voxSyncManager.contactsNotBackedUpCount);
                Handler handler = manager.syncHelper.handler;
                handler.sendMessage(handler.obtainMessage(5, new NabASyncHelper.LastSyncParameters(lastSyncResult, info)));
            }
        }
    }
}
