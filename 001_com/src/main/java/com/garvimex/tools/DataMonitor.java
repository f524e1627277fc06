/*
 * Adapts a DataUsageTracker to DataMonitorApi, so callers work in raw byte counts while the
 * tracker keeps a limit as a size plus a DataUnits unit. Setup methods check their input and then
 * write through the tracker and its provider, and the getters read those values back, converting
 * the stored size to bytes.
 */
package com.garvimex.tools;

import android.content.Context;

import com.garnenex.common.util.DataUnits;
import com.garvimex.base.data.network.DataUsageProvider;
import com.garvimex.base.data.network.DataUsageTracker;
import com.garvimex.base.util.DataFormatter;

import java.util.Calendar;

public final class DataMonitor implements DataMonitorApi {

    /**
     * Upper bound in bytes for both the plan limit and a manually entered usage.
     */
    final static long MAX_DATA_LIMIT = 999*DataUnits.GB.getValue(); // 999GB

    private DataUsageTracker planManager;

    public DataMonitor(Context context) {
        planManager = new DataUsageTracker(new DataUsageProvider(context), new DataFormatter(context));
    }

    @Override
    public boolean isDataPlanSetupCompleted() {
        return planManager.hasLimit();
    }

    @Override
    public void configureMonthlyDataPlan(int resetDay, long dataLimit) throws DataMonitorException {

        if (dataLimit <= 0 || dataLimit > MAX_DATA_LIMIT) {
            throw new DataMonitorException("Please enter a valid data limit from 0 to 999 GB");
        }

        // The unlimited flag is cleared before the reset day is checked, so an out-of-range day
        // throws after the flag is already false.
        planManager.setUnlimited(false);
        if (resetDay < 1 || resetDay > 31) {
            throw new IllegalArgumentException("Value for dayOfMonth must be in range 1-31");
        }
        planManager.provider.setResetDay(resetDay);
        // Runs after the new reset day is stored, and saves the tracker's cycle end as the next
        // reset date.
        planManager.provider.setNextResetDate(planManager.getCycleEnd().getTimeInMillis());

        // Limits below one GB are kept in MB and larger ones in GB; a limit of 1.5 times the GB
        // value is stored as 1.5 with GB units.
        if (dataLimit < DataUnits.GB.getValue()) {
            planManager.setLimitSize((double)dataLimit/DataUnits.MB.getValue());
            planManager.setUnits(DataUnits.MB);
        } else {
            planManager.setLimitSize((double)dataLimit/DataUnits.GB.getValue());
            planManager.setUnits(DataUnits.GB);
        }
    }

    @Override
    public void configureUnlimitedDataPlan() {
        planManager.setUnlimited(true);
    }

    @Override
    public boolean isDataPlanCycleUnlimited() {
        return planManager.isUnlimited();
    }

    @Override
    public int getDataPlanResetDay() {
        int resetDay = planManager.provider.getResetDay();
        // -1 means no reset day is stored, so today's day of month is reported instead.
        if (resetDay == -1) {
            resetDay = planManager.currentCalendar().get(Calendar.DAY_OF_MONTH);
        }
        return resetDay;
    }

    @Override
    public long getDataPlanLimitSize() {
        if (planManager.getLimitSize().doubleValue() != -1) {
            // A stored 1.5 with GB units gives 1.5 times the GB value, and the cast drops any
            // fraction of a byte.
            return (long)(planManager.getLimitSize().doubleValue() * planManager.provider.getUnits().getValue());
        } else {
            return 0;
        }
    }

    @Override
    public long getCurrentDataUsage() {
        return planManager.getUsedBytes();
    }

    @Override
    public Calendar getNextResetDate() {
        return planManager.getCycleEnd();
    }

    @Override
    public Calendar getLastResetDate() {
        return planManager.getCycleStart();
    }

    @Override
    public double getDataUsagePercentage() {
        return planManager.getUsageRatio();
    }

    @Override
    public double getExpectedDataUsagePercentage() {
        return planManager.getExpectedDailyRate();
    }

    @Override
    public void setCurrentDataUsage(long dataUsed) throws DataMonitorException {

        // Unlike the limit, zero is accepted here, and the usage is stored with the current time.
        if (dataUsed < 0 || dataUsed > MAX_DATA_LIMIT) {
            throw new DataMonitorException("Please enter a valid data limit from 0 to 999 GB");
        }

        long currentTimeMillis = System.currentTimeMillis();
        planManager.provider.setExistingUsage(dataUsed, currentTimeMillis);
    }
}
