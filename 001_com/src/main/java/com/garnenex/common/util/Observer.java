/*
 * Callback variant whose single hook is the argument-free onNext(). next(value) runs onNext on the
 * observer's looper when one is set, and a final result passed to complete(result) reaches onNext
 * through onComplete.
 */
package com.garnenex.common.util;

import android.os.Handler;
import android.os.Looper;

@SuppressWarnings("WeakerAccess, unused")
public abstract class Observer<T> extends Callback<T>
{
    public abstract void onNext();

    public Observer()
    {
        super();
    }

    public Observer(Looper looper)
    {
        super(looper);
    }

    /**
     * Like Callback.complete, this posts to the looper only when called from another thread;
     * otherwise onNext runs immediately on the caller's thread.
     */
    public final void next(final T result)
    {
        if (looper != null &&
                Looper.myLooper() != looper) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run()
                {
                    onNext();
                }
            });
        }
        else {
            onNext();
        }
    }

    public final void complete()
    {
        // Completion has no work of its own; only the hop to the observer's looper is made.
        if (looper != null &&
                Looper.myLooper() != looper)
            new Handler(looper).post(new Runnable() {
                @Override
                public void run()
                {
                }
            });
    }

    /**
     * Delivery of the final result is routed to onNext, so a subclass handles the early value and
     * the final value in one method.
     */
    @Override
    public final void onComplete(T result)
    {
        onNext();
    }
}
