/*
 * Builds RecoveryRunnable objects, asking the operation provider for a FilesCreateOperation on
 * each create call and copying the arguments into the runnable's fields.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.FilesCreateOperation;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;

import javax.inject.Inject;
import javax.inject.Provider;

public class RecoveryRunnableFactory {
    public final Provider<FilesCreateOperation> operationProvider;

    @Inject
    public RecoveryRunnableFactory(Provider<FilesCreateOperation> operation) {
        checkNotNull(1, operation);
        operationProvider = operation;
    }

    public final RecoveryRunnable create(
            Files files,
            RecoveryCallback callback,
            ClientSyncItemRepositoryQuery query) {
        FilesCreateOperation operation = operationProvider.get();
        // The number passed to checkNotNull is the argument's position, counting the operation as
        // 1: files is 2 and query is 4, while the callback at 3 is copied without a check.
        checkNotNull(1, operation);
        checkNotNull(2, files);
        checkNotNull(4, query);
        RecoveryRunnable runnable = new RecoveryRunnable();
        runnable.operation = operation;
        runnable.callback = callback;
        runnable.files = files;
        runnable.query = query;
        return runnable;
    }

    /**
     * Throws NullPointerException naming the index so a failure can be traced to one parameter;
     * non-null values pass without effect.
     */
    public static void checkNotNull(int index, Object arg) {
        if (arg == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
    }
}
