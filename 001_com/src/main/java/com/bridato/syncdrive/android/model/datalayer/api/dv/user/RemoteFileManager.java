/*
 * Extends the transfer library's remote file manager with a FileNode lookup by repository type,
 * repository id and a list of paths; a failed lookup throws ModelException.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user;

import com.bridato.syncdrive.android.model.ModelException;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import java.util.List;

public interface RemoteFileManager extends DvtRemoteFileManager {

    FileNode getFileNode(String repositoryType, String repoId, List<Path> pathList) throws ModelException;

    /** Progress of one transfer, handed to the transfer callbacks. */
    interface Status {
        long getBytesTransferred();

        long getTotalBytes();
    }
}
