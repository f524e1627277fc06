package com.garnenex.common.util;

import android.os.AsyncTask;

import com.garnenex.common.helper.AsyncTaskHelper;

/**
 * An AsyncTask that runs on the thread pool, so that it overlaps other tasks instead of queuing
 * behind them.
 */
public abstract class ParallelAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    @SafeVarargs
    public final ParallelAsyncTask<Params, Progress, Result> executeInParallel(Params... params) {
        return AsyncTaskHelper.executeInParallel(this, params);
    }
}
