/*
 * Base WorkManager worker that runs a subclass's runJob only when the credentials store holds an
 * API key, and otherwise reports failure without calling it.
 */
package com.garvimex.registration.job;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garvimex.base.data.model.CredentialsManager;

public abstract class RegisteredJobWM extends Worker {
    public CredentialsManager store;

    public RegisteredJobWM(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
        // Each worker instance builds its own credentials store from the context it is given.
        store = CredentialsManager.create(context);
    }

    public abstract Result runJob();

    public boolean isRegistered() {
        return store.hasApiKey();
    }

    @NonNull
    @Override
    public final Result doWork() {
        // doWork is final, so subclasses cannot skip the registration check. A Failure result
        // marks the work as failed rather than asking for a retry.
        return isRegistered() ? runJob() : new Result.Failure();
    }
}
