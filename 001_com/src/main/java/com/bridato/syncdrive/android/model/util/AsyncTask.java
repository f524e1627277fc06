/*
 * Runs doInBackground off the calling thread and delivers its result on the main looper.
 * executeOnExecutor moves status from pending to running, calls onPreExecute on the caller's
 * thread, stores the params in the worker and submits the FutureTask. The worker's call() runs
 * doInBackground and posts the result; the future's done() posts only if call() never started.
 * postResult sends a message to a per-task main-looper Handler whose callback runs onCancelled or
 * onPostExecute and marks the task finished, so each instance runs once.
 */
package com.bridato.syncdrive.android.model.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;


import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public abstract class AsyncTask<Params, Progress, Result> {
    /**
     * Shared by every task, so threads are numbered "AsyncTask #1", "AsyncTask #2" and so on
     * across the process.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, new StringBuilder("AsyncTask #").append(this.threadNumber.getAndIncrement()).toString());
        }
    };
    public static final BlockingQueue<Runnable> WORK_QUEUE = new LinkedBlockingQueue<>(128);
    /**
     * Five core threads; because the queue holds 128, threads beyond five start only once it is
     * full, up to 128, after which ThreadPoolExecutor rejects submissions with
     * RejectedExecutionException.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 60L, TimeUnit.SECONDS, WORK_QUEUE, THREAD_FACTORY);
    public static volatile Executor sDefaultExecutor = THREAD_POOL_EXECUTOR;
    /**
     * Set before the future is cancelled, so isCancelled() is true even when future.cancel returns
     * false for a finished task.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public Handler handler;
    public final FutureTask<Result> future;
    public final Log log;
    public final LooperUtils looperUtils;
    /**
     * Lets done() tell a task cancelled before it started, which still needs a post, from one
     * whose call() posts itself.
     */
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    // 1 = pending, 2 = running, 3 = finished
    public volatile int status = 1;
    public final WorkerRunnable<Params, Result> worker;

    public static class AsyncTaskResult<Data> {
        public final Data[] data;
        public final AsyncTask task;

        public AsyncTaskResult(AsyncTask asyncTask, Data... dataArr) {
            this.task = asyncTask;
            this.data = dataArr;
        }
    }

    public static abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
        public Params[] params;

        private WorkerRunnable() {
        }
    }

    public static class InternalHandlerCallback implements Handler.Callback {
        private InternalHandlerCallback() {
        }

        @Override
        public boolean handleMessage(Message message) {
            AsyncTaskResult asyncTaskResult = (AsyncTaskResult) message.obj;
            int i = message.what;
            // 1 posts the result, 2 a progress update
            if (i != 1) {
                // A 2 is consumed after only a null check on the task; any other code returns
                // false, leaving the message to the Handler's own handleMessage.
                if (i != 2) {
                    return false;
                }
                AsyncTask asyncTask = asyncTaskResult.task;
                Objects.requireNonNull(asyncTask);
            } else {
                AsyncTask asyncTask2 = asyncTaskResult.task;
                if (asyncTask2.isCancelled()) {
                    asyncTask2.onCancelled();
                } else {
                    asyncTask2.onPostExecute(asyncTaskResult.data[0]);
                }
                asyncTask2.status = 3;
            }
            return true;
        }
    }

    public void onCancelled() {
    }

    public void onPostExecute(Result result) {
    }

    public void onPreExecute() {
    }

    public abstract Result doInBackground(Params... paramsArr);

    public AsyncTask(Log log, LooperUtils looperUtils) {
        this.log = log;
        this.looperUtils = looperUtils;
        this.worker = new WorkerRunnable<Params, Result>() {
            @Override
            public Result call() throws Exception {
                // Marked before doInBackground, so a cancel arriving mid-run cannot make done()
                // post a second result.
                AsyncTask.this.taskInvoked.set(true);
                Objects.requireNonNull(AsyncTask.this.looperUtils);
                // background thread priority
                android.os.Process.setThreadPriority(10);
                Result result = AsyncTask.this.doInBackground(this.params);
                AsyncTask.this.postResult(result);
                return result;
            }
        };
        this.future = new FutureTask<Result>(this.worker) {
            @Override
            public void done() {
                try {
                    Result obj = get();
                    // A task whose call() ran has already posted, so only a future completed
                    // without running posts here.
                    if (!AsyncTask.this.taskInvoked.get()) {
                        AsyncTask.this.postResult(obj);
                    }
                } catch (InterruptedException e) {
                    AsyncTask.this.log.e("AsyncTask", "interrupted while getting the result", e);
                } catch (ExecutionException e2) {
                    // doInBackground threw: the cause is rethrown unchecked, nothing is posted,
                    // neither hook runs and status stays running.
                    throw new RuntimeException("An error occured while executing doInBackground()", e2.getCause());
                } catch (CancellationException unused) {
                    // Cancelled before call() started: a null result is posted, and since
                    // cancelled is set the handler calls onCancelled.
                    if (!AsyncTask.this.taskInvoked.get()) {
                        AsyncTask.this.postResult(null);
                    }
                }
            }
        };
    }

    public final boolean cancel(boolean z) {
        this.cancelled.set(true);
        return this.future.cancel(z);
    }

    public AsyncTask<Params, Progress, Result> execute(Params... paramsArr) {
        return executeOnExecutor(sDefaultExecutor, paramsArr);
    }

    public AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor, Params... paramsArr) {
        // A second call throws; for example status 3 gives ordinal 2 and the already-executed
        // message.
        if (1 != this.status) {
            // status counts from 1 (pending), so the ordinal is one less.
            int i = this.status - 1;
            if (i == 1) {
                throw new IllegalStateException("Cannot execute task: the task is already running.");
            }
            if (i == 2) {
                throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        this.status = 2;
        onPreExecute();
        // Stored before submission, so the worker sees these params when call() runs.
        this.worker.params = paramsArr;
        executor.execute(this.future);
        return this;
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    public final Result postResult(Result result) {
        LooperUtils looperUtils = this.looperUtils;
        Handler handler;
        // The Handler is created lazily under a class-wide lock so racing posts build only one per
        // task; binding it to the main Looper makes the hooks run on the main thread.
        synchronized (AsyncTask.class) {
            if (this.handler == null) {
                InternalHandlerCallback callback = new InternalHandlerCallback();
                Objects.requireNonNull(looperUtils);
                this.handler = new Handler(Looper.getMainLooper(), callback);
            }
            handler = this.handler;
        }
        // Message code 1 with a single-element data array; handleMessage reads data[0] as the
        // result.
        handler.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }
}
