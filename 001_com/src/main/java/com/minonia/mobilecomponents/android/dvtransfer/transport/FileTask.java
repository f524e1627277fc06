/*
 * Base for background file operations that report to a single Callback, which combines transport
 * events with delivery of the GUI result. The inner Task does the work as a BackgroundTask. Before
 * it starts, it records the start time and registers itself with the callback; after it ends, it
 * reports success or error and then releases the callback. The outer class forwards progress,
 * status and chunk events to the callback while one is set, and silently drops them after release.
 */
package com.minonia.mobilecomponents.android.dvtransfer.transport;

import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.DvtGuiCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus;

public abstract class FileTask<T> implements TransportCallback {
    public interface Callback<T> extends TransportCallback, DvtGuiCallback<T> {}

    public final Log log;
    public Callback<T> callback;

    public Task task;
    public TransferStatus transferStatus;

    public long startTimeMillis;
    public long lastProgressTime;
    public final Object lock = new Object();

    public FileTask(Log log) {
        this.log = log;
    }

    public abstract class Task extends BackgroundTask<T> {
        /**
         * Passed to onError when the result is null, so it has to be filled before a null result
         * is returned; if it was never set, onError receives null.
         */
        public DvtException error;

        public Task(CoroutineContextProvider coroutineContextProvider) {
            super(coroutineContextProvider);
        }

        @Override
        public final void onPreExecute2() {
            startTimeMillis = System.currentTimeMillis();
            log.d("transport.FileTask.Task", "onPreExecute()", new Object[0]);
            if (callback != null) {
                // A null chunk is sent once at start and again after the result is delivered,
                // which brackets the run.
                callback.onChunkReady(null);
                callback.setTask(this);
            }
        }

        @Override
        public void onPostExecute2(T result) {
            try {
                if (callback != null) {
                    if (result != null) {
                        log.d("transport.FileTask.Task", "onPostExecute(): success", new Object[0]);
                        callback.onSuccess(result);
                    } else {
                        log.d("transport.FileTask.Task", "onPostExecute(): error", new Object[0]);
                        callback.onError(error);
                    }

                    callback.onChunkReady(null);
                }
            } catch (Exception e) {
                log.e("transport.FileTask.Task", "onPostExecute(): %s", e, new Object[0]);
            } finally {
                release();
            }
        }

        @Override
        public void onCancel2() {
            log.d("transport.FileTask.Task", "> onCancel()", new Object[0]);
            release();
            log.d("transport.FileTask.Task", "< onCancel()", new Object[0]);
        }

        public final void release() {
            log.d("transport.FileTask.Task", "release()", new Object[0]);
            // These are the outer FileTask's fields. Clearing callback turns the forwarding
            // methods below into no-ops and drops the reference to the GUI callback.
            task = null;
            callback = null;
        }
    }

    @Override
    public final void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public final void onStatusChanged(TransferStatus status) {
        // The status is stored even when no callback is set, so the latest value stays readable
        // after release.
        transferStatus = status;
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }

    @Override
    public final void onChunkReady(ChunkRef chunkRef) {
        if (callback != null) {
            callback.onChunkReady(chunkRef);
        }
    }
}
