/*
 * Sends a feedback string off the calling thread: each queryAsync starts a ParallelAsyncTask that
 * calls FeedbackSender.sendFeedback and passes its boolean result to the callback.
 */
package com.garnenex.lean.feedback.task;

import android.content.Context;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.lean.feedback.FeedbackSender;

public class SyncQuery
{
    private final FeedbackSender store;

    private SyncQuery(FeedbackSender store)
    {
        this.store = store;
    }

    public static SyncQuery create(Context context)
    {
        FeedbackSender store = FeedbackSender.create(context);
        return new SyncQuery(store);
    }

    public void queryAsync(final String query, final Callback<Boolean> callback)
    {
        new ParallelAsyncTask<Void, Void, Void>()
        {
            @Override
            protected Void doInBackground(Void... params)
            {
                final boolean deviceId = store.sendFeedback(query);
                // The callback runs inside doInBackground, on the worker thread, so code that
                // touches views must switch to the UI thread first.
                callback.complete(deviceId);
                return null;
            }
        }.executeInParallel();
    }
}
