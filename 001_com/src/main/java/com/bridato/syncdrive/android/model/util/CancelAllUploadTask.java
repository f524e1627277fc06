/*
 * Background task that stops all uploads. It marks the sync state as cancelled by the user, then
 * cancels the digital vault backup service, and returns TRUE once both calls return.
 */
package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;

import javax.inject.Inject;

public class CancelAllUploadTask extends BackgroundTask<Boolean> {

    public final DigitalVaultBackUpService digitalVaultBackUpService;
    public final SyncState syncState;

    @Inject
    public CancelAllUploadTask(DigitalVaultBackUpService digitalVaultBackUpService, SyncState syncState, CoroutineContextProvider contextProvider) {
        super(contextProvider);
        this.digitalVaultBackUpService = digitalVaultBackUpService;
        this.syncState = syncState;
    }

    @Override
    public final Boolean doInBackground2() {
        // Set first, so the flag is already true while cancel() runs.
        syncState.setCancelledByUser(true);
        digitalVaultBackUpService.cancel();
        return Boolean.TRUE;
    }
}
