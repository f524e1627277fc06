/*
 * Base for workers that may only do their work while a named client feature is enabled. Subclasses
 * pass the feature name to the constructor. doWork looks that feature up in the local
 * ClientFeature table and calls doTask only when it is on, so subclasses put their work in doTask.
 */
package com.garvimex.job;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garnenex.common.util.BugTracker;
import com.garvimex.GarviMexApiImpl;
import com.garvimex.base.data.model.ClientFeature;
import com.garvimex.base.data.model.ClientFeatureAdapter;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

public abstract class MonitoringJobWM extends Worker {

    /**
     * Feature name matched against the name column; several jobs can share the same value.
     */
    public String jobTag;

    public MonitoringJobWM(
            @NonNull Context context,
            @NonNull WorkerParameters params,
            String monitoringTag) {
        super(context, params);
        this.jobTag = monitoringTag;
    }

    public boolean isFeatureEnabled() {
        new GarviMexApiImpl();
        // Until the API reports itself initialized, no query runs and the feature counts as
        // disabled.
        if (GarviMexApiImpl.initialized) {
            try {
                // the feature is enabled when a matching row is enabled both by MD and by the user
                From<ClientFeature> from = new From<>(new Select(), ClientFeature.class);
                SQLOperator[] operators = {ClientFeatureAdapter.nameProperty.eq(jobTag)};
                Where<ClientFeature> where = new Where<>(from, operators);
                OperatorGroup group = where.operatorGroup;
                group.and(ClientFeatureAdapter.mdEnabledProperty.eq(Boolean.TRUE));
                group.and(ClientFeatureAdapter.userEnabledProperty.eq(Boolean.TRUE));
                // One matching row is enough; duplicate rows with the same name don't change the
                // result.
                if (where.querySingle() != null) {
                    return true;
                }
            } catch (SQLiteException e) {
                BugTracker.report("Error in getting if feature is enabled", e);
                // A database error is reported and treated as disabled instead of crashing the
                // worker.
                return false;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        ListenableWorker.Result result;
        if (isFeatureEnabled()) {
            result = doTask();
        } else {
            // A disabled feature yields a failure result, so WorkManager marks the work failed and
            // does not retry it.
            result = new Result.Failure();
        }
        return result;
    }

    public abstract ListenableWorker.Result doTask();

}
