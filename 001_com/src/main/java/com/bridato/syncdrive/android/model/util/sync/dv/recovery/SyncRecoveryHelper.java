/*
 * Queues repository queries and recovers them one at a time, using a running flag and a queue that
 * are static and so shared by all instances. processQueue starts RepoRecoveryHelper for the head
 * of the queue. When that succeeds, RestoreFinalizeTask runs for the repository name on a new
 * thread. Any result from either step, or a repository error, ends in finish, which clears the
 * flag, removes the query, and then either starts the next query or deletes the recovery database
 * once the queue is empty.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ItemRepositoryQuery;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.RecoveryCallback;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.VaultDbRecoveryCopy;
import com.bridato.syncdrive.android.network.repo.FileNode;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang.StringUtils;

public class SyncRecoveryHelper implements RecoveryCallback, RestoreFinalizeTask.FinalizeTaskCallback {

	public static final String TAG = "Recovery" + SyncRecoveryHelper.class.getSimpleName();

	/**
	 * Static, so it blocks a second recovery even from another instance. processQueue and finish
	 * set it while holding the SyncRecoveryHelper.class lock.
	 */
	public static boolean running;

	public static List<ItemRepositoryQuery> pendingQueries = new ArrayList<>();
	/**
	 * Wraps pendingQueries. In this class every read and write goes through this wrapper.
	 */
	public static List<ItemRepositoryQuery> synchronizedQueries = Collections.synchronizedList(pendingQueries);
	public Log log;
	public RestoreFinalizeTask restoreFinalizeTask;
	public ItemRepositoryQuery currentQuery;
	public final RepoRecoveryHelper repoRecoveryHelper;
	public VaultDbRecoveryCopy vaultDbRecoveryCopy;

	@Inject
	public SyncRecoveryHelper(Log log, RepoRecoveryHelper repoRecoveryHelper,
			RestoreFinalizeTask restoreFinalizeTask,
			VaultDbRecoveryCopy vaultDbRecoveryCopy) {
		this.vaultDbRecoveryCopy = vaultDbRecoveryCopy;
		this.log = log;
		this.repoRecoveryHelper = repoRecoveryHelper;
		this.restoreFinalizeTask = restoreFinalizeTask;
	}

	/**
	 * Only a query equal to currentQuery is skipped. A query equal to one that is still waiting is
	 * added a second time. Empty names are rejected, so repoRecoveryHelper.start never returns
	 * silently for that reason.
	 */
	public void enqueue(ItemRepositoryQuery repoQuery) {
		if (StringUtils.isEmpty(repoQuery.getRepositoryName())) {
			return;
		}
		if (currentQuery == null || StringUtils.isEmpty(currentQuery.getRepositoryName()) || !currentQuery.equals(repoQuery)) {
			//add unless the same query is already running
			synchronizedQueries.add(repoQuery);
			log.d(TAG, "repo queued: %s", repoQuery.getRepositoryName());
			processQueue();
		}
	}

	/**
	 * The whole recovery database is deleted only when no query is left.
	 */
	public void finishIfEmpty() {
		if (synchronizedQueries.isEmpty()) {
			vaultDbRecoveryCopy.deleteRecoveryDatabase();
		} else {
			processQueue();
		}
	}

	/**
	 * The head query stays in the list while it runs; finish removes it.
	 */
	public void processQueue() {
		synchronized (SyncRecoveryHelper.class) {
			if (running) {
				log.d(TAG, "recovery already running!", new Object[0]);
				return;
			}
			if (!synchronizedQueries.isEmpty()) {
				// mutual exclusion
				setRunning(true);
				currentQuery = nextQuery();
				repoRecoveryHelper.start(currentQuery, this);
			} else {
				setRunning(false);
				repoRecoveryHelper.clearCallback();
				restoreFinalizeTask.clearCallback();
			}
		}
	}

	/**
	 * List.remove(Object) removes the first equal entry, which is the running head; later
	 * duplicates stay queued.
	 */
	public void removeCurrent() {
		synchronizedQueries.remove(currentQuery);
		currentQuery = null;
	}

	/**
	 * Peeks at the head without removing it.
	 */
	public ItemRepositoryQuery nextQuery() {
		if (synchronizedQueries.isEmpty()) {
			return null;
		}
		ItemRepositoryQuery nextRepo = synchronizedQueries.get(0);
		log.d(TAG, "retrieveNextRepo() : " + nextRepo, new Object[0]);
		return nextRepo;
	}

	/**
	 * The finalize request blocks on the network, so it runs on its own thread instead of the
	 * thread that delivered this callback.
	 */
	@Override
	public void onSuccess(List<FileNode> nodes) {
		log.d(TAG, "onSuccess()", new Object[0]);
		restoreFinalizeTask.setTarget(currentQuery.getRepositoryName(), this);
		new Thread(restoreFinalizeTask).start();
	}

	@Override
	public void onError3(Throwable throwable) {
		log.e(TAG, "onError(): ", throwable, new Object[0]);
		finish();
	}

	@Override
	public void onSuccess4(String url) {
		finish();
	}

	@Override
	public void onError2(Exception ex) {
		finish();
	}

	/**
	 * running is cleared before finishIfEmpty, because its call to processQueue would otherwise
	 * return at once and the next query would never start.
	 */
	public final void finish() {
		synchronized (SyncRecoveryHelper.class) {
			setRunning(false);
			removeCurrent();
		}
		finishIfEmpty();
	}

	/**
	 * Locks on this instance, while callers in this class also hold the class lock.
	 */
	synchronized public void setRunning(boolean value) {
		running = value;
	}
}
