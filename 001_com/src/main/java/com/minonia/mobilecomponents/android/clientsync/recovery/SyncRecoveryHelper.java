/*
 * Runs data recovery for pending repositories one at a time. startNextRepo takes the head of the
 * shared pendingRepos list, guarded by the recoveryRunning flag under the class lock, and hands it
 * to repoRecoveryHelper. When that repository runs out of files, onSuccess starts
 * restoreFinalizeTask on a new thread with the repository's queryId. finishCurrentRepo removes the
 * repository from the list and starts the next one, or deletes the recovery copy database once the
 * list is empty.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import android.database.sqlite.SQLiteDatabase;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.RecoveryCallback;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SyncRecoveryHelper implements RecoveryCallback {

    // repositories waiting for recovery, shared by all instances
    public static final List<ClientSyncItemRepositoryQuery> pendingRepos = Collections.synchronizedList(new ArrayList<>());
    public final Log log;
    public final VaultDbRecoveryCopy vaultDbRecoveryCopy;
    public final RepoRecoveryHelper repoRecoveryHelper;
    public final RestoreFinalizeTask restoreFinalizeTask;

    public ClientSyncItemRepositoryQuery currentRepo;
    /**
     * Static, so at most one repository runs across all instances; within this class it is read
     * and written only under the SyncRecoveryHelper class lock.
     */
    public static boolean recoveryRunning = false;

    @Inject
    public SyncRecoveryHelper(final Log log, final RepoRecoveryHelper repoRecoveryHelper,
                    final RestoreFinalizeTask restoreFinalizeTask, final VaultDbRecoveryCopy vaultDbRecoveryCopy) {
        this.vaultDbRecoveryCopy = vaultDbRecoveryCopy;
        this.log = log;
        this.repoRecoveryHelper = repoRecoveryHelper;
        this.restoreFinalizeTask = restoreFinalizeTask;
    }

    @Override
    public final void onSuccess(List fileNodes) {
        log.d("RecoverySyncRecoveryHelper", "onSuccess()");
        String parentId = currentRepo.queryId;
        restoreFinalizeTask.setRecoveryHelper(this);
        restoreFinalizeTask.setRestoreNodeId(parentId);
        // The finalize step runs on its own thread, so onSuccess returns to its caller at once.
        Thread t = new Thread(restoreFinalizeTask);
        t.start();
    }

    @Override
    public final void onError(Throwable e) {
        log.e("RecoverySyncRecoveryHelper", "onError(): ", e);
        // An error skips the finalize step and moves straight on to the next repository.
        finishCurrentRepo();
    }

    public final void startNextRepo() {
        synchronized (SyncRecoveryHelper.class) {
            if (recoveryRunning) {
                log.d("RecoverySyncRecoveryHelper", "recovery already running!");
                return;
            }
            if (!pendingRepos.isEmpty()) {
                recoveryRunning = true;
                ClientSyncItemRepositoryQuery repo = null;
                if (!pendingRepos.isEmpty()) {
                    // The head is read but left in the list; finishCurrentRepo removes it by
                    // equality when the repository ends.
                    repo = pendingRepos.get(0);
                    log.d("RecoverySyncRecoveryHelper", "retrieveNextRepo() : " + repo);
                }
                currentRepo = repo;
                // initRecovery runs inside the lock, so the first batch read done by
                // loadFilesBatch also happens while the lock is held.
                initRecovery(currentRepo);
            } else {
                recoveryRunning = false;
                // With nothing pending, the back links are cleared so the other helpers keep no
                // reference to this instance.
                if(repoRecoveryHelper.syncRecoveryHelper != null){
                    repoRecoveryHelper.syncRecoveryHelper = null;
                }
                if(restoreFinalizeTask.getRecoveryHelper() != null){
                    restoreFinalizeTask.setRecoveryHelper(null);
                }
            }
        }
    }

    private void initRecovery(ClientSyncItemRepositoryQuery repo) {
        // A null or empty queryId starts nothing; the repository is finished and the next one starts.
        if (repo.queryId != null && !repo.queryId.isEmpty()) {
            repoRecoveryHelper.syncRecoveryHelper = this;
            repoRecoveryHelper.query = repo;
            repoRecoveryHelper.loadFilesBatch();
        } else {
            // Removed by identity here, since equals throws on a null queryId.
            pendingRepos.removeIf(pending -> pending == repo);
            currentRepo = null;
            finishCurrentRepo();
        }
    }

    public final void finishCurrentRepo() {
        synchronized (SyncRecoveryHelper.class) {
            recoveryRunning = false;
            pendingRepos.remove(currentRepo);
            currentRepo = null;
        }
        // This check runs after the lock is released; startNextRepo takes the lock again and
        // returns at once if another repository has started in the meantime.
        if (pendingRepos.isEmpty()) {
            // no repository left: remove the recovery copy database
            File databasePath = vaultDbRecoveryCopy.context.getDatabasePath("recovery-vault.db");
            if (databasePath != null && databasePath.exists()) {
                SQLiteDatabase database = vaultDbRecoveryCopy.openRecoveryDatabase();
                if (database != null) {
                    vaultDbRecoveryCopy.log.d("VaultDbRecoveryCopy", "deleteDatabase:");
                    String recoveryDbPath = database.getPath();
                    database.close();
                    vaultDbRecoveryCopy.context.deleteDatabase(recoveryDbPath);
                }
            }
        } else {
            startNextRepo();
        }
    }
}
