/*
 * Uploads the files of one batch one at a time after a whole-batch upload has failed. start stores
 * the batch and the caller, then processNextBatch wraps the first file in its own Files and runs
 * it through a RecoveryRunnable on a single-thread executor; the runnable answers through
 * onSuccess or onError3 here. Every answer except a folder-full retry ends in advanceToNextFile,
 * which deletes the file from the recovery database, drops it from the head of the batch list and
 * schedules the next file. When the list runs out, the executor is shut down and the caller gets
 * onSuccess(null).
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.VaultDbRecoveryCopy;
import com.bridato.syncdrive.android.network.model.dv.finalize.Files;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.bridato.syncdrive.android.network.repo.Path;
import com.minonia.android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class FileRecoveryHelper implements RecoveryCallback {

    /**
     * Yields "RecoveryFileRecoveryHelper".
     */
    public final String tag = "Recovery" + FileRecoveryHelper.class.getSimpleName();

    public final RecoveryRunnableFactory runnableFactory;

    public final VaultDbRecoveryCopy vaultDbRecoveryCopy;

    public final Log log;

    /**
     * Set by start and set to null right after the completion call, so each start reports
     * completion at most once.
     */
    public RecoveryCallback callback;

    /**
     * Head of batchFiles that is being uploaded now; onError3 moves it to a new parent path and
     * advanceToNextFile deletes it.
     */
    public FileNode currentFile;

    public Files batchFiles;

    public ItemRepositoryQuery itemQuery;

    /**
     * A single thread keeps one upload in flight at a time; it is shut down on completion and
     * recreated by start.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Folder-full retries made so far for currentFile; 0 means its original parent path is still
     * in use. It is reset for each file.
     */
    public int uploadFolderIndex;

    /**
     * Parent path of currentFile before the first retry; suffixes are always appended to it, so
     * the second retry gives "/a_2" rather than "/a_1_2".
     */
    public String baseFolderName;

    public ApiConfigManager apiConfigManager;

    @Inject
    public FileRecoveryHelper(Log log, VaultDbRecoveryCopy vaultDbRecoveryCopy, RecoveryRunnableFactory runnableFactory, ApiConfigManager apiConfigManager) {
        this.runnableFactory = runnableFactory;
        this.vaultDbRecoveryCopy = vaultDbRecoveryCopy;
        this.log = log;
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * The executor is replaced if an earlier run shut it down, because execute on a shut-down
     * executor throws RejectedExecutionException.
     */
    public void start(Files batchFiles, ItemRepositoryQuery query, RecoveryCallback callback) {
        this.callback = callback;
        this.batchFiles = batchFiles;
        itemQuery = query;
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        processNextBatch();
    }

    /**
     * Peeks at the head without removing it; the head is removed only in advanceToNextFile, after
     * the upload reports back. Returns null when the batch or its list is null or the list is
     * empty.
     */
    public Files prepareNextBatch() {
        if (batchFiles == null || batchFiles.getFile() == null || batchFiles.getFile().isEmpty()) {
            return null;
        }
        log.d(tag, "batch size: %d", batchFiles.getFile().size());
        currentFile = batchFiles.getFile().get(0);
        log.d(tag, "current file: %s", currentFile.getName());
        Files currentBatch = createFiles();
        currentBatch.addFile(currentFile);
        return currentBatch;
    }

    /**
     * Retry state is reset so the next file starts from its own parent path. The head must be
     * removed before processNextBatch runs, or the same file would be picked again.
     */
    public void advanceToNextFile() {
        uploadFolderIndex = 0;
        baseFolderName = null;
        vaultDbRecoveryCopy.deleteFileFromRecoveryDatabase(currentFile, "vault.db");
        if (batchFiles.getFile() != null) {
            batchFiles.getFile().remove(0);
        }
        processNextBatch();
    }

    public void processNextBatch() {
        Files currentBatch = prepareNextBatch();
        boolean noRemainingFiles = currentBatch == null || currentBatch.getFile() == null || currentBatch.getFile().isEmpty();
        if (noRemainingFiles) {
            executor.shutdown();
            //processing complete
            callback.onSuccess(null);
            callback = null;
            return;
        }
        // The runnable reports back to this object, so the chain continues in onSuccess or
        // onError3.
        executor.execute(runnableFactory.create(currentBatch, this, itemQuery));
    }

    /**
     * The returned nodes are not used; a success only moves on.
     */
    @Override
    public void onSuccess(List<FileNode> nodes) {
        log.d(tag, "onSuccess: ", new Object[0]);
        //advance to the next file
        advanceToNextFile();
    }

    public Files createFiles() {
        return new Files();
    }

    /**
     * A folder-full ModelException with retries left resubmits the same file and returns early;
     * every other outcome falls through to advanceToNextFile.
     */
    @Override
    public void onError3(Throwable throwable) {
        log.e(tag, "onError: ", throwable, new Object[0]);
        if (throwable instanceof ModelException) {
            if ("err_folder_full".equals(((ModelException) throwable).errorCode)) {
                // The folder suffix is retried up to the configured maximum. For example, with
                // base "/a" and a maximum of 3 it tries "/a_1", "/a_2" and "/a_3", and then
                // drops the file from the vault database.
                if (apiConfigManager.getMaxUploadFolderIndex() > uploadFolderIndex) {
                    uploadFolderIndex++;
                    if (baseFolderName == null) {
                        // Captured only on the first retry of a file, since later retries have
                        // already replaced the parent path.
                        baseFolderName = currentFile.getParentPath().getPath();
                    }
                    if (baseFolderName != null) {
                        //increment the suffix on the folder path and try to upload again
                        String newFolderPath = new StringBuilder(baseFolderName).append("_").append(uploadFolderIndex).toString();
                        currentFile.setParentPath(new Path(newFolderPath));
                        log.d(tag, "incrementUploadFolderIndex: %s", newFolderPath);
                        Files currentBatch = createFiles();
                        currentBatch.addFile(currentFile);
                        // The file stays at the head of batchFiles, so the next success or failure
                        // still refers to it.
                        executor.execute(runnableFactory.create(currentBatch, this, itemQuery));
                    } else {
                        //no base folder to retry with, skip this file
                        advanceToNextFile();
                    }
                    return;
                }
            }
            // Only a ModelException drops the file from the vault database. Any other error just
            // moves on to the next file.
            vaultDbRecoveryCopy.deleteFileFromVaultDatabase(currentFile, "vault.db");
        }
        // Reached by every error path that does not resubmit the file.
        advanceToNextFile();
    }
}
