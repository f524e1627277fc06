package com.garnenex.diagnostic.manager;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.Callback;
import com.garvimex.tools.DataMonitorApi;

/**
 * Loads and saves the mobile data plan that the data forecast setup screen edits. The plan itself
 * is kept by the data monitor.
 */
public class DataPlanManager {
    private final DataMonitorApi api;
    private final PreferenceHelper preferences;

    public DataPlanManager(DataMonitorApi api, PreferenceHelper preferences) {
        this.api = api;
        this.preferences = preferences;
    }

    public void loadIsUnlimited(Callback<Boolean> callback) {
        callback.complete(api.isDataPlanCycleUnlimited());
    }

    public void loadPeriodStartDay(Callback<Integer> callback) {
        callback.complete(api.getDataPlanResetDay());
    }

    public void loadDataLimit(Callback<Long> callback) {
        callback.complete(api.getDataPlanLimitSize());
    }

    public void loadDataUsage(Callback<Long> callback) {
        callback.complete(api.getCurrentDataUsage());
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
