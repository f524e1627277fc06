/*
 * Runnable that starts an AsyncTaskWrapper's worker with an empty argument array.
 */
package com.bridato.syncdrive.android.model.util;

public class AsyncTaskWrapperExecutor implements Runnable {
    public final AsyncTaskWrapper wrapper;

    public AsyncTaskWrapperExecutor(final AsyncTaskWrapper wrapper) {
        super();
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        // Reads worker only when run, so the wrapper's worker-creating Runnable must have run
        // first.
        wrapper.worker.execute(new Void[]{});
    }
}
