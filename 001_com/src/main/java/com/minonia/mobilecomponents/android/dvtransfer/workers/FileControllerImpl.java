/*
 * Keeps the logger and the remote file manager passed to its injected constructor in public final
 * fields. The Singleton annotation lets a Dagger component that holds that scope reuse a single
 * instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mockable.java.io.FileFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileControllerImpl implements FileController {
    public final Log log;
    public final DvtRemoteFileManager remoteFileManager;

    @Inject
    public FileControllerImpl(final Log log,
                              final DvtRemoteFileManager remoteFileManager,
                              final FileFactory fileFactory) {
        this.log = log;
        this.remoteFileManager = remoteFileManager;
    }
}
