package com.garnenex.diagnostic.alerts;

import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.tabbedmore.ui.model.DataMonitorResult;
import com.garvimex.tools.DataMonitorApi;

/**
 * Reads the data plan and this period's usage from the SDK off the main thread and hands them to
 * the data forecast screens.
 */
public class DataUsageMonitor {

    private final DataMonitorApi api;
    private final DataSizeFormatter formatter;

    public DataUsageMonitor(DataMonitorApi api, DataSizeFormatter formatter) {
        this.api = api;
        this.formatter = formatter;
    }

    /**
     * An unlimited plan is measured against the next whole GB above its usage.
     */
    public void fetchDataUsageState(final Callback<DataMonitorResult> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                DataMonitorResult result = new DataMonitorResult();
                result.isUnlimited = api.isDataPlanCycleUnlimited();
                result.setupCompleted = result.isUnlimited || api.isDataPlanSetupCompleted();
                result.dataUsed = api.getCurrentDataUsage();
                result.dataLimit = api.getDataPlanLimitSize();
                result.usageBaseline = (result.dataUsed / DataUnits.GB.getValue() + 1) * DataUnits.GB.getValue();
                result.percentageUsed = api.getDataUsagePercentage();
                result.expectedPercentage = api.getExpectedDataUsagePercentage();
                result.periodStart = api.getLastResetDate();
                result.nextPeriodStart = api.getNextResetDate();
                callback.complete(result);
                return null;
            }
        }.executeInParallel();
    }

    /** Completes with true once a plan, limited or unlimited, has been set up. */
    public void fetchDataPlanSetup(final Callback<Boolean> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                callback.complete(api.isDataPlanCycleUnlimited() || api.isDataPlanSetupCompleted());
                return null;
            }
        }.executeInParallel();
    }

    /** The unit the plan's limit is shown in: MB under one GB, GB above. */
    public void fetchDataUnits(final Callback<DataUnits> callback) {
        new ParallelAsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                callback.complete(formatter.toScaledValue(api.getDataPlanLimitSize()).second);
                return null;
            }
        }.executeInParallel();
    }

    public String formatDataSize(long bytes) {
        return formatter.formatSize(bytes);
    }
}
