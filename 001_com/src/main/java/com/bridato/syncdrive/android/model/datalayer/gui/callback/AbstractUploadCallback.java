/*
 * Gives upload callbacks a logger and an optional task, mirroring the download base. cancel
 * forwards to the task with false, and isCancelled is false until setTask stores one. Every upload
 * hook except onError only writes a verbose stub message, so subclasses override just the events
 * they handle and must implement onError.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.callback;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AsyncTask;
import com.minonia.android.util.Log;

public abstract class AbstractUploadCallback<T> implements UploadCallback<T> {

    public final Log log;

    public AbstractUploadCallback(Log log) {
        this.log = log;
    }

    public AsyncTask task;

    @Override
    public void setTask(AsyncTask task) {
        this.log.debug("AbstractUploadCallback", "taskCancel()");

        this.task = task;
    }

    @Override
    public void cancel() {
        this.log.debug("AbstractUploadCallback", "cancel()");
        if (task != null) {
            task.cancel(false);
        }
    }

    @Override
    public boolean isCancelled() {
        // The null check short-circuits, so no task means false, and each poll is logged at debug
        // level.
        boolean isCancelled = (task != null && task.isCancelled());
        log.debug("AbstractUploadCallback", "isCancelled(): %b", isCancelled);
        return isCancelled;
    }

    /**
     * This stub and the ones below only write a verbose log line and ignore their arguments.
     */
    public void onFinished3(long size, int error) {
        log.verbose("AbstractUploadCallback", "onFinished(): stub");
    }

    public void onItemsChanged2() {
        log.verbose("AbstractUploadCallback", "onItemsChanged(): stub");
    }

    public void onCancelAll2(boolean isCanceled) {
        log.verbose("AbstractUploadCallback", "onCancelAll(): stub");
    }

    public void onProgressChange2(long progress, long total, long bundle_total_progress, long bundle_total_size, int current_item, int current_item_progress) {
        log.verbose("AbstractUploadCallback", "onProgressChange(): stub");
    }

    public void onDuplicate2(boolean autorename, DescriptionItem duplicate) {
        log.verbose("AbstractUploadCallback", "onDuplicate(): stub");
    }

    public void onIndexDuplicate2(String fileName, Object item) {
        log.verbose("AbstractUploadCallback", "onIndexDuplicate(): stub");
    }

    public void onStartUploading2(DescriptionItem item) {
        log.verbose("AbstractUploadCallback", "onStartUploading(): stub");
    }

    @Override
    public abstract boolean onError(Exception ex);
}
