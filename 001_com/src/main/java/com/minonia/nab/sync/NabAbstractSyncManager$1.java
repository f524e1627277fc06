/*
 * Adapter that turns a sync information callback into a pending contacts callback: it logs the
 * information it receives and passes on only its pending contacts count.
 */
package com.minonia.nab.sync;

import com.bridato.syncdrive.android.model.util.LogImpl;

class NabAbstractSyncManager$1 implements NabSyncInformationResult {
    /**
     * Held only to reach the manager's log, which must be a LogImpl or the cast in the callback
     * throws ClassCastException.
     */
    public final NabAbstractSyncManager manager;
    public final NabPendingContactsResult pendingResult;

    public NabAbstractSyncManager$1(NabAbstractSyncManager manager, NabPendingContactsResult pendingResult) {
        this.manager = manager;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onSyncInformation(NabSyncInformationImpl info) {
        ((LogImpl) manager.log).debug("NabAbstractSyncManager", "retrievePendingContacts, onSyncInformationResult = %s",
                new Object[] {info});
        pendingResult.onResult(info.pendingContactsCount);
    }
}
