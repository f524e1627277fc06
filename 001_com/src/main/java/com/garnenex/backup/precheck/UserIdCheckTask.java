/*
 * Runs the UserIdGate check on a background task and passes the boolean result to a callback. The
 * create method builds a gate from a Context.
 */
package com.garnenex.backup.precheck;

import android.content.Context;

import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;

public class UserIdCheckTask {

    private final UserIdGate userIdGate;

    public UserIdCheckTask(UserIdGate userIdGate) {
        this.userIdGate = userIdGate;
    }

    public static UserIdCheckTask create(Context context) {
        return new UserIdCheckTask(UserIdGate.create(context));
    }

    public void checkUserId(final Callback<Boolean> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The callback is invoked on the background thread, so a caller that updates UI
                // must move back to the main thread itself.
                callback.complete(userIdGate.hasUserId());
                return null;
            }
        }.executeInParallel();
    }
}
