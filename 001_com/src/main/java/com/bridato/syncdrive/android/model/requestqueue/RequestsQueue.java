/*
 * Keeps a list of model requests and decides which of them run, under a cap on concurrently
 * running requests. Each request carries a state and a timestamp. The queue starts IDLE requests
 * and picks RUNNING ones to cancel. The OnTaskListener does the real work and reports back through
 * onRequestSuccess and onRequestCanceled. tryDispatch is where the decision is made: below the cap
 * it starts a pending request, at the cap it may ask the listener to cancel the oldest running
 * one. Dispatch and cancellation run under lock, which the same thread may re-enter.
 */
package com.bridato.syncdrive.android.model.requestqueue;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractListGuiCallback;
import com.minonia.android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class RequestsQueue<T, V> implements OnRequestDoneListener<T, V> {
    /**
     * Guards requests and runningCount in the dispatch and cancel paths. synchronized is
     * reentrant, so tryDispatch can be called from inside a block that already holds it.
     */
    public final Object lock;
    public volatile int maxConcurrentRequests;
    public final int maxCapacity;
    /**
     * Derived by setMaxConcurrentRequests as max(1, cap - 3): a cap of 4 gives 1 and a cap of 10
     * gives 7. onRequestSuccess keeps dispatching while fewer than this many are running.
     */
    public int resumeThreshold;
    public final boolean fifoOrder;
    /**
     * A cached count of RUNNING requests. tryDispatch and cancelRequests refresh it and shutdown
     * zeroes it, so it can lag behind state changes made in between.
     */
    public volatile int runningCount;
    public String tag;
    public final ArrayList<ModelRequest<T, V>> requests;
    public final OnTaskListener taskListener;
    protected static final int AVOID_INFINITE_LOOP = 3;
    /**
     * Compared against the listener's getMaxAllowedTasks in tryDispatch; the default
     * Integer.MAX_VALUE lets every smaller value through.
     */
    public int maxExtraTaskAllowance;
    /**
     * When true, a full queue asks the listener to cancel its oldest running request; when false
     * it only logs and waits.
     */
    public volatile boolean canRemoveRunning;
    public int requestTimeout;
    public final Log log;

    public enum RequestState {
        IDLE,
        READY,
        RUNNING,
        CANCELING,
        FINISHED,
        CANCELED
    }

    public enum RequestPriorityType {
        TIMESTAMP
    }

    public interface OnTaskListener<T, V> {
        void onTaskStarted(ModelRequest<T, V> request);
        void onTaskSucceeded(ModelRequest<T, V> request);
        int getMaxAllowedTasks();
        boolean cancelTask(ModelRequest<T, V> request);
    }

    public static class ModelRequest<T, V> implements Serializable {
        public AbstractListGuiCallback callback;
        public ListQueryDtoImpl query;
        /**
         * Orders requests: the pick loops take the largest timestamp among IDLE entries and the
         * smallest among RUNNING ones. They compare strictly, so a request stamped 0 is never
         * picked as newest.
         */
        public volatile long timestamp;
        public boolean canceled;
        public volatile RequestState state;
        public RequestPriorityType priorityType;
        public long startTime;
        /**
         * Applied by updateMaxConcurrentRequests as the queue's new cap when this request is
         * dispatched. The timestamp constructor sets it to -1, which never applies because the
         * running count is never negative.
         */
        public int concurrencyLimit;
        /** The kind of request, which cancelRequests matches on. */
        public int type;
        /** Set when an equal request is queued again while this one is pending. */
        public boolean refreshed;
        /** What the listener needs to run the request (LocalDataEndPointImpl reads it). */
        public V param;

        public ModelRequest(){
        }

        /**
         * Also serves as the sentinel in the pick and remove loops: its FINISHED state left
         * unchanged after a loop means nothing matched.
         */
        public ModelRequest(long startTimestamp) {
            concurrencyLimit = -1;
            timestamp = startTimestamp;
            state = RequestState.FINISHED;
        }

        /**
         * startTime is stamped only on the move to RUNNING; other states keep the earlier value.
         */
        public final void setState(RequestState state) {
            this.state = state;
            if (RequestState.RUNNING == this.state) {
                this.startTime = System.currentTimeMillis();
            }
        }

        /**
         * Two requests match when their queries are equal and they share the same callback
         * instance. ArrayList.remove in the queue therefore drops the first such match, which need
         * not be the same object. hashCode uses only the query, which stays consistent because
         * equal requests have equal queries.
         */
        @Override
        public final boolean equals(Object object) {
            return object instanceof ModelRequest &&
                    query != null &&
                    query.equals(((ModelRequest) object).query) &&
                    callback == ((ModelRequest) object).callback;
        }

        @Override
        public final int hashCode() {
            return query != null?query.hashCode() : super.hashCode();
        }

    }

    /**
     * log and tag are set before setMaxConcurrentRequests, which logs through them. The default
     * cap of 4 gives a resume threshold of 1.
     */
    public RequestsQueue(Log log,
                         int capacity, boolean requestOrder,
                         OnTaskListener<T, V> listener) {
        this.lock = new Object();
        this.tag = "RequestsQueue";
        this.requests = new ArrayList();
        this.requestTimeout = 20000;
        this.maxExtraTaskAllowance = Integer.MAX_VALUE;
        this.log = log;
        this.setMaxConcurrentRequests(4);
        this.maxCapacity = capacity;
        this.fifoOrder = requestOrder;
        this.taskListener = listener;
        this.canRemoveRunning = true;
    }

    /**
     * As the four-argument form, with the cap on concurrent requests and whether a running request
     * may be canceled to make room.
     */
    public RequestsQueue(Log log, int maxConcurrentRequests, int capacity, boolean requestOrder,
                         boolean canRemoveRunning, OnTaskListener<T, V> listener) {
        // The delegated constructor first applies the default cap of 4, which the next line
        // overrides.
        this(log, capacity, requestOrder, listener);
        setMaxConcurrentRequests(maxConcurrentRequests);
        this.canRemoveRunning = canRemoveRunning;
    }

    /**
     * Returns true only when a request was chosen; it is then handed to onTaskStarted if a
     * listener exists. The queue does not mark it RUNNING itself, and the at-cap branch returns
     * false even when it asks for a cancel. Example with cap 4 and no listener: three RUNNING
     * requests and one IDLE one give allowedTasks -1, pickPendingRequest returns the IDLE request,
     * and the call returns true.
     */
    public final boolean tryDispatch(ModelRequest<T, V> request) {
        synchronized (this.lock) {
            runningCount = countRunningRequests();
            // The cap is updated before the comparison below, so a request's own concurrencyLimit
            // already decides whether it may start.
            updateMaxConcurrentRequests(request);
            boolean isChosen = false;
            if (runningCount < maxConcurrentRequests) {
                int allowedTasks = taskListener == null ? -1 : taskListener.getMaxAllowedTasks();
                if (-1 == allowedTasks || allowedTasks < maxExtraTaskAllowance) {
                    // A TIMESTAMP-priority request passed in is started as given. Otherwise the
                    // argument is ignored and the newest IDLE request in the list is chosen, which
                    // may be a different one.
                    if (request == null || RequestPriorityType.TIMESTAMP != request.priorityType) {
                        request = pickPendingRequest();
                    }
                    if (request != null) {
                        isChosen = true;
                        if (this.taskListener != null) {
                            this.taskListener.onTaskStarted(request);
                        }
                    } else {
                        ((LogImpl) log).d(tag, "no more pending request, {cR, mS}: {%d, %d}",
                                new Object[]{runningCount, requests.size()});
                    }
                } else {
                    ((LogImpl) log).d(tag, "exceed max ext task allowance {cR: %d, mA: %d}",
                            new Object[]{allowedTasks, maxExtraTaskAllowance});
                }
            } else if (canRemoveRunning) {
                ((LogImpl) log).d(tag, "reach maximum capacity! " +
                        "& allowed remove running task {cR, mA}: {%d, %d}",
                        runningCount, maxConcurrentRequests);
                ModelRequest pickedRequest = null;
                int totalRequestsCount = requests.size();
                if (totalRequestsCount >= runningCount) {
                    pickedRequest = pickOldestRunningRequest();
                } else {
                    ((LogImpl) log).w(tag, "Something went wrong! {mS: %d, cR: %d}",
                            totalRequestsCount, runningCount);
                }
                if (pickedRequest != null) {
                    if (taskListener != null) {
                        // The listener decides whether the cancel happens; the queue logs its
                        // answer but changes no state here.
                        boolean cancel = taskListener.cancelTask(pickedRequest);
                        ((LogImpl) log).d(tag, "try to cancel oldest running task, canceled: %s",
                                cancel);
                    }
                } else if (!fifoOrder) {
                    ((LogImpl) log).w(tag, "All running tasks not in RUNNING state!", new Object[0]);
                } else {
                    ((LogImpl) log).w(tag, "Something went wrong!", new Object[0]);
                }
            } else {
                ((LogImpl) log).d(tag, "not allowed remove running task, just wait",
                        new Object[0]);
            }
            return isChosen;
        }
    }

    /**
     * Scans every request for the RUNNING one with the smallest timestamp. Ties keep the earlier
     * list entry, and an empty list or no RUNNING entry gives null.
     */
    public final ModelRequest<T, V> pickOldestRunningRequest() {
        if (requests.isEmpty()) {
            return null;
        }

        // find the oldest RUNNING request
        long oldestTimestamp = Long.MAX_VALUE;
        ModelRequest oldestRequest = new ModelRequest(oldestTimestamp);
        final RequestState runningState = RequestState.RUNNING;

        boolean isFound = false;
        for (ModelRequest request : requests) {
            if (request.timestamp < oldestTimestamp && runningState == request.state) {
                oldestTimestamp = request.timestamp;
                oldestRequest = request;
                isFound = true;
            }
        }
        if (isFound
                && runningState == oldestRequest.state) {
            return oldestRequest;
        }
        return null;
    }

    /**
     * Drops the queued requests of the given type. A running one is handed to the listener's
     * cancelTask first.
     */
    public final void cancelRequests(int type) {
        synchronized (this.lock) {
            // Removal goes through the iterator so the list can shrink during the walk. The
            // canceled flag set below is what onRequestCanceled later reads to re-queue a request
            // handed back to it.
            java.util.Iterator<ModelRequest<T, V>> iterator = this.requests.iterator();
            while (iterator.hasNext()) {
                ModelRequest<T, V> request = iterator.next();
                if (request.type == type) {
                    if (RequestState.RUNNING == request.state && this.taskListener != null) {
                        this.taskListener.cancelTask(request);
                    }
                    request.canceled = true;
                    request.setState(RequestState.CANCELED);
                    iterator.remove();
                }
            }
            this.runningCount = countRunningRequests();
        }
    }

    /**
     * Counts by a full scan each time, so it reflects the current states rather than the cached
     * runningCount.
     */
    public final int countRunningRequests() {
        int count = 0;
        if (requests != null) {
            Iterator iterator = requests.iterator();
            while (iterator.hasNext()) {
                ModelRequest request = (ModelRequest) iterator.next();
                if (RequestState.RUNNING == request.state) {
                    ++count;
                }
            }
        }
        return count;
    }


    /**
     * The two synchronized blocks release the lock between removal and redispatch. A null request,
     * or one not flagged canceled, frees its slot and the next pending one is tried. A flagged one
     * is reset to IDLE with a fresh timestamp, appended again and offered to tryDispatch.
     */
    public final void onRequestCanceled(ModelRequest<T, V> updatedRequest) {
        ((LogImpl) log).d(tag, "onRequestCanceled.called", new Object[0]);
        synchronized (this.lock) {
            if (updatedRequest != null) {
                requests.remove(updatedRequest);
            }
        }
        synchronized (this.lock) {
            if (updatedRequest == null || !updatedRequest.canceled) {
                ((LogImpl) log).d(tag, "request get canceled, pick another one, updated: %s, isLowestPriority: %s",
                        updatedRequest != null ? updatedRequest.canceled : null,
                        updatedRequest != null ? false : null);
                tryDispatch(null);
            } else {
                ((LogImpl) log).d(tag, "request get updated but canceled, re-run it again",
                        new Object[0]);
                updatedRequest.canceled = false;
                updatedRequest.state = RequestState.IDLE;
                updatedRequest.timestamp = System.currentTimeMillis();
                requests.add(updatedRequest);
                // The fresh timestamp makes it the newest IDLE entry, so even when tryDispatch
                // ignores the argument it picks this request, unless another has a later
                // timestamp.
                tryDispatch(updatedRequest);
            }
        }
    }

    /**
     * Removal runs under the lock, but the listener callback and the dispatch loop run outside it;
     * each tryDispatch takes the lock itself.
     */
    public final void onRequestSuccess(ModelRequest<T, V> completedRequest) {
        ((LogImpl) log).d(tag, "onRequestSuccess.called", new Object[0]);
        synchronized (this.lock) {
            if (completedRequest != null) {
                requests.remove(completedRequest);
            }
        }
        if (taskListener != null) {
            taskListener.onTaskSucceeded(completedRequest);
        }

        // Keep dispatching pending requests until the running count reaches the resume threshold
        if (tryDispatch(null)) {
            // Example with cap 10 and threshold 7: after the first dispatch succeeds, more are
            // started while fewer than 7 are counted RUNNING. The loop stops early once
            // tryDispatch finds nothing to start. The count rises only as started requests are set
            // to RUNNING.
            while (runningCount < resumeThreshold) {
                if (!tryDispatch(null)) {
                    break;
                }
            }
        }
    }

    /**
     * With fifoOrder set it removes the newest IDLE request, falling back to the oldest. Otherwise
     * it removes the oldest IDLE request. An empty list gives false.
     */
    public final boolean removeNextRequest() {
        boolean success = false;
        if (requests.isEmpty()) {
            return false;
        }

        if (!fifoOrder) {
            success = removeOldestPendingRequest();
        } else {
            long high = 0L;
            ModelRequest request = new ModelRequest(high);
            final RequestState state = RequestState.IDLE;
            for (ModelRequest model : requests) {
                if (model.timestamp > high && state == model.state) {
                    high = model.timestamp;
                    request = model;
                }
            }
            if (state == request.state) {
                success = requests.remove(request);
            } else {
                success = removeOldestPendingRequest();
            }
        }
        return success;
    }

    /**
     * To remove the oldest IDLE request.
     * @return true when such a request existed and was removed
     */
    public final boolean removeOldestPendingRequest() {
        // The sentinel starts at Long.MAX_VALUE with state FINISHED, so a match is recognised by
        // its IDLE state after the loop; ties keep the earlier entry.
        long low = Long.MAX_VALUE;
        ModelRequest request = new ModelRequest(low);
        final RequestState state = RequestState.IDLE;

        for (ModelRequest model : requests) {
            if (model.timestamp < low && state == model.state) {
                low = model.timestamp;
                request = model;
            }
        }
        if (state == request.state) {
            return requests.remove(request);
        } else {
            return false;
        }
    }

    /**
     * Both branches choose the IDLE request with the largest timestamp and give null when none is
     * IDLE; fifoOrder changes only the path taken.
     */
    public final ModelRequest<T, V> pickPendingRequest() {
        ModelRequest request;

        if (requests.isEmpty()) {
            return null;
        } else if (!fifoOrder) {
            request = pickLatestPendingRequest();
        } else {
            long ts = 0L;
            request = new ModelRequest(ts);
            final RequestState state = RequestState.IDLE;
            for (ModelRequest modelRequest : requests) {
                if (modelRequest.timestamp > ts && state == modelRequest.state) {
                    ts = modelRequest.timestamp;
                    request = modelRequest;
                }
            }
            if (state != request.state) {
                request = pickLatestPendingRequest();
            }
        }

        return request;
    }

    /**
     * Example: IDLE requests stamped 100 and 250 and a RUNNING one at 300 give the one at 250.
     * With no IDLE request the sentinel stays FINISHED and null is returned.
     */
    public final ModelRequest<T, V> pickLatestPendingRequest() {
        ModelRequest request;
        long ts = 0L;
        request = new ModelRequest<T, V>(ts);
        final RequestState state = RequestState.IDLE;

        for (ModelRequest modelRequest : requests) {
            if (modelRequest.timestamp > ts && state == modelRequest.state) {
                ts = modelRequest.timestamp;
                request = modelRequest;
            }
        }
        return state == request.state ? request : null;
    }

    public final void setMaxConcurrentRequests(int maxConcurrentRequests) {
        ((LogImpl) log).d(tag, "setMaxAllowedConcurrentRequests maxAllowedConcurrentRequests: %d",
                maxConcurrentRequests);
        this.maxConcurrentRequests = maxConcurrentRequests;
        // Example: a cap of 2 gives max(1, -1) = 1, so the threshold never drops below 1.
        this.resumeThreshold = Math.max(1, this.maxConcurrentRequests - AVOID_INFINITE_LOOP);
    }

    /**
     * Takes the request's limit only when it differs from the cap and no more requests are running
     * than it allows. With 3 running, a limit of 6 is applied but a limit of 2 is not.
     */
    public final void updateMaxConcurrentRequests(ModelRequest<T, V> request) {
        if (request != null && request.concurrencyLimit != maxConcurrentRequests) {
            if (runningCount <= request.concurrencyLimit) {
                ((LogImpl) log).d(tag, "update max allowed concurrent {cM, tM}: {%d, %d}",
                        maxConcurrentRequests, request.concurrencyLimit);
                setMaxConcurrentRequests(request.concurrencyLimit);
            }
        }
    }

    /**
     * Cancels every running request through the task listener and drops the pending ones; label
     * names the owner in the log.
     */
    public final void shutdown(String label) {
        ((LogImpl) log).d(tag, "shutdown: %s", label);
        synchronized (this.lock) {
            // Iterates a copy, so the loop stays valid if cancelTask changes the list. The list is
            // cleared and the count zeroed afterwards without waiting for the listener.
            for (ModelRequest<T, V> request : new ArrayList<>(requests)) {
                if (request.state == RequestState.RUNNING && taskListener != null) {
                    taskListener.cancelTask(request);
                }
            }
            requests.clear();
            runningCount = 0;
        }
    }
}
