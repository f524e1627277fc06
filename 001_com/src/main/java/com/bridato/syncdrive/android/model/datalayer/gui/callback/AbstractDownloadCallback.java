/*
 * Gives download callbacks a logger and an optional task, with every event hook except onError
 * left as a no-op or a debug log. setTask stores the task that cancel and isCancelled later
 * consult. Until setTask is called, cancel does nothing and isCancelled reports false. Subclasses
 * must supply onError and override only the hooks they need.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Log;

public abstract class AbstractDownloadCallback<T> implements DownloadCallback<T> {

    public final Log log;

    public AbstractDownloadCallback(Log log) {
        this.log = log;
    }

    /**
     * Null until setTask; cancel and isCancelled check it before each use.
     */
    public AsyncTask task;

    @Override
    public void setTask(AsyncTask task) {
        this.task = task;
    }

    public void onFinished2(boolean state, long size, int error) {
        log.debug("datalayer.gui.callback.AbstractDownloadCallback", "onFinished()");
    }

    public void onItemsChanged() {

    }

    @Override
    public void onProgress(int done) {

    }

    public void onProgressChange3(long progress, long total, long queue_progress, long queue_total, int current_item, int total_archive_items) {

    }

    public void onMessage(String message) {

    }

    @Override
    public abstract boolean onError(Exception ex);

    public void onOutOfSpace2() {
        log.debug("datalayer.gui.callback.AbstractDownloadCallback", "onOutOfSpace()");
    }

    /** The file is already on the phone or in the account; token names it when known. */
    public void onDuplicate(String token) {
        log.debug("datalayer.gui.callback.AbstractDownloadCallback", "onDuplicate()");
    }

    /** The file is not on the phone, so it is downloaded. */
    public void onNotDuplicate() {
        log.debug("datalayer.gui.callback.AbstractDownloadCallback", "onNotDuplicate()");
    }

    @Override
    public void cancel() {
        if (task != null) {
            log.debug("datalayer.gui.callback.AbstractDownloadCallback", "cancel() - mTask cancelled.");
            task.cancel(false);
        }
    }

    @Override
    public boolean isCancelled() {
        if (task != null) {
            // The cancelled state is read back from the same task that cancel signalled, and only
            // a true answer is logged.
            boolean cancelled = task.isCancelled();
            if(cancelled){
                log.debug("datalayer.gui.callback.AbstractDownloadCallback", "isCancelled() returns true");
            }
            return cancelled;
        }
        // With no task set there is nothing that could have been cancelled, so the answer is
        // false.
        return false;
    }
}
