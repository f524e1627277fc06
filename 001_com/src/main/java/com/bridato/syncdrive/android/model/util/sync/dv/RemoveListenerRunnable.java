/*
 * Removes a listener from the VaultSyncManager's listener list, matching by identity (==) rather
 * than equals, and drops only the first match. A listener that is not present leaves the list
 * unchanged.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

class RemoveListenerRunnable implements Runnable {

    private final VaultSyncManager syncManager;
    private final VaultSyncManager.OnVaultSyncListener listener;

    RemoveListenerRunnable(VaultSyncManager syncManager, VaultSyncManager.OnVaultSyncListener listener) {
        this.syncManager = syncManager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        synchronized (syncManager.listeners) {
            for (int i = 0; i < syncManager.listeners.size(); i++) {
                if (this.listener == syncManager.listeners.get(i)) {
                    syncManager.listeners.remove(i);
                    // Leaving the loop right after remove(i) keeps the index from walking over the
                    // shifted elements.
                    break;
                }
            }
        }
    }
}
