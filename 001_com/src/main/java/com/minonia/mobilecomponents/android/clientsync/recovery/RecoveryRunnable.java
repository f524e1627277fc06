/*
 * Runs one FilesCreateOperation call for a set of files and relays the outcome to a callback. The
 * runnable passes itself to sendFileCreate2 as the callback, and its onSuccess and onError forward
 * unchanged to the stored callback.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.google.auto.factory.AutoFactory;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import java.util.List;

@AutoFactory(
        allowSubclasses = true
)
public class RecoveryRunnable implements Runnable, RecoveryCallback {

    /**
     * All four fields are filled by RecoveryRunnableFactory.create before the runnable is
     * submitted; run dereferences operation and onError dereferences callback.
     */
    public FilesCreateOperation operation;
    public RecoveryCallback callback;
    public Files files;
    public ClientSyncItemRepositoryQuery query;

    @Override
    public final void onSuccess(List fileNodes) {
        callback.onSuccess(fileNodes);
    }

    @Override
    public final void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public final void run() {
        // Anything thrown, including runtime errors, is passed to the callback's onError instead
        // of ending the task unreported.
        try {
            operation.sendFileCreate2(files, this, query);
        }
        catch (Throwable e){
            onError(e);
        }
    }
}
