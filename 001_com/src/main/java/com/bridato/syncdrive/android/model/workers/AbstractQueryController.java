package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.PageCountHelper;
import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.requestqueue.OnRequestDoneListener;
import com.bridato.syncdrive.android.model.requestqueue.RequestsQueue;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import java.util.ArrayList;

public abstract class AbstractQueryController<T extends AbstractDescriptionItem>
        implements RequestsQueue.OnTaskListener<DescriptionContainer<T>, ListQueryDto> {

    public final ArrayList runningTasks;

    public final Log log;

    public final RequestsQueue requestsQueue;

    public final PageCountHelper pageCountHelper;

    public final QueryMapper queryMapper;

    public AbstractQueryController(QueryMapper queryMapper, Log log, PageCountHelper pageCountHelper) {
        this.queryMapper = queryMapper;
        this.log = log;
        this.pageCountHelper = pageCountHelper;
        // This controller is the queue's task listener, so the queue reaches onTaskStarted,
        // cancelTask and onTaskSucceeded through it.
        this.requestsQueue = new RequestsQueue<>(log, 8, true, this);
        this.requestsQueue.setMaxConcurrentRequests(8);
        this.runningTasks = new ArrayList<>();
        // The queue is tagged after the files query it serves
        RequestsQueue queue = this.requestsQueue;
        // The resulting tag is "RequestsQueue.FilesQuery".
        queue.tag = "RequestsQueue.".concat("FilesQuery");
    }

    @Override // com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.OnTaskListener
    public final int getMaxAllowedTasks() {
        return this.runningTasks.size();
    }

    @Override // com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.OnTaskListener
    public final boolean cancelTask(RequestsQueue.ModelRequest request) {
        synchronized (this.runningTasks) {
            for (int i = 0; i < this.runningTasks.size(); i++) {
                AbstractQueryTask queryTask = (AbstractQueryTask) this.runningTasks.get(i);
                if (queryTask.modelRequest.equals(request)) {
                    if (!queryTask.isCancelled2()) {
                        queryTask.cancel();
                    }
                    request.setState(RequestsQueue.RequestState.CANCELED);
                    // Removing by index inside the loop works only because the method returns
                    // right after. If the loop went on, it would skip the next task.
                    this.runningTasks.remove(i);
                    if (this.requestsQueue != null) {
                        this.requestsQueue.onRequestCanceled(request);
                    }
                    Log log = this.log;
                    Object[] args = new Object[1];
                    args[0] = Integer.valueOf(this.runningTasks.size());
                    log.debug("AbstractQueryController", "Cancelled, QueryTask.size: %d", args);
                    return true;
                }
            }
            // Also returns true when no running task matches the request.
            return true;
        }
    }

    @Override // com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.OnTaskListener
    public final void onTaskStarted(RequestsQueue.ModelRequest request) {
        request.setState(RequestsQueue.RequestState.READY);
        // The task is bound to this request and reports back to the queue through its listener.
        onQueryStarted();
        AbstractQueryTask task = createQueryTask(request);
        task.modelRequest = request;
        task.listener = this.requestsQueue;
        // The task is listed before execute(), so a finish or cancel callback can already find it.
        this.runningTasks.add(task);
        task.execute();
    }

    @Override // com.bridato.syncdrive.android.model.requestqueue.RequestsQueue.OnTaskListener
    public final void onTaskSucceeded(RequestsQueue.ModelRequest request) {
        // A null request is ignored and the log is skipped.
        if (request == null) {
            return;
        }
        // Only the first task with an equal request is removed. When nothing matches, the list
        // stays the same.
        synchronized (this.runningTasks) {
            int i = 0;
            while (true) {
                if (i >= this.runningTasks.size()) {
                    break;
                }
                RequestsQueue.ModelRequest modelRequest = ((AbstractQueryTask) this.runningTasks.get(i)).modelRequest;
                if (request.equals(modelRequest)) {
                    this.runningTasks.remove(i);
                    break;
                }
                i++;
            }
        }
        Log log = this.log;
        Object[] args = new Object[1];
        args[0] = Integer.valueOf(this.runningTasks.size());
        log.debug("AbstractQueryController", "onTaskDone, remaining running task: %d", args);
    }

    /**
     * Builds the task that runs one queued request; onTaskStarted binds it to the request.
     */
    public abstract AbstractQueryTask createQueryTask(RequestsQueue.ModelRequest<DescriptionContainer<T>, ListQueryDto> request);

    /**
     * The number of items before the page that holds the 1-based startItem, for the query's page
     * size: with 20 a page, start 1 and 20 give 0, start 21 and 40 give 20.
     */
    public final int getPageOffset(int startItem, ListQueryDto query) {
        int pageCount = pageCountHelper.getPageCount(query);
        return startItem % pageCount != 0 ? startItem / pageCount * pageCount : (startItem / pageCount - 1) * pageCount;
    }

    /** Called as each request's task is started. */
    public void onQueryStarted() {
    }

    /** Called when the controller's queue is shut down. */
    public void logShutdown() {
    }

    /**
     * modelRequest and listener are set after construction. While listener is null, the task
     * reports no state to anyone.
     */
    public abstract class AbstractQueryTask<Params, Progress, Result> extends BackgroundTask<Object> {

        /**
         * Built from the class literal, so every subclass logs under "AbstractQueryTask".
         */
        public final String tag = AbstractQueryTask.class.getSimpleName();

        public final Log log;

        public RequestsQueue.ModelRequest modelRequest;

        public RequestsQueue listener;

        public AbstractQueryTask(Log log, CoroutineContextProvider coroutineContextProvider) {
            super(coroutineContextProvider);
            this.log = log;
        }

        /** Runs on the default dispatcher of a fresh (unscoped) CoroutineContextProvider. */
        public AbstractQueryTask(Log log, LooperUtils looperUtils) {
            this(log, new CoroutineContextProvider());
        }

        /** The request this task runs; set by onTaskStarted. */
        public RequestsQueue.ModelRequest getRequest() {
            return modelRequest;
        }

        /** Runs the query in the background; params[0] is the request's query. */
        public Result runQuery(Object[] params) {
            return null;
        }

        /** Hands the result (null on error or cancel) to the request's callback. */
        public void deliverResult(Result result) {
        }

        @Override // com.minonia.android.tasks.BackgroundTask
        protected Object doInBackground2() {
            return runQuery(new Object[]{modelRequest != null ? modelRequest.query : null});
        }

        @Override // com.minonia.android.tasks.BackgroundTask
        public void onPostExecute2(Object result) {
            deliverResult((Result) result);
        }

        @Override // com.minonia.android.tasks.BackgroundTask
        public final void onCancel2() {
            Log log = this.log;
            String tag = this.tag;
            log.debug(tag, "onCancelled.called, 0x%h", this);
            // With no request the task still warns and then passes null to the listener.
            if (this.listener != null) {
                RequestsQueue.ModelRequest request = this.modelRequest;
                if (request != null) {
                    request.setState(RequestsQueue.RequestState.CANCELED);
                } else {
                    this.log.warn(tag, "mModelRequest is null", new Object[0]);
                }
                this.listener.onRequestCanceled(this.modelRequest);
            }
        }

        @Override // com.minonia.android.tasks.BackgroundTask
        public final void onPreExecute2() {
            RequestsQueue.ModelRequest request = this.modelRequest;
            if (request != null) {
                request.setState(RequestsQueue.RequestState.RUNNING);
            }
        }

        /**
         * Reports FINISHED only for a task that is not cancelled and has a listener. A cancelled
         * task only logs here, because onCancelled has already reported it.
         */
        public final void finishRequest() {
            if (!isCancelled2()) {
                if (this.listener != null) {
                    RequestsQueue.ModelRequest request = this.modelRequest;
                    if (request != null) {
                        request.setState(RequestsQueue.RequestState.FINISHED);
                    } else {
                        Log log = this.log;
                        String tag = this.tag;
                        log.warn(tag, "finishRequest, mModelRequest is null", new Object[0]);
                    }
                    this.listener.onRequestSuccess(this.modelRequest);
                }
            } else if (this.modelRequest != null) {
                Log log = this.log;
                String tag = this.tag;
                log.debug(tag, "request is canceled, mModelRequest.requestState: %s", this.modelRequest.state);
            } else {
                this.log.warn(this.tag, "request is canceled,  mModelRequest is null!", new Object[0]);
            }
        }
    }
}
