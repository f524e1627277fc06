/*
 * Uploads the recovered files of one repository in batches read from the recovery copy database.
 * loadFilesBatch reads up to the configured batch size of file rows for query.queryId and runs
 * them on the single-thread executor with this object as callback. On success the uploaded nodes
 * are deleted from the recovery database and the next batch is read; on error the same batch goes
 * to fileRecoveryHelper to be retried file by file, and that helper calls loadFilesBatch again
 * when done. Each load reads from the oldest remaining rows, so progress depends on those
 * deletions.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files;
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode;
import com.minonia.mobilecomponents.android.dvapi.repo.Path;
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class RepoRecoveryHelper implements RecoveryCallback {

    /**
     * Recreated in loadFilesBatch after shutdown, since the end of every repository shuts it down.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Log log;
    public final FileRecoveryHelper fileRecoveryHelper;
    public final RecoveryRunnableFactory runnableFactory;
    public final VaultDbRecoveryCopy vaultDbRecoveryCopy;

    /**
     * query and syncRecoveryHelper must be set before loadFilesBatch runs; files holds the batch
     * loaded most recently, which onError hands on.
     */
    public ClientSyncItemRepositoryQuery query;
    public Files files;
    public SyncRecoveryHelper syncRecoveryHelper;

    @Inject
    public RepoRecoveryHelper(final RecoveryRunnableFactory runnableFactory,
                              final Log log, final VaultDbRecoveryCopy vaultDbRecoveryCopy,
                              final FileRecoveryHelper fileRecoveryHelper) {
        this.runnableFactory = runnableFactory;
        this.fileRecoveryHelper = fileRecoveryHelper;
        this.vaultDbRecoveryCopy = vaultDbRecoveryCopy;
        this.log = log;
    }

    @Override
    public final void onSuccess(List fileNodes) {
        // A null list skips the deletions and just loads the next batch; otherwise the recovery
        // database is opened for this call and each returned node is deleted from it.
        if (fileNodes != null) {
            log.d("RecoveryRepoRecoveryHelper", "onSuccess: %d", fileNodes.size());
            SQLiteDatabase database = vaultDbRecoveryCopy.openRecoveryDatabase();
            for (FileNode node : (List<FileNode>) fileNodes) {
                vaultDbRecoveryCopy.deleteFileFromDatabase(database, node);
            }
        }
        loadFilesBatch();
    }

    // the batch failed as a whole: retry its files one by one
    @Override
    public final void onError(Throwable e) {
        log.e("RecoveryRepoRecoveryHelper", "onError: ", e);
        Files next = files;
        ClientSyncItemRepositoryQuery nextQuery = query;
        // The back link lets fileRecoveryHelper call loadFilesBatch when its files are done; that
        // helper clears the link itself afterwards.
        fileRecoveryHelper.repoRecoveryHelper = this;
        fileRecoveryHelper.fileBatch = next;
        fileRecoveryHelper.query = nextQuery;
        fileRecoveryHelper.processNextFile();
    }

    public final void loadFilesBatch() {
        // query must be non-null here; the batch is read synchronously on the calling thread, and
        // only the upload runs on the executor.
        files = getFilesObjectAndCleanUpDatabase(query.queryId);
        if (files != null && files.getFileList() != null && !files.getFileList().isEmpty()) {
            RecoveryRunnable runnable = runnableFactory.create(files, this, query);
            if (executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.execute(runnable);
        } else {
            // A null, empty or uncreatable batch ends the repository by calling the sync helper's
            // onSuccess with null.
            executor.shutdown();
            if (syncRecoveryHelper != null) {
                syncRecoveryHelper.onSuccess(null);
            }
        }
    }

    /**
     * Returns null if the recovery copy can't be created, an empty Files if the recovery database
     * can't be opened, and otherwise up to batchSize file rows of the repository. When no row is
     * left it also deletes the repository row, and the whole database once no repository rows
     * remain.
     */
    private Files getFilesObjectAndCleanUpDatabase(String repositoryName) {
        VaultDbRecoveryCopy copy = vaultDbRecoveryCopy;
        Log copyLog = copy.log;
        try {
            copy.createRecoveryCopy();
        } catch (IOException e) {
            copyLog.e("VaultDbRecoveryCopy", "error creating recovery copy database: ", e);
            return null;
        }
        SQLiteDatabase database = copy.openRecoveryDatabase();
        Files batch = new Files();
        if (database != null) {
            // Only rows marked file = 1 for this repository are read, oldest versionCreated first:
            // with a batch size of 50 and 120 rows, the 50 oldest are taken.
            Cursor cursor = database.query("file", VaultDbRecoveryCopy.columnNames, "repository=? AND file=?",
                    new String[]{repositoryName, "1"}, null, null, "versionCreated ASC", null);
            if (cursor != null) {
                batch = new Files();
                int loaded = 0;
                // The batch size is read from config on every pass. A row that throws while being
                // read is logged and skipped without counting toward loaded, so one bad row
                // doesn't shrink the batch.
                while (cursor.moveToNext() && ((DataRecovery) ((ClientSyncConfigurableImpl) copy.clientSyncConfigurable)
                        .getApiConfigManager().sncConfigProvider.getConfig(DataRecovery.class, "dataRecovery")).getBatchSize() > loaded) {
                    try {
                        FileNode node = new FileNode();
                        node.setName(cursor.getString(cursor.getColumnIndex("name")));
                        node.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                        node.setChecksum(cursor.getString(cursor.getColumnIndex("checksum")));
                        node.setContentToken(cursor.getString(cursor.getColumnIndex("contentToken")));
                        node.setParentPath(new Path(cursor.getString(cursor.getColumnIndex("parentPath"))));
                        batch.addFileNode(node);
                        loaded++;
                    } catch (Exception e) {
                        copyLog.d("VaultDbRecoveryCopy", "exception reading the recovery cursor, continuing to next: " + e);
                    }
                }
                cursor.close();
                List fileList = batch.getFileList();
                if (fileList != null && !fileList.isEmpty()) {
                    copyLog.d("VaultDbRecoveryCopy", "getFilesObjectAndCleanUpDatabase - items Loaded:" + fileList.size());
                    if (database.isOpen()) {
                        copyLog.d("VaultDbRecoveryCopy", "closeRecoveryDatabase:");
                        database.close();
                    }
                } else {
                    // nothing left for this repository: drop it, and the whole copy once no repository remains
                    copyLog.d("VaultDbRecoveryCopy", "getFilesObjectAndCleanUpDatabase - No item Loaded");
                    copyLog.d("VaultDbRecoveryCopy", "deleteRepositoryDatabase: " + repositoryName);
                    database.delete("repository", "name=?", new String[]{repositoryName});
                    Cursor repositories = database.query("repository", new String[]{"_id", "name", "version"}, null, null, null, null,
                            null);
                    // A null cursor gives -1, which only closes the database; only a count of
                    // exactly 0 deletes it.
                    int remaining = repositories != null ? repositories.getCount() : -1;
                    if (repositories != null) {
                        repositories.close();
                    }
                    if (remaining == 0) {
                        copyLog.d("VaultDbRecoveryCopy", "deleteDatabase:");
                        // The path is read while the database is open and used after closing it to
                        // delete the file through the context.
                        String path = database.getPath();
                        database.close();
                        copy.context.deleteDatabase(path);
                    } else if (database.isOpen()) {
                        copyLog.d("VaultDbRecoveryCopy", "closeRecoveryDatabase:");
                        database.close();
                    }
                }
            }
        }
        return batch;
    }
}
