/*
 * Runs a Task's compute step and passes the result to onResult unless cancel came first, with
 * every flag change made under the runner's own lock. The running, cancelled and finished flags
 * decide who fires the cancel callback: cancel fires it at once if run has not started, otherwise
 * run or finish fires it when the task stops. compute runs outside the lock, so cancel can proceed
 * while it works; a cancel after finish does nothing.
 */
package com.mivilin.rescuesdk.internal.util;

public final class CancellableTaskRunner<ResultType> implements Runnable {
    private final Task<ResultType> task;
    private CancelCallback cancelCallback;
    private boolean running;
    private boolean cancelled;
    private boolean finished;

    public CancellableTaskRunner(Task<ResultType> task) {
        this.task = task;
    }

    /**
     * The callback is cleared after it fires, so it runs at most once even when cancel, run and
     * finish all reach this method.
     */
    private void invokeCancelCallback() {
        if (cancelCallback != null) {
            cancelCallback.onCancel();
            cancelCallback = null;
        }
    }

    private synchronized void finish() {
        if (cancelled) {
            invokeCancelCallback();
        }
        finished = true;
    }

    public synchronized void cancel(CancelCallback cancelCallback) {
        if (!finished) {
            cancelled = true;
            this.cancelCallback = cancelCallback;
            if (!running) {
                invokeCancelCallback();
            }
        }
    }

    @Override
    public final void run() {
        synchronized (this) {
            running = true;
            if (cancelled) {
                invokeCancelCallback();
                return;
            }
        }
        try {
            final ResultType result = task.compute();
            synchronized (this) {
                if (!cancelled) {
                    task.onResult(result);
                }
            }
        } finally {
            finish();
        }
    }

    public static interface Task<ResultType> {
        ResultType compute();
        void onResult(ResultType result);
    }

    public static interface CancelCallback {
        void onCancel();
    }
}
