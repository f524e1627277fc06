package com.garnenex.diagnostic.manager;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garvimex.tools.DataMonitorApi;

/**
 * Loads and saves the user's data plan (limit, reset day, usage so far) through the SDK's data
 * monitor. Loads run off the main thread; saves run on the caller's thread and throw the SDK's
 * DataMonitorException for values out of range.
 */
public class DataPlanManager {

    private final DataMonitorApi api;
    private final PreferenceHelper preferences;

    public DataPlanManager(DataMonitorApi api, PreferenceHelper preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    public void loadIsUnlimited(final Callback<Boolean> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                callback.complete(api.isDataPlanCycleUnlimited());
                return null;
            }
        }.executeInParallel();
    }

    /** Completes with the plan's reset day of month, or -1 while no plan is set up. */
    public void loadPeriodStartDay(final Callback<Integer> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                callback.complete(api.isDataPlanSetupCompleted() ? api.getDataPlanResetDay() : -1);
                return null;
            }
        }.executeInParallel();
    }

    /** Completes with the limit in bytes, 0 when none is set. */
    public void loadDataLimit(final Callback<Long> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                callback.complete(api.getDataPlanLimitSize());
                return null;
            }
        }.executeInParallel();
    }

    public void loadDataUsage(final Callback<Long> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                callback.complete(api.getCurrentDataUsage());
                return null;
            }
        }.executeInParallel();
    }

    public void setDataUsage(long bytes) throws DataMonitorApi.DataMonitorException {
        api.setCurrentDataUsage(bytes);
    }

    public void setUnlimitedPlan() {
        api.configureUnlimitedDataPlan();
    }

    public void setMonthlyPlan(int dayOfMonth, long limitBytes) throws DataMonitorApi.DataMonitorException {
        api.configureMonthlyDataPlan(dayOfMonth, limitBytes);
    }
}
