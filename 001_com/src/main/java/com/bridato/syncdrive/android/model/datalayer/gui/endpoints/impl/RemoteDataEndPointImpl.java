/*
 * Feeds queued list queries to a single CachedDescriptionTask. The constructor creates a
 * RequestsQueue that reports back to this object as its OnTaskListener, builds the task from the
 * providers of the injected factory, and links the task back to the queue. When the queue starts a
 * request, onTaskStarted marks it READY and submits it to the task. Cancellation, the allowed-task
 * count and success logging are all answered from that same task's state.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTask;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.CachedDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.ModelCachedDescriptionTaskFactory;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.workers.FileController;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * End point for remote data; queues requests and runs them through a CachedDescriptionTask
 */
@Singleton
public class RemoteDataEndPointImpl implements RemoteDataEndPoint,
    RequestsQueue.OnTaskListener<DescriptionContainer<DescriptionItem>, ListQueryDto> {

    public final RequestsQueue requestsQueue;

    public final Log log;

    public final CachedDescriptionTask cachedDescriptionTask;

    @Inject
    public RemoteDataEndPointImpl(FileController fileController, Log log,
                                  CachedDescriptionTaskFactory cachedDescriptionTaskFactory) {
        this.log = log;
        String tag = "RequestsQueue.Remote";

        int maxExtraTaskAllowance = 6;
        int timeout = 5000;

        // this is handed to the queue as its listener, so the queue's callbacks below are routed
        // into the task created a few lines later.
        requestsQueue = new RequestsQueue<DescriptionContainer<DescriptionItem>, ListQueryDto>(log, 16, false, this);
        requestsQueue.maxExtraTaskAllowance = maxExtraTaskAllowance;
        requestsQueue.requestTimeout = timeout;
        requestsQueue.tag = tag;
        // The factory must be a ModelCachedDescriptionTaskFactory or this cast throws; its
        // providers are read directly and each result is null-checked with its argument position
        // before the task is built.
        ModelCachedDescriptionTaskFactory modelTaskFactory = (ModelCachedDescriptionTaskFactory) cachedDescriptionTaskFactory;
        FileController taskFileController = (FileController) modelTaskFactory.fileControllerProvider.get();
        ModelCachedDescriptionTaskFactory.checkNotNullArgument(1, taskFileController);
        VaultSyncManager vaultSyncManager = (VaultSyncManager) modelTaskFactory.vaultSyncManagerProvider.get();
        ModelCachedDescriptionTaskFactory.checkNotNullArgument(2, vaultSyncManager);
        Log taskLog = (Log) modelTaskFactory.logProvider.get();
        ModelCachedDescriptionTaskFactory.checkNotNullArgument(3, taskLog);
        cachedDescriptionTask = new CachedDescriptionTask(taskFileController, vaultSyncManager, taskLog);
        // Gives the task a reference to the queue, so the queue and the task refer to each other.
        cachedDescriptionTask.requestQueue = requestsQueue;
    }

    @Override
    public void onTaskStarted(RequestsQueue.ModelRequest modelRequest) {
        // The request is marked READY before it is submitted, so the task receives it already in
        // that state.
        modelRequest.setState(RequestsQueue.RequestState.READY);
        cachedDescriptionTask.submitRequest(modelRequest);
        Object[] logArgs = new Object[1];
        logArgs[0] = modelRequest;
        log.debug("RemoteDataEndPointImpl", "onTaskExecute, modelRequest: %s", logArgs);
    }

    @Override
    public void onTaskSucceeded(RequestsQueue.ModelRequest modelRequest) {
        Object[] logArgs = new Object[1];
        logArgs[0] = cachedDescriptionTask.pendingRequests.size();
        log.debug("RemoteDataEndPointImpl", "remaining running task: %d", logArgs);
    }

    @Override
    public int getMaxAllowedTasks() {
        // The queue's allowance is whatever the task reports as active at the moment of the call.
        return cachedDescriptionTask.activeCount.get();
    }

    @Override
    public boolean cancelTask(RequestsQueue.ModelRequest modelRequest) {
        // Whether the cancel took effect is decided by the task and returned to the queue
        // unchanged.
        boolean canceled = cachedDescriptionTask.cancelRequest(modelRequest);
        Object[] logArgs = new Object[1];
        logArgs[0] = canceled;
        log.debug("RemoteDataEndPointImpl", "onTaskCanceled, canceled: %b", logArgs);
        return canceled;
    }
}
