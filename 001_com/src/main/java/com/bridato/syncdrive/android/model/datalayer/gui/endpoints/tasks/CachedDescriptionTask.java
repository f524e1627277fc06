/*
 * Runs list-description queries for queued model requests on a pool of low-priority daemon
 * threads, and hands each result or error to the request's callback. It also reports state changes
 * back to the request queue. submitRequest wraps each request in a Callable and records its Future
 * in pendingRequests, so cancelRequest can find and interrupt the task. Workers share
 * mRunningRequests, a set guarded by its own monitor, so that only one task at a time runs a given
 * request. Before querying, a worker may block on this object's monitor for up to five seconds.
 * The sync listener methods onSyncFailed and onSyncCompleted can wake it early.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.bridato.syncdrive.android.model.workers.FileControllerImpl;
import com.bridato.syncdrive.android.model.workers.FilesQueryController;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsCallback;
import com.minonia.android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@AutoFactory(className = "ModelCachedDescriptionTaskFactory",
        implementing = CachedDescriptionTaskFactory.class)
public class CachedDescriptionTask implements VaultSyncManager.OnVaultSyncListener {

    /**
     * Pairs a submitted request with the Future of its task. Equality depends only on the request,
     * so two entries for equal requests compare equal whatever their futures are.
     */
    public static class RequestParams {
        public RequestsQueue.ModelRequest request;

        public Future future;

        @Override
        public final boolean equals(Object other) {
            if (other instanceof RequestParams) {
                RequestsQueue.ModelRequest otherRequest = ((RequestParams) other).request;
                return request.equals(otherRequest);
            }
            return false;
        }
    }

    /**
     * Threads are daemons, so they do not keep the process alive. Each runs at minimum priority
     * and has the name "CDT".
     */
    public static class ImageThreadFactory implements ThreadFactory {
        private ImageThreadFactory() {
        }

        @Override
        public final Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setDaemon(true);
            thread.setName("CDT");
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    }

    private static final String TAG = "CachedDescriptionTask";

    public final Log log;

    public final FileController fileController;

    /**
     * Holds the requests that a worker is currently running. It is also the monitor that workers
     * wait on until an equal request finishes, and every access synchronizes on it.
     */
    public final HashSet mRunningRequests;

    /**
     * May be null. In that case the FINISHED and CANCELED transitions and the queue notifications
     * in the task and in cancelPendingRequest are skipped.
     */
    public RequestsQueue requestQueue;

    /**
     * Holds RequestParams entries guarded by the list's own lock. cancelRequest searches it, and
     * every submitRequest call prunes it.
     */
    public final ArrayList pendingRequests;

    public final ExecutorService executor;

    public final VaultSyncManager vaultSyncManager;

    public final AtomicInteger waitingCount;

    /**
     * Goes up on entry to call() and down in its outer finally, so it counts tasks still waiting
     * on mRunningRequests as well as running ones.
     */
    public final AtomicInteger activeCount;

    /**
     * Set to true here and never reassigned, so every enabled check passes.
     */
    public final boolean enabled;

    public CachedDescriptionTask(final @Provided FileController fileController,
                                 final @Provided VaultSyncManager vaultSyncManager,
                                 final @Provided Log log) {
        mRunningRequests = new HashSet();
        waitingCount = new AtomicInteger(0);
        activeCount = new AtomicInteger(0);
        this.executor = Executors.newCachedThreadPool(new ImageThreadFactory());
        this.fileController = fileController;
        this.log = log;
        this.enabled = true;
        this.vaultSyncManager = vaultSyncManager;
        // Registers for sync callbacks so that a failed or completed sync can wake workers waiting
        // in getFileDescriptions.
        vaultSyncManager.registerListener(this);
        pendingRequests = new ArrayList();
    }

    /**
     * Once the executor is shut down, nothing is submitted and only a log line is written. The
     * sweep of finished entries below runs either way.
     */
    public final void submitRequest(final RequestsQueue.ModelRequest modelRequest) {
        if(executor.isShutdown()) {
            log.d(TAG, "mExecutor is shutdown!");
        } else {
            // Submitting and adding under the list lock means cancelRequest cannot scan the list
            // between the task being submitted and its entry being recorded.
            synchronized (pendingRequests) {
                final ArrayList pendingRequests = this.pendingRequests;
                Callable callable = new Callable<RequestsQueue.ModelRequest>() {
                    @Override
                    public RequestsQueue.ModelRequest call() {
                        // Records whether this task put the request into mRunningRequests. The
                        // outer finally then removes only its own entry and never one held by
                        // another task running an equal request.
                        boolean added = false;
                        try {
                            log.d(TAG, "Incrementing counter: %d", activeCount.incrementAndGet());
                            // Only one task at a time may run the same request
                            synchronized (mRunningRequests) {
                                // Waits in a loop because notifyAll wakes every waiter, and
                                // another task may have taken the request again. An interrupt
                                // while waiting, such as from future.cancel(true), ends the task
                                // without querying. It marks the request CANCELED and notifies the
                                // queue, unless the request is already canceling or canceled or
                                // the queue is null.
                                while (mRunningRequests.contains(modelRequest)) {
                                    try {
                                        mRunningRequests.wait();
                                    } catch (InterruptedException e) {
                                        if (requestQueue != null && RequestsQueue.RequestState.CANCELING != modelRequest.state
                                                && RequestsQueue.RequestState.CANCELED != modelRequest.state) {
                                            modelRequest.setState(RequestsQueue.RequestState.CANCELED);
                                            requestQueue.onRequestCanceled(modelRequest);
                                        }
                                        return modelRequest;
                                    }
                                }
                                mRunningRequests.add(modelRequest);
                                added = true;
                            }
                            log.d(TAG, "doInBackground.called, modelRequest: %s", modelRequest);
                            modelRequest.setState(RequestsQueue.RequestState.RUNNING);
                            ListQueryDtoImpl query = modelRequest.query;
                            // When needsSyncValidation reports true, asks for a sync of this query
                            // before the read, which may block.
                            if (enabled && needsSyncValidation()) {
                                vaultSyncManager.requestSync2(query);
                            }
                            RecentBackUpItemsCallback callback = (RecentBackUpItemsCallback) modelRequest.callback;
                            try {
                                // A result or error reaches the callback only while isNotCanceled
                                // holds, and is dropped otherwise. A null container is passed on
                                // as onSuccess(null).
                                DescriptionContainer container = getFileDescriptions(query);
                                if (container != null) {
                                    container.start = query.startIndex;
                                    container.end = query.endIndex;
                                    if (isNotCanceled()) {
                                        log.d(TAG, "doInBackground, container: %s", container);
                                        callback.onSuccess(container);
                                    } else {
                                        log.d(TAG, "do in background, canceled, container: %s", container);
                                    }
                                } else if (isNotCanceled()) {
                                    callback.onSuccess((DescriptionContainer) null);
                                    log.d(TAG, "doInBackground, container is null", new Object[0]);
                                }
                            } catch (Exception e2) {
                                log.d(TAG, "exc: %s", e2);
                                if (isNotCanceled()) {
                                    callback.onError(e2);
                                }
                            } finally {
                                // Runs after success, error or cancellation alike, so every task
                                // that got past the wait reports FINISHED through onRequestSuccess
                                // whenever a queue is set.
                                if (requestQueue != null) {
                                    modelRequest.setState(RequestsQueue.RequestState.FINISHED);
                                    requestQueue.onRequestSuccess(modelRequest);
                                }
                            }
                            return modelRequest;
                        } finally {
                            // Removes the request and calls notifyAll under one lock, so waiters
                            // for an equal request find it free when they recheck. notifyAll runs
                            // even when this task never added the request.
                            synchronized (mRunningRequests) {
                                if (added) {
                                    mRunningRequests.remove(modelRequest);
                                }
                                mRunningRequests.notifyAll();
                            }
                            log.d(TAG, "Decrementing counter: %d", activeCount.decrementAndGet());
                        }
                    }

                    // Treats the request as live only while the thread is not interrupted and its
                    // state is neither CANCELING nor CANCELED.
                    public final boolean isNotCanceled() {
                        return !Thread.currentThread().isInterrupted() && RequestsQueue.RequestState.CANCELING != modelRequest.state
                                && RequestsQueue.RequestState.CANCELED != modelRequest.state;
                    }
                };
                Future future = executor.submit(callable);
                RequestParams requestParams = new RequestParams();
                requestParams.request = modelRequest;
                requestParams.future = future;
                pendingRequests.add(requestParams);
            }
        }

        // Drop entries whose task is done or cancelled
        ArrayList pendingRequests = this.pendingRequests;
        synchronized (pendingRequests) {
            int i = 0;
            while (i < pendingRequests.size()) {
                RequestParams requestParams = (RequestParams)pendingRequests.get(i);
                if (requestParams != null) {
                    Future future = requestParams.future;
                    if (future != null && (future.isDone() || requestParams.future.isCancelled())) {
                        // The decrement offsets the i++ below, so the entry that shifts into slot
                        // i is checked next. For example, with [doneA, runningB], i=0 removes
                        // doneA, i becomes -1 and then 0, and runningB is examined.
                        pendingRequests.remove(i);
                        i--;
                    }
                }
                i++;
            }
        }
    }

    /**
     * When a sync is needed, blocks on this object's monitor for at most 5000 ms. notifyAll from a
     * sync callback or an interrupt ends the wait sooner. Catching InterruptedException clears the
     * interrupt status, so later isNotCanceled checks then rely on the request state alone.
     */
    public final DescriptionContainer getFileDescriptions(ListQueryDto query) {
        if (needsSyncValidation()) {
            synchronized (this) {
                log.d(TAG, "local data is out of sync, wait before synced!", new Object[0]);
                try {
                    waitingCount.incrementAndGet();
                    log.d(TAG, "The code will wait over CachedDescriptionTask", new Object[0]);
                    wait(5000);
                } catch (InterruptedException ignored) {
                } finally {
                    waitingCount.decrementAndGet();
                }
            }
            log.d(TAG, "get notified, continue", new Object[0]);
        }
        // Requires fileController to be a FileControllerImpl, or the cast throws. A ModelException
        // is logged and becomes a null result. Other exceptions propagate to the caller's catch
        // and reach onError.
        FilesQueryController filesQueryController = ((FileControllerImpl) fileController).filesQueryController;
        try {
            return filesQueryController.getDescriptionContainers(query);
        } catch (ModelException me) {
            filesQueryController.log.e("FilesQueryController", "getFileDescriptionsItems sync enabled, exc: %s", me, new Object[0]);
        }
        return null;
    }

    /**
     * Returns false when a sync is in progress and the "partially_sync_started" preference is set.
     * Otherwise it returns the negation of isDirtyLocalDb. For example, with no sync running and
     * isDirtyLocalDb false, it returns true, and the worker requests a sync and waits.
     */
    public final boolean needsSyncValidation() {
        log.d(TAG, "local data is out of sync, wait before synced!", new Object[0]);
        if (enabled) {
            if (vaultSyncManager.syncInProgress) {
                PreferenceManager preferenceManager = vaultSyncManager.preferenceManager;
                boolean partiallySyncStarted = preferenceManager.getSharedPreferences().getBoolean("partially_sync_started", false);
                preferenceManager.log.d("PreferenceManager", "readPartiallySyncStatus(): %b", partiallySyncStarted);
                if (partiallySyncStarted) {
                    log.d(TAG, "needsToValidateLocalSyncDb() return false", new Object[0]);
                    return false;
                }
            }
            boolean needsToValidateLocalSyncDb = !vaultSyncManager.isDirtyLocalDb();
            log.d(TAG, "needsToValidateLocalSyncDb(), return %b", needsToValidateLocalSyncDb);
            return needsToValidateLocalSyncDb;
        }
        log.d(TAG, "needsToValidateLocalSyncDb() return false", new Object[0]);
        return false;
    }

    /**
     * Stops at the first entry that cancelPendingRequest actually cancels. It returns false when
     * no entry matches or the matching future cannot be cancelled, for example because its task
     * has already completed.
     */
    public final boolean cancelRequest(final RequestsQueue.ModelRequest modelRequest) {
        ArrayList pendingRequests = this.pendingRequests;
        synchronized (pendingRequests) {
            int i = 0;
            while (i < pendingRequests.size()) {
                if (cancelPendingRequest(modelRequest, i, (RequestParams)pendingRequests.get(i))) {
                    return true;
                }
                i++;
            }
            return false;
        }
    }

    /**
     * Removes by index, so the caller must hold the pendingRequests lock, as cancelRequest does.
     * The callback flag and the CANCELING state are set before cancel(true), so a task that is
     * already running stops delivering results. If cancel fails, the entry stays in the list and
     * the state stays CANCELING.
     */
    public final boolean cancelPendingRequest(final RequestsQueue.ModelRequest modelRequest, final int index, final RequestParams requestParams) {
        if (requestParams.request.equals(modelRequest)) {
            ((AbstractListGuiCallback) modelRequest.callback).canceled = true;
            modelRequest.setState(RequestsQueue.RequestState.CANCELING);
            boolean canceled = requestParams.future.cancel(true);
            if (canceled) {
                pendingRequests.remove(index);
                if (requestQueue != null) {
                    modelRequest.setState(RequestsQueue.RequestState.CANCELED);
                    requestQueue.onRequestCanceled(modelRequest);
                }
                return canceled;
            }
        }
        return false;
    }

    /**
     * Does nothing. Workers decide whether to wait by calling needsSyncValidation, not through
     * this callback.
     */
    @Override
    public final void onSyncStarted() {
    }

    /**
     * Wakes every waiting worker, so it reads local data without sitting out the five-second
     * timeout.
     */
    @Override
    public final void onSyncFailed() {
        log.d(TAG, "sync failed!, notifyAnyway", new Object[0]);
        synchronized (this) {
            notifyAll();
        }
    }

    /**
     * Wakes waiters only when isDirtyLocalDb returns true. Otherwise they stay blocked until the
     * timeout or another notification.
     */
    @Override
    public final void onSyncCompleted() {
        log.d(TAG, "onSyncSucceed.called", new Object[0]);
        if (vaultSyncManager.isDirtyLocalDb()) {
            synchronized (this) {
                notifyAll();
            }
        } else {
            log.d(TAG, "onSyncSucceed, local data still out of sync", new Object[0]);
        }
    }

}
