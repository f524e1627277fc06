/*
 * Declares two download-permission checks, one keyed by file id and one by detail query
 * parameters, each taking a force flag and an optional folder id, and each able to throw
 * ModelException.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;

/**
 * Asks whether a file may be downloaded; FileControllerImpl implements it.
 */
public interface FileController {

    Boolean isDownloadAllowed(long fileId, boolean forceDownload, Long folderId) throws ModelException;

    Boolean isDownloadAllowed(FileDetailQueryParameters queryParameters, boolean forceDownload, Long folderId)
            throws ModelException;
}
