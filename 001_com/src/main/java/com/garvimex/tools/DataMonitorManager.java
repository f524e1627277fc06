/*
 * Exposes the data-plan monitor by delegating to a DataLimitCalculator built over a
 * DataUsageProvider. Most queries pass straight through, while plan configuration casts the
 * calculator's usage source back to DataUsageProvider to write its preferences and stored values
 * directly. Both the limit and manually entered usage are bounded by MAX_DATA_LIMIT, and the limit
 * is kept as a size plus a unit rather than raw bytes.
 */
package com.garvimex.tools;

import android.content.Context;

import com.garnenex.common.util.DataUnits;
import com.garvimex.base.data.provider.DataLimitCalculator;
import com.garvimex.base.data.provider.DataUsageProvider;
import com.garvimex.base.util.DataSizeFormatter;

import java.util.Calendar;

public final class DataMonitorManager implements DataMonitorApi {

    /**
     * 999 GB expressed in bytes, using the GB byte value from DataUnits.
     */
    public static final long MAX_DATA_LIMIT = 999 * DataUnits.GB.getValue();

    public DataLimitCalculator dataUsageProvider;

    public DataMonitorManager(Context context) {
        dataUsageProvider = new DataLimitCalculator(
                new DataUsageProvider(context),
                new DataSizeFormatter(context));
    }

    @Override
    public long getCurrentDataUsage() {
        return dataUsageProvider.getUsedBytes();
    }

    @Override
    public long getDataPlanLimitSize() {
        // -1.0 marks a limit that has not been set
        if (((DataUsageProvider) dataUsageProvider.usageSource).getLimitSize() != -1.0) {
            // The stored size is multiplied by its unit's byte value, so 1.5 with GB units yields
            // one and a half GB in bytes; an unset limit reports 0.
            return (long) (((DataUsageProvider) dataUsageProvider.usageSource).getLimitSize()
                    * ((DataUsageProvider) dataUsageProvider.usageSource).getLimitUnits().getValue());
        }
        return 0;
    }

    @Override
    public int getDataPlanResetDay() {
        int resetDay = ((DataUsageProvider) dataUsageProvider.usageSource).getResetDay();
        if (resetDay == -1) {
            // if the user didn't specify a reset date we need to return the
            // current day as transition from one cycle to another may seem weird
            // to the user.
            return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        }
        return resetDay;
    }

    @Override
    public boolean isDataPlanCycleUnlimited() {
        return dataUsageProvider.isUnlimited();
    }

    @Override
    public boolean isDataPlanSetupCompleted() {
        return dataUsageProvider.hasLimit();
    }

    @Override
    public Calendar getLastResetDate() {
        return dataUsageProvider.getCycleStart();
    }

    @Override
    public Calendar getNextResetDate() {
        return dataUsageProvider.getCycleEnd();
    }

    @Override
    public double getDataUsagePercentage() {
        return dataUsageProvider.getUsedRatio();
    }

    @Override
    public double getExpectedDataUsagePercentage() {
        return dataUsageProvider.getElapsedRatio();
    }

    /**
     * Only the unlimited flag is written; the stored limit size and reset day are left as they
     * were.
     */
    @Override
    public void configureUnlimitedDataPlan() {
        ((DataUsageProvider) dataUsageProvider.usageSource).prefs.setBoolean("data_limit_unlimited", true);
    }

    @Override
    public void configureMonthlyDataPlan(int dayOfMonth, long limitBytes)
            throws DataMonitorException {

        // A limit of zero, a negative one or one above 999 GB is rejected before anything is
        // written.
        if (limitBytes <= 0 || limitBytes > MAX_DATA_LIMIT) {
            throw new DataMonitorException("Please enter a valid data limit from 0 to 999 GB");
        }

        ((DataUsageProvider) dataUsageProvider.usageSource).prefs.setBoolean("data_limit_unlimited", false);
        // The day is checked only after the unlimited flag has been cleared, so an out-of-range
        // day throws IllegalArgumentException with that flag already false; a valid day is saved
        // before getCycleEnd is read for the next recorded reset date.
        if (dayOfMonth < 1 || dayOfMonth > 31) {
            throw new IllegalArgumentException("Value for dayOfMonth must be in range 1-31");
        }
        ((DataUsageProvider) dataUsageProvider.usageSource).prefs.setString("data_limit_reset_date", Integer.toString(dayOfMonth));
        ((DataUsageProvider) dataUsageProvider.usageSource).dao.put("next_recorded_reset_date",
                Long.toString(dataUsageProvider.getCycleEnd().getTimeInMillis()));

        // Pick a human-readable scale for the data limit
        if (limitBytes < DataUnits.GB.getValue()) {
            // Bytes below one GB are converted to a fractional MB count, so 500 MB
            // worth of bytes becomes 500.0 with MB units. At one GB and above, the same division
            // uses GB instead.
            dataUsageProvider.setLimitSize((double) limitBytes / DataUnits.MB.getValue());
            dataUsageProvider.setLimitUnits(DataUnits.MB);
        } else {
            dataUsageProvider.setLimitSize((double) limitBytes / DataUnits.GB.getValue());
            dataUsageProvider.setLimitUnits(DataUnits.GB);
        }
    }

    @Override
    public void setCurrentDataUsage(long dataUsageBytes) throws DataMonitorException {
        // Unlike the plan limit, a usage of exactly 0 bytes is accepted; the value is saved with
        // the current time as its timestamp.
        if (dataUsageBytes < 0 || dataUsageBytes> MAX_DATA_LIMIT) {
            throw new DataMonitorException("Please enter a valid data limit from 0 to 999 GB");
        }

        long customUsageTimestamp = System.currentTimeMillis();
        ((DataUsageProvider) dataUsageProvider.usageSource).saveExistingUsage(dataUsageBytes, customUsageTimestamp);
    }
}
