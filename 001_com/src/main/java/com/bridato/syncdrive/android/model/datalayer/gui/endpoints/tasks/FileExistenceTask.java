/*
 * Works out in the background where a file's content can be found and reports a
 * ContentQueryResponse through a GuiCallback. In local-only mode it asks FileDownloadController
 * for a local path and answers LOCAL or NONE. Otherwise it checksums the first queried path and
 * stores that checksum in the description item. It then looks for a file row with that checksum in
 * VaultDatabase, which gives an ACCOUNT answer with a content token, and falls back to the
 * controller's content query on a miss. onPreExecute also records a start time that elapsedTime
 * measures against.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.bridato.syncdrive.android.model.util.Security;
import com.bridato.syncdrive.android.model.util.sync.dv.provider.VaultDatabase;
import com.bridato.syncdrive.android.model.workers.FileDownloadController;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public class FileExistenceTask extends AsyncTask<Void, Void, ContentQueryResponse> {
    public final FileDetailQueryParameters queryParameters;
    public final DescriptionItem descriptionItem;
    public final GuiCallback<ContentQueryResponse> callback;
    public final FileDownloadController fileDownloadController;
    public final Security security;
    public final VaultDatabase vaultDatabase;
    public final boolean localOnly;
    /**
     * Not set by the constructor, so it stays null unless assigned before the task runs; only the
     * local-only branch reads it, passing it to findLocalFile.
     */
    public String downloadToken;
    /** Repository of the file being looked for, as the old download queue sets it. */
    public String repository;
    public ModelException exception;
    /**
     * Zero until onPreExecute sets it, and elapsedTime returns 0 while it is zero.
     */
    public long startTime;

    public FileExistenceTask(Log log,
                             LooperUtils looperUtils,
                             Security security,
                             VaultDatabase vaultDatabase,
                             FileDownloadController fileDownloadController,
                             FileDetailQueryParameters queryParameters,
                             DescriptionItem descriptionItem,
                             GuiCallback<ContentQueryResponse> callback,
                             boolean localOnly) {
        super(log, looperUtils);
        this.security = security;
        this.vaultDatabase = vaultDatabase;
        this.fileDownloadController = fileDownloadController;
        this.queryParameters = queryParameters;
        this.callback = callback;
        this.localOnly = localOnly;
        this.descriptionItem = descriptionItem;
    }

    @Override
    public ContentQueryResponse doInBackground(Void... params) {
        ContentQueryResponse contentQueryResponse = null;
        try {
            // This branch always builds a response, so a missing file still reaches onSuccess,
            // with location NONE and a null path.
            if (localOnly) {
                String filePath =
                        fileDownloadController.findLocalFile(queryParameters, downloadToken);
                contentQueryResponse = new ContentQueryResponse();
                if (filePath != null) {
                    contentQueryResponse.setLocation(ContentQueryResponse.Location.LOCAL);
                } else {
                    contentQueryResponse.setLocation(ContentQueryResponse.Location.NONE);
                }
                contentQueryResponse.setPath(filePath);
                contentQueryResponse.setDescriptionItem(descriptionItem);
            } else {
                // Only the first path of the query parameters is checksummed, so the list must
                // hold at least one entry. The checksum is also written into the caller's
                // description item before any lookup.
                String checksum = security.getChecksum(queryParameters.getPaths().get(0).getPath());
                descriptionItem.setChecksum(checksum);
                // A hit in the local file table answers with ACCOUNT and skips the queryContent
                // call.
                contentQueryResponse = findByChecksum(checksum);
                if (contentQueryResponse == null) {
                    contentQueryResponse =
                            fileDownloadController.queryContent(queryParameters, checksum);
                    contentQueryResponse.setDescriptionItem(descriptionItem);
                }
            }
        } catch (ModelException e) {
            exception = e;
        }
        return contentQueryResponse;
    }

    @Override
    public void onPreExecute() {
        callback.onTaskStarted(this);
        startTime = System.currentTimeMillis();
    }

    public long elapsedTime () {
        if (0 < startTime ) {
            return System.currentTimeMillis() - startTime;
        } else {
            return 0;
        }
    }

    @Override
    public void onPostExecute(ContentQueryResponse result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            // Uses a generic ModelException when there is neither a result nor a stored exception.
            callback.onError((exception == null) ? new ModelException("", "no") : exception);
        }
    }

    /**
     * Looks up the content token of a file row with the given checksum, passed as a bound
     * selection argument. Only the first row is used, and with no ordering given, the database
     * decides which row comes first among several matches. The path comes from the query
     * parameters, not from the row. The local downloadToken variable shadows the field, which
     * stays unchanged.
     */
    public final ContentQueryResponse findByChecksum(String checksum) {
        ContentQueryResponse response = null;
        SQLiteDatabase db = vaultDatabase.getReadableDatabase();
        Cursor cursor = db.query("file",
                new String[]{"contentToken"},
                "checksum=?",
                new String[]{checksum}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            String downloadToken = cursor.getString(0);
            response = new ContentQueryResponse();
            response.setLocation(ContentQueryResponse.Location.ACCOUNT);
            response.setPath(queryParameters.getPaths().get(0).getPath());
            response.setDescriptionItem(descriptionItem);
            response.setContentToken(downloadToken);
        }
        cursor.close();
        return response;
    }
}
