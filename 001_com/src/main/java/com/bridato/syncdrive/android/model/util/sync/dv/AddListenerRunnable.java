/*
 * Adds one OnVaultSyncListener to the VaultSyncManager's shared listener list on whatever thread
 * runs it. If the very same instance, compared with ==, is already in the list, it is not added
 * again.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

class AddListenerRunnable implements Runnable {

    private final VaultSyncManager syncManager;
    private final VaultSyncManager.OnVaultSyncListener listener;

    AddListenerRunnable(VaultSyncManager syncManager, VaultSyncManager.OnVaultSyncListener listener) {
        this.syncManager = syncManager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Holding the list's monitor makes the search and the add one step relative to the other
        // blocks that lock listeners, so two concurrent adds of one instance store it once.
        synchronized (this.syncManager.listeners) {
            boolean contained = false;
            for (Object obj : syncManager.listeners) {
                VaultSyncManager.OnVaultSyncListener l =
                        (VaultSyncManager.OnVaultSyncListener) obj;
                if (this.listener == l) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                syncManager.listeners.add(listener);
            }
        }
    }
}
