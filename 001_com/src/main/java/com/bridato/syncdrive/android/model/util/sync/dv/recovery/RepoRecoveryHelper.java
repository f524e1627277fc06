/*
 * Recovers one repository by loading its pending files from the recovery copy of vault.db and
 * submitting them as one batch on a single-thread executor. After a success, the returned nodes
 * are deleted from the recovery database and the files are loaded again, until a load comes back
 * empty and the caller gets onSuccess(null). After a batch error, the same batch goes to
 * FileRecoveryHelper with this object as its callback. Its final onSuccess(null) resumes the load
 * loop here.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import android.database.sqlite.SQLiteDatabase;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.VaultDbRecoveryCopy;
import com.bridato.syncdrive.android.network.model.dv.finalize.Files;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.minonia.android.util.Log;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class RepoRecoveryHelper implements RecoveryCallback {

    public static final String TAG = "Recovery" + RepoRecoveryHelper.class.getSimpleName();

    /**
     * May be null after clearCallback, which is why completion checks it.
     */
    public RecoveryCallback callback;

    public RecoveryRunnableFactory runnableFactory;

    public ItemRepositoryQuery query;

    /**
     * Latest loaded batch, kept so onError3 can pass it to the per-file fallback.
     */
    public Files files;

    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public final VaultDbRecoveryCopy vaultDbRecoveryCopy;

    public final Log log;

    public final FileRecoveryHelper fileRecoveryHelper;

    @Inject
    public RepoRecoveryHelper(RecoveryRunnableFactory runnableFactory, Log log, VaultDbRecoveryCopy vaultDbRecoveryCopy, FileRecoveryHelper fileRecoveryHelper) {
        this.runnableFactory = runnableFactory;
        this.fileRecoveryHelper = fileRecoveryHelper;
        this.vaultDbRecoveryCopy = vaultDbRecoveryCopy;
        this.log = log;
    }

    /**
     * Returns without any callback when the repository name is empty or the callback is null. A
     * shut-down executor from an earlier run is replaced.
     */
    public void start(ItemRepositoryQuery query, RecoveryCallback callback) {
        if (StringUtils.isEmpty(query.getRepositoryName()) || callback == null) {
            return;
        }
        this.callback = callback;
        this.query = query;
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        processNext();
    }

    public Files loadFiles() {
        return vaultDbRecoveryCopy.loadFiles("vault.db", query.getRepositoryName());
    }

    /**
     * The loop ends only when loadFiles finds nothing, so every round has to remove its rows from
     * the recovery database. Otherwise the same files are loaded again.
     */
    public void processNext() {
        files = loadFiles();
        if (files == null || files.getFile() == null || files.getFile().isEmpty()) {
            executor.shutdown();
            if (callback != null) {
                //processing complete
                callback.onSuccess(null);
            }
            return;
        }
        executor.execute(runnableFactory.create(files, this, query));
    }

    /**
     * nodes is null when the per-file fallback finishes; in that case this only reloads.
     */
    @Override
    public void onSuccess(List<FileNode> nodes) {
        if (nodes != null) {
            log.d(TAG, "onSuccess: %d", nodes.size());
            saveNodes(nodes);
        }
        processNext();
    }

    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Removes the row of each returned node from the recovery database, so the next loadFiles
     * skips those files.
     */
    public void saveNodes(List<FileNode> nodes) {
        SQLiteDatabase database = vaultDbRecoveryCopy.openRecoveryDatabase("vault.db");
        for (FileNode node : nodes) {
            vaultDbRecoveryCopy.deleteFileFromDatabase(database, node);
        }
    }

    /**
     * FileRecoveryHelper works through the same batch file by file and calls onSuccess here when
     * it is done, which resumes processNext.
     */
    @Override
    public void onError3(Throwable throwable) {
        log.e(TAG, "onError: ", throwable, new Object[0]);
        // fall back to upload all the files individually
        fileRecoveryHelper.start(files, query, this);
    }
}
