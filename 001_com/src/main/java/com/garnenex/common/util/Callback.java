/*
 * Base class for asynchronous result handlers. Producers call complete or fail, and subclasses
 * implement onComplete and may override onFailure, whose default reports the exception to
 * BugTracker. When a looper is set and the call comes from another thread, the handler is posted
 * to that looper; otherwise it runs directly on the calling thread.
 */
package com.garnenex.common.util;

import android.os.Handler;
import android.os.Looper;

@SuppressWarnings("unused")
public abstract class Callback<T>
{

    public Callback()
    {
    }

    public Callback(Looper looper)
    {
        this.looper = looper;
    }

    protected abstract void onComplete(T result);

    public void onFailure(Exception e)
    {
        BugTracker.report(e);
    }

    public final void complete(final T result)
    {
        if (looper != null && Looper.myLooper() != looper) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run()
                {
                    onComplete(result);
                }
            });
        }
        else {
            onComplete(result);
        }
    }

    public final void fail(final Exception e)
    {
        if (looper != null && Looper.myLooper() != looper) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run()
                {
                    onFailure(e);
                }
            });
        }
        else {
            onFailure(e);
        }
    }

    public Looper looper;
}
