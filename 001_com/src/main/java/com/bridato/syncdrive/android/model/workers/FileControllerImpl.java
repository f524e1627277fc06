package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.datalayer.store.LocalFileManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton that keeps only the files query controller. The log and local file manager are
 * accepted but not stored.
 */
@Singleton
public class FileControllerImpl implements FileController {

    public final FilesQueryController filesQueryController;

    @Inject
    public FileControllerImpl(Log log, FilesQueryController filesQueryController, LocalFileManager localFileManager) {
        this.filesQueryController = filesQueryController;
    }
}
