package com.avast.android.utils.async;

import android.os.AsyncTask;

/**
 * {@link AsyncTask} without parameters or result whose background work is
 * done in {@link #runInBackground()}.
 */
@Deprecated
public abstract class ThreadPoolTask extends AsyncTask<Void, Void, Void> {

    public abstract void runInBackground();

    /**
     * This is final, so subclasses put their work only in runInBackground; the parameters are
     * ignored and the result is always null.
     */
    @Override
    public final Void doInBackground(Void... params) {
        runInBackground();
        return null;
    }
}
