/*
 * Asks the remote file manager, on a background coroutine, to update a flag on one remote entry
 * and hands the outcome to a GUI callback. doInBackground2 first registers itself with the
 * callback. For a non-negative remoteId it then calls updateFileFlag with the allowed flag and
 * parent id, and stores any DvtException in exception instead of throwing it. onPostExecute2 turns
 * the three outcomes into callbacks: a Boolean result means success, a stored exception means that
 * error, and neither becomes a DvtException with an empty code.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download.transport;

import com.google.auto.factory.AutoFactory;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl;

/**
 * Background task to check the availability of an entry on the cloud.
 */
@AutoFactory( allowSubclasses = true )
public class DownloadPermissionTask extends BackgroundTask<Boolean> {

    public final FileController fileController;
    public final DvtGuiCallback callback;
    /**
     * Set only in doInBackground2 and read in onPostExecute2.
     */
    public DvtException exception;
    public final long remoteId;
    public final boolean allowed;
    public final Long parentId;

    public DownloadPermissionTask(FileController fileController,
                CoroutineContextProvider contextProviderProvider,
                long remoteId, DvtGuiCallback callback, Long parentId) {
        super(contextProviderProvider);
        this.fileController = fileController;
        this.callback = callback;
        this.remoteId = remoteId;
        // Always true; passed unchanged to the remote check.
        this.allowed = true;
        this.parentId = parentId;
    }

    @Override
    public final Boolean doInBackground2() {
        callback.setTask(this);
        Boolean result = null;
        try {
            // A negative id skips the remote call and only logs, leaving result null.
            if (0L <= remoteId) {
                FileControllerImpl fileControllerImpl = (FileControllerImpl) fileController;
                try {
                    result = fileControllerImpl.remoteFileManager.updateFileFlag(remoteId, allowed, parentId);
                } catch (DvtException e) {
                    // Rewraps with the same code and message; the outer catch stores it.
                    throw new DvtException(e.code, e.getMessage());
                }
            } else {
                ((LogImpl) ((FileControllerImpl) fileController).log).warn("FileControllerImpl",
                        "checkRemoteAvailability(): false, empty list of branches");
            }
        } catch (DvtException e) {
            exception = e;
        }
        return result;
    }

    @Override
    public final void onPostExecute2(Boolean result) {
        if (result != null) {
            this.callback.onSuccess(result);
        } else if (exception != null) {
            this.callback.onError(exception);
        } else {
            // Reached for a negative id or when updateFileFlag returned null without throwing.
            this.callback.onError(new DvtException("", "no"));
        }
    }

}
