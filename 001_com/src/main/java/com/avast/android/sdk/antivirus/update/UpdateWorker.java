/*
 * WorkManager task that runs AppInfo.update for the antivirus engine when a subclass allows it,
 * wrapping the call in the onUpdateStarted and onUpdateFinished hooks. It records the finish time
 * under "avsdk_last_update_time" in EngineSettings and maps the returned OperationState to success
 * or failure.
 */
package com.avast.android.sdk.antivirus.update;

import adapters.DispatchingAdapter;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.avast.android.sdk.antivirus.partner.internal.AntivirusEngine;
import com.avast.android.sdk.antivirus.partner.internal.AppInfo;
import com.avast.android.sdk.antivirus.partner.internal.Loggers;
import com.avast.android.sdk.antivirus.partner.internal.EngineSettings;
import com.avast.android.sdk.antivirus.partner.internal.OperationState;
import com.avast.android.sdk.antivirus.partner.internal.ResultState;

import java.util.Calendar;

public abstract class UpdateWorker extends Worker {

    public UpdateWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final Result doWork() {
        Loggers.updates.debug("UpdateWorker doWork");
        final AntivirusEngine mEngine = AntivirusEngine.getInstance();
        // An uninitialized engine fails at once, with no retry and no hooks.
        if (!mEngine.initialized) {

            return Result.failure();
        }
        ConnectivityManager cm =
            (ConnectivityManager) this.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        cm.getActiveNetworkInfo();

        if (!isUpdateAllowed()) {

            // getRunAttemptCount starts at 0, so a disallowed update retries on the first three
            // runs (counts 0, 1, 2) and fails permanently on the fourth (count 3).
            if (getRunAttemptCount() >= 3) {
                return Result.failure();
            } else {
                return Result.retry();
            }
        }

        onUpdateStarted();
        OperationState state = AppInfo.update(this.getApplicationContext(), new DispatchingAdapter(this, 27));

    onUpdateFinished();

        Context context =this.getApplicationContext();
        EngineSettings prefs = EngineSettings.getInstance(context);
        // The timestamp is written whatever the update's outcome, so it marks the last attempt
        // rather than the last success.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        prefs.prefs.edit().putLong("avsdk_last_update_time", currentTime).apply();

        if(ResultState.RESULT_SUCCEEDED == state.state ) {
            return Result.success();
        }
        return Result.failure();
    }
    public abstract boolean isUpdateAllowed();
    public abstract void onUpdateStarted();


    public abstract void onUpdateFinished();

    public abstract void onUpdateStopped();



}
