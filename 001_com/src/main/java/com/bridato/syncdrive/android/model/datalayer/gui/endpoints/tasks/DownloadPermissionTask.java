/*
 * Asks the FileController in the background whether a file may be downloaded, identifying the file
 * either by an id or by query parameters, and reports the Boolean answer through a GuiCallback.
 * onPreExecute announces the task, and doInBackground stores any ModelException in a field.
 * onPostExecute reads that field when no result came back.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public class DownloadPermissionTask extends AsyncTask<Void, Void, Boolean> {

    public final FileDetailQueryParameters queryParameters;
    public final FileController fileController;
    public ModelException exception;
    public final GuiCallback<Boolean> callback;
    /**
     * A negative value, such as -1, makes doInBackground query by queryParameters instead of by
     * id.
     */
    public long fileId;
    public boolean forceDownload;
    public final Long folderId;

    public DownloadPermissionTask(Log log,
                                  LooperUtils looperUtils,
                                  FileController fileController,
                                  FileDetailQueryParameters queryParameters,
                                  long fileId,
                                  GuiCallback<Boolean> callback,
                                  boolean forceDownload, Long folderId) {
        super(log, looperUtils);
        this.fileController = fileController;
        this.queryParameters = queryParameters;
        this.callback = callback;
        this.fileId = fileId;
        this.forceDownload = forceDownload;
        this.folderId = folderId;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        // Stays null when a ModelException is caught; exceptions of other types are not caught
        // here.
        Boolean result = null;
        try {
            // A non-negative file id takes precedence over the query parameters
            if (0 <= fileId) {
                result = fileController.isDownloadAllowed(fileId, forceDownload, folderId);
            } else {
                result = fileController.isDownloadAllowed(queryParameters, forceDownload, folderId);
            }
        } catch (ModelException e) {
            exception = e;
        }
        return result;
    }

    @Override
    public void onPreExecute() {
        // Called before the background work starts; the callback is used without a null check, so
        // it must be non-null.
        callback.onTaskStarted(this);
    }

    @Override
    public void onPostExecute(Boolean result) {
        // A false answer is still a success. Only a null result is treated as an error, with a
        // generic ModelException when no exception was stored.
        if (result != null) {
            callback.onSuccess(result);
        } else {
            if (exception != null) {
                callback.onError(exception);
            } else {
                callback.onError(new ModelException("", "no"));
            }
        }
    }
}
