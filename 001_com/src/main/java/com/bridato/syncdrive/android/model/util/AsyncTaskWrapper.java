/*
 * Runs a background Runnable and then a follow-up Runnable through an AsyncTask subclass, with
 * both the creation and the start of that task posted to a Handler. The constructor posts a
 * Runnable that builds the worker, and execute posts an AsyncTaskWrapperExecutor that starts it.
 * With a null handler nothing is posted, so no worker exists and execute does nothing.
 */
package com.bridato.syncdrive.android.model.util;

import android.app.Activity;
import android.os.Handler;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

public class AsyncTaskWrapper {
    public final Log log;
    public final LooperUtils looperUtils;
    public final Activity activity;
    public final Handler handler;
    public final Runnable backgroundTask;
    public final Runnable postExecuteTask;
    /**
     * Set by the posted Runnable when the handler runs it, not in the constructor, so it is null
     * until that Runnable has run.
     */
    public AsyncTaskWorker worker;

    public AsyncTaskWrapper(final Log log, final LooperUtils looperUtils, final Handler handler,
                            final Runnable backgroundTask, final Runnable postExecuteTask) {
        super();
        this.log = log;
        this.looperUtils = looperUtils;
        this.activity = null;
        this.handler = handler;
        this.backgroundTask = backgroundTask;
        this.postExecuteTask = postExecuteTask;
        final Runnable createWorker = new Runnable() {
            @Override
            public void run() {
                worker = new AsyncTaskWorker(log, looperUtils);
            }
        };
        if (activity != null) {
            activity.runOnUiThread(createWorker);
        } else {
            if (handler != null) {
                handler.post(createWorker);
            }
        }
    }

    /**
     * Runs the worker. The handler runs this after the Runnable that creates the worker, so the
     * worker exists by then.
     */
    public void execute() {
        if (handler != null) {
            handler.post(new AsyncTaskWrapperExecutor(this));
        }
    }

    /**
     * Both tasks are optional: a null backgroundTask or postExecuteTask is skipped, and
     * doInBackground always yields null.
     */
    public class AsyncTaskWorker extends AsyncTask<Void, Void, Void> {

        public AsyncTaskWorker(final Log log, final LooperUtils looperUtils) {
            super(log, looperUtils);
        }

        @Override
        public Void doInBackground(final Void... params) {
            if (backgroundTask != null) {
                backgroundTask.run();
            }
            return null;
        }

        @Override
        public void onPostExecute(final Void result) {
            if (postExecuteTask != null) {
                postExecuteTask.run();
            }
        }
    }
}
