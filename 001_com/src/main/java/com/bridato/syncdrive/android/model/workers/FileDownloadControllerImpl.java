package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.resp.ContentQueryResponse;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController;
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl;

import javax.inject.Inject;
import javax.inject.Named;

public class FileDownloadControllerImpl implements FileDownloadController {

    public final Log log;

    public final LocalFileManager localFileManager;

    public final DvtRemoteFileManager syncRemoteFileManager;

    /** The transfer library's controller, which asks the server for content by checksum. */
    public final DvtFileDownloadController dvtFileDownloadController;

    @Inject
    public FileDownloadControllerImpl(ApiConfigManager config, Log log, LocalFileManager localFileManager, @Named("sync") DvtRemoteFileManager syncRemoteFileManager,
            DvtFileDownloadController dvtFileDownloadController) {
        this.log = log;
        this.localFileManager = localFileManager;
        this.syncRemoteFileManager = syncRemoteFileManager;
        this.dvtFileDownloadController = dvtFileDownloadController;
    }

    /**
     * Resolves the file path of the first query path ("path=%2F..." form) on the phone as the
     * transfer library's FileExistenceTask does (the path itself, else its name in the storage
     * folder of the item's type).
     */
    @Override
    public String findLocalFile(FileDetailQueryParameters queryParameters, String downloadToken) {
        String filePath = new Path(queryParameters.getPaths().get(0).getPath()).getFilePath();
        Path path = localFileManager.resolvePath(filePath, queryParameters.getTypeOfItem(), false);
        return path == null ? null : path.getPath();
    }

    /**
     * The transfer library's query, which reads the query paths as branches; its errors come back
     * with their code.
     */
    @Override
    public ContentQueryResponse queryContent(FileDetailQueryParameters queryParameters, String checksum)
            throws ModelException {
        FileDetailQueryParameters branches = new FileDetailQueryParameters();
        for (com.bridato.syncdrive.android.network.repo.Path path : queryParameters.getPaths()) {
            branches.getListOfBranches().add(new Path(path.getPath()));
        }
        try {
            return ((DvtFileDownloadControllerImpl) dvtFileDownloadController).query(branches, checksum);
        } catch (DvtException e) {
            throw new ModelException(e.code, e.getMessage(), e);
        }
    }
}
