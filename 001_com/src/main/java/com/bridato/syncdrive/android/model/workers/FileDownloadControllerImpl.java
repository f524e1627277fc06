package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import javax.inject.Inject;
import javax.inject.Named;

public class FileDownloadControllerImpl implements FileDownloadController {

    public final Log log;

    public final LocalFileManager localFileManager;

    public final DvtRemoteFileManager syncRemoteFileManager;

    @Inject
    public FileDownloadControllerImpl(ApiConfigManager config, Log log, LocalFileManager localFileManager, @Named("sync") DvtRemoteFileManager syncRemoteFileManager) {
        this.log = log;
        this.localFileManager = localFileManager;
        this.syncRemoteFileManager = syncRemoteFileManager;
    }
}
