/*
 * Implements DvtRemoteFileManager by forwarding each of its three methods unchanged to a second
 * DvtRemoteFileManager, returning that object's results and letting its DvtException pass through.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import com.bridato.syncdrive.android.network.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;

import javax.inject.Inject;
import javax.inject.Named;

public class RemoteFileManagerSyncImpl implements DvtRemoteFileManager {

    /**
     * Set once in the constructor and read by every method, so a null here would fail on the first
     * call.
     */
    public final DvtRemoteFileManager delegate;

    @Inject
    public RemoteFileManagerSyncImpl(@Named("non-sync") DvtRemoteFileManager remoteFileManager) {
        this.delegate = remoteFileManager;
    }

    @Override
    public boolean isFileAvailable(long itemId) {
        return delegate.isFileAvailable(itemId);
    }

    @Override
    public Boolean updateFileFlag(long fileSize, boolean shareAsset, Long itemId) throws DvtException {
        // The boxed Boolean lets a null result from the delegate reach the caller unchanged.
        return delegate.updateFileFlag(fileSize, shareAsset, itemId);
    }

    @Override
    public FileContentInfo getFileContentInfo(FileDetailQueryParameters fileDetailQueryParameters,
            FileCacheInfo fileCacheInfo,
            long fileSize) throws DvtException {
        return delegate.getFileContentInfo(fileDetailQueryParameters, fileCacheInfo, fileSize);
    }
}
