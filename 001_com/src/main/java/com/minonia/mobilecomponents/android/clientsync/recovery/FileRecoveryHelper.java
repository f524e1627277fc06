/*
 * Uploads the files of a batch one at a time after a whole-batch upload failed, then hands control
 * back to the repository helper. processNextFile takes the head of fileBatch, wraps it in a
 * one-file Files and runs it on the single-thread executor with this object as callback. onSuccess
 * and onError both end in finishCurrentFile, which deletes the file from the recovery database,
 * drops the head of the list and loops back. Callers must set repoRecoveryHelper, fileBatch and
 * query before the first processNextFile call, and retryCount and baseFolderPath carry state
 * across the retries of the current file only.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class FileRecoveryHelper implements RecoveryCallback {

    /**
     * Replaced by a new single-thread executor whenever processNextFile finds it shut down, so one
     * helper can serve several batches.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Log log;
    public final RecoveryRunnableFactory runnableFactory;
    public final VaultDbRecoveryCopy vaultDbRecoveryCopy;
    public final ClientSyncConfigurable configurable;

    public Files fileBatch;
    public FileNode currentFileNode;
    public RepoRecoveryHelper repoRecoveryHelper;
    public ClientSyncItemRepositoryQuery query;

    /**
     * Parent path the file had before its first folder-full retry, and the number of such retries
     * so far; finishCurrentFile resets both, so each file starts at zero.
     */
    public String baseFolderPath;
    public int retryCount;

    @Inject
    public FileRecoveryHelper(final Log log, final VaultDbRecoveryCopy vaultDbRecoveryCopy,
                        final RecoveryRunnableFactory runnableFactory,
                        final ClientSyncConfigurable configurable) {
        this.runnableFactory = runnableFactory;
        this.vaultDbRecoveryCopy = vaultDbRecoveryCopy;
        this.log = log;
        this.configurable = configurable;
    }

    @Override
    public final void onSuccess(List fileNodes) {
        log.d("RecoveryFileRecoveryHelper", "onSuccess: ");
        finishCurrentFile();
    }

    @Override
    public final void onError(Throwable e) {
        log.e("RecoveryFileRecoveryHelper", "onError: ", e);
        if (e instanceof ClientSyncException) {
            ClientSyncException clientSyncException = (ClientSyncException) e;
            // a full upload folder is retried in a numbered sibling folder
            if ("err_folder_full".equals(clientSyncException.getCode())) {
                // The limit is read from the dataRecovery config on each error; with a maximum of
                // 0 the file is never retried and falls through to the deletion below.
                int maxRetry = ((DataRecovery) ((ClientSyncConfigurableImpl) configurable).getApiConfigManager().sncConfigProvider
                        .getConfig(DataRecovery.class, "dataRecovery")).getMaxRetryCount();
                int currRetry = retryCount;
                if (maxRetry > currRetry){
                    retryCount++;
                    // The base path is kept from the first retry so suffixes don't stack: parent
                    // /a/b gives /a/b_1 on the first retry and /a/b_2, not /a/b_1_2, on the
                    // second.
                    if (baseFolderPath == null) {
                        baseFolderPath =  currentFileNode.getParentPath().getPath();
                    }
                    if(baseFolderPath != null){
                        String uploadFolderPath = new StringBuilder().append(baseFolderPath).append('_').append(retryCount).toString();
                        log.d("RecoveryFileRecoveryHelper", "incrementUploadFolderIndex: %s", uploadFolderPath);
                        currentFileNode.setParentPath(new Path(uploadFolderPath));

                        Files file = new Files();
                        file.addFileNode(currentFileNode);

                        RecoveryRunnable runnable = runnableFactory.create(file, this, query);
                        executor.execute(runnable);
                    }
                    else {
                        // With no parent path there is nothing to number, so the file is treated
                        // as finished.
                        finishCurrentFile();
                    }
                    // Returning leaves the file at the head of fileBatch; the callback of the
                    // retried upload decides when it is finished.
                    return;
                }
            }

            // Reached for any ClientSyncException that is not retried, including a full folder
            // with retries used up: the failed file is deleted from vault.db, opened read-write
            // here, and finishCurrentFile then deletes it from the recovery copy as well. If
            // vault.db can't be opened, only the error is logged.
            FileNode failedFile = currentFileNode;
            vaultDbRecoveryCopy.log.d("VaultDbRecoveryCopy", "openVaultDatabase:");
            SQLiteDatabase vaultDatabase = null;
            try {
                vaultDatabase = SQLiteDatabase.openDatabase(
                        vaultDbRecoveryCopy.context.getDatabasePath("vault.db").getPath(), null,
                        SQLiteDatabase.OPEN_READWRITE);
            } catch (SQLiteException ex) {
                vaultDbRecoveryCopy.log.e("VaultDbRecoveryCopy", "openVaultDatabase:", ex);
            }
            if (vaultDatabase != null) {
                vaultDbRecoveryCopy.deleteFileFromDatabase(vaultDatabase, failedFile);
                vaultDatabase.close();
            }
        }

        // Errors of other types skip the vault.db deletion and only finish the file.
        finishCurrentFile();
    }

    public final void processNextFile() {
        Files next = null;
        if (fileBatch != null && fileBatch.getFileList() != null && !fileBatch.getFileList().isEmpty()) {
            log.d("RecoveryFileRecoveryHelper", "batch size: %d", fileBatch.getFileList().size());
            // The head is read but not removed; finishCurrentFile removes index 0 once the file is
            // done, so the two must stay in step.
            currentFileNode = fileBatch.getFileList().get(0);
            log.d("RecoveryFileRecoveryHelper", "current file: %s", currentFileNode.getName());

            next = new Files();
            next.addFileNode(currentFileNode);
        }

        if (next != null && next.getFileList() != null && !next.getFileList().isEmpty()) {
            RecoveryRunnable runnable = runnableFactory.create(next, this, query);
            if (executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.execute(runnable);
        } else {
            // With no files left the executor is stopped and the repository helper loads its next
            // batch; repoRecoveryHelper must be non-null here, and the link is cleared afterwards
            // so no repository is held between batches.
            executor.shutdown();
            repoRecoveryHelper.loadFilesBatch();
            repoRecoveryHelper = null;
        }
    }

    public final void finishCurrentFile() {
        retryCount = 0;
        baseFolderPath = null;
        FileNode file = currentFileNode;
        SQLiteDatabase database = vaultDbRecoveryCopy.openRecoveryDatabase();
        if (database != null) {
            vaultDbRecoveryCopy.deleteFileFromDatabase(database, file);
            database.close();
        }
        // fileBatch itself must be non-null here; index 0 is the file processNextFile just
        // handled.
        if (fileBatch.getFileList() != null) {
            fileBatch.getFileList().remove(0);
        }
        processNextFile();
    }
}
