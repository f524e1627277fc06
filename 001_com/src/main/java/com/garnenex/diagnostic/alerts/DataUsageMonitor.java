package com.garnenex.diagnostic.alerts;

import com.garnenex.base.util.DataSizeFormatter;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.DataUnits;
import com.garnenex.tabbedmore.ui.model.DataMonitorResult;
import com.garvimex.tools.DataMonitorApi;

/**
 * Reads the mobile data plan and this period's usage from the data monitor for the data forecast
 * screens, and formats sizes for them.
 */
public class DataUsageMonitor {
    private final DataMonitorApi api;
    private final DataSizeFormatter formatter;

    public DataUsageMonitor(DataMonitorApi api, DataSizeFormatter formatter) {
        this.api = api;
        this.formatter = formatter;
    }

    /**
     * An unlimited plan's usage is measured against the plan limit or, when usage has passed it,
     * against the usage rounded up to whole gigabytes.
     */
    public void fetchDataUsageState(Callback<DataMonitorResult> callback) {
        DataMonitorResult result = new DataMonitorResult();
        result.setupCompleted = api.isDataPlanSetupCompleted();
        result.isUnlimited = api.isDataPlanCycleUnlimited();
        result.dataUsed = api.getCurrentDataUsage();
        result.dataLimit = api.getDataPlanLimitSize();
        long gigabyte = DataUnits.GB.getValue();
        result.usageBaseline = Math.max(result.dataLimit, (result.dataUsed + gigabyte - 1) / gigabyte * gigabyte);
        result.percentageUsed = api.getDataUsagePercentage();
        result.expectedPercentage = api.getExpectedDataUsagePercentage();
        result.periodStart = api.getLastResetDate();
        result.nextPeriodStart = api.getNextResetDate();
        callback.complete(result);
    }

    public void fetchDataPlanSetup(Callback<Boolean> callback) {
        callback.complete(api.isDataPlanSetupCompleted());
    }

    /**
     * The unit the plan limit is best shown in.
     */
    public void fetchDataUnits(Callback<DataUnits> callback) {
        callback.complete(formatter.toScaledValue(api.getDataPlanLimitSize()).second);
    }

    public String formatDataSize(long bytes) {
        return formatter.formatSize(bytes);
    }
}
