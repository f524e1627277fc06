/*
 * Runs the dispatcher's start and advance steps inside ParallelAsyncTask background work and
 * reports each boolean result through the caller's callback.
 */
package com.garnenex.nativeclaims.claims;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;

import java.util.Map;

public class ClaimsAsyncRunner {
    private final ClaimsMessageDispatcher dispatcher;

    public ClaimsAsyncRunner(ClaimsMessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * The method returns at once; the result arrives later through callback.complete.
     */
    public void startSession(final Callback<Boolean> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                // complete is called from within doInBackground, not from a post-execute step, so
                // the callback runs on the task's thread. If dispatcher.start throws, the callback
                // is never completed.
                callback.complete(dispatcher.start());
                return null;
            }
        }.executeInParallel();
    }

    /**
     * stepId and values pass unchanged to dispatcher.advance. The values map is read only when the
     * task runs, so it must not be changed after this call.
     */
    public void advanceSession(
            final Callback<Boolean> callback,
            final String stepId,
            final Map<String, String> values) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                callback.complete(dispatcher.advance(stepId, values));
                return null;
            }
        }.executeInParallel();
    }
}
