/*
 * Runs EligibilityController.checkEligibility on a ParallelAsyncTask, away from the calling
 * thread, and hands the result to a callback.
 */
package com.garnenex.protection.controller.loader;

import android.content.Context;

import com.garnenex.base.data.model.User;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.protection.controller.EligibilityController;
import com.garnenex.protection.model.EligibilityResult;

public class EligibilityLoader {

    private final EligibilityController controller;

    public EligibilityLoader(EligibilityController controller) {
        this.controller = controller;
    }

    public static EligibilityLoader create(Context context) {
        return new EligibilityLoader(EligibilityController.create(context));
    }

    /**
     * Checks eligibility in the background and passes the result to the callback.
     */
    public void loadEligibility(
            final User user,
            final Callback<EligibilityResult> callback) {

        new ParallelAsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // This runs in doInBackground, so the callback is completed on the worker thread,
                // not the main thread. An exception from checkEligibility is not routed to
                // callback.fail.
                callback.complete(controller.checkEligibility(user));
                return null;
            }
        }.executeInParallel();
    }
}
