package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.model.transport.FileTask;
import com.bridato.syncdrive.android.network.repo.Path;

import org.apache.http.HttpException;

import java.io.File;

/**
 * Finds a file's content on the phone or in the account; FileDownloadControllerImpl implements it.
 */
public interface FileDownloadController {

    /** The local path of the file the first query path names, or null when there is none. */
    String findLocalFile(FileDetailQueryParameters queryParameters, String downloadToken);

    /** Asks the server whether content with this checksum is in the account. */
    ContentQueryResponse queryContent(FileDetailQueryParameters queryParameters, String checksum)
            throws ModelException;

    // The old download queue's download path (DownloadFileTask): one download with its pause,
    // resume and cancel, and the count of failed attempts in a row.

    /**
     * Downloads the item to the phone, reporting progress on status; loc[0] gets the file being
     * written. Returns null when nothing was saved.
     */
    Path download(boolean forceDownload, RemoteFileManager.Status status, ItemQueryDto itemQueryDto,
            FileTask.Callback<Path> callback, File[] loc) throws HttpException, ModelException;

    /** True lets downloads run from a fresh state (nothing paused or cancelled, no failures). */
    void setEnabled(boolean enabled);

    void pause();

    void resume();

    void cancel();

    boolean isPaused();

    /** Blocks the calling thread while the download is paused. */
    void waitWhilePaused();

    int getAttemptCount();

    void setAttemptCount(int attemptCount);

    /** Failed attempts in a row after which a download is given up. */
    int getMaxAttempts();
}
