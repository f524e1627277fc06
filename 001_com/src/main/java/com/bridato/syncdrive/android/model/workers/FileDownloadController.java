package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;

/**
 * Finds a file's content on the phone or in the account; FileDownloadControllerImpl implements it.
 */
public interface FileDownloadController {

    /** The local path of the file the first query path names, or null when there is none. */
    String findLocalFile(FileDetailQueryParameters queryParameters, String downloadToken);

    /** Asks the server whether content with this checksum is in the account. */
    ContentQueryResponse queryContent(FileDetailQueryParameters queryParameters, String checksum)
            throws ModelException;
}
