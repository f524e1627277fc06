/*
 * Base for transfer tasks that run one AsyncTask at a time and pass its progress and outcome to a
 * Callback. The asyncTask, callback, status and timing fields are shared by the outer object and
 * its inner Task, whose release2 clears asyncTask and callback once the task finishes or is
 * cancelled. The TransportCallback methods record the status and forward events only while a
 * callback is set.
 */
package com.bridato.syncdrive.android.model.transport;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RemoteFileManager;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback;
import com.bridato.syncdrive.android.model.gui.activities.SigningInCallback;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public abstract class FileTask<T> implements TransportCallback {

    public final Log log;
    /**
     * Non-null while a task is in flight; DownloadFileTask creates it under lock, and release2
     * sets it back to null.
     */
    public AsyncTask<Void, Integer, T> asyncTask;
    public final Object lock = new Object();
    public Callback<T> callback;
    public RemoteFileManager.Status status;
    /**
     * Set in onPreExecute; active-duration figures measure from it.
     */
    public long startTime;

    // total time spent paused, in milliseconds
    public long totalPausedMillis;

    public FileTask(Log logModel) {
        log = logModel;
    }

    public interface Callback<T> extends TransportCallback, GuiCallback<T>, SigningInCallback {
    }

    public abstract class Task extends AsyncTask<Void, Integer, T> {

        public ModelException lastError;

        public Task(Log l, LooperUtils utils) {
            super(l, utils);
        }

        /**
         * A null result reports lastError, which may itself be null; a final onChunkSent(null)
         * follows, any exception from the callback is logged rather than thrown, and release2
         * always runs.
         */
        @Override
        public void onPostExecute(T result) {
            try {
                if (null != result) {
                    log.debug("transport.FileTask.Task", "onPostExecute(): success", new Object[0]);
                    callback.onSuccess(result);
                } else {
                    log.debug("transport.FileTask.Task", "onPostExecute(): error", new Object[0]);
                    callback.onError(lastError);
                }
                callback.onChunkSent((TransportCallback.ChunkRef) null);
            } catch (Exception e1) {
                log.error("transport.FileTask.Task", "onPostExecute(): %s", e1, new Object[0]);
            } finally {
                release2();
            }
        }

        @Override
        public void onCancelled() {
            log.debug("transport.FileTask.Task", "> onCancelled()", new Object[0]);
            release2();
            log.debug("transport.FileTask.Task", "< onCancelled()", new Object[0]);
        }

        @Override
        public void onPreExecute() {
            // Runs before the background work, so active time is measured from here; callback must
            // be non-null at this point or the calls below throw.
            startTime = System.currentTimeMillis();

            log.debug("transport.FileTask.Task", "onPreExecute()", new Object[0]);

            callback.onChunkSent((TransportCallback.ChunkRef) null);
            callback.onTaskStarted(this);
        }

        /**
         * After this the forwarding methods below drop events, since callback is null until a new
         * one is set.
         */
        public void release2() {
            log.debug("transport.FileTask.Task", "release()", new Object[0]);

            asyncTask = null;
            callback = null;
        }
    }

    @Override
    public void onStatusChanged(RemoteFileManager.Status s) {
        // The status is kept even when no callback is attached.
        status = s;
        if (null != callback) {
            callback.onStatusChanged(s);
        }
    }

    @Override
    public void onChunkSent(ChunkRef chunkRef) {
        if (null != callback) {
            callback.onChunkSent(chunkRef);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (null != callback) {
            callback.onProgress(progress);
        }
    }

}
