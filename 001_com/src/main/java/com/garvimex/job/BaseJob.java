/*
 * Runs a subclass's doTask only when the API is initialized and the feature flag for this job's
 * tag is enabled, otherwise asking the job library to reschedule.
 */
package com.garvimex.job;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.base.data.storage.ClientFeatureDao2;

public abstract class BaseJob extends Job {
    private String tag;

    public BaseJob(String tag) {
        this.tag = tag;
    }

    @NonNull
    @Override
    protected Result onRunJob(Params params) {
        // Returning RESCHEDULE rather than failing keeps the run queued for a later attempt.
        return canRun() ? doTask(params) : Result.RESCHEDULE;
    }

    public abstract Result doTask(Params params);

    protected boolean canRun() {
        // The short-circuit && means the feature flag is looked up only after initialization
        // succeeds.
        return new GarviMexApiImpl().isInitialized() && ClientFeatureDao2.isEnabled(tag);
    }
}
