package com.garvimex.tools;

import java.util.Calendar;

/**
 * The mobile data plan: its limit and reset day, and the data used in the current cycle.
 */
public interface DataMonitorApi {
    /** A plan setting out of range. */
    class DataMonitorException extends RuntimeException {
        public DataMonitorException(String message) {
            super(message);
        }
    }

    long getCurrentDataUsage();

    long getDataPlanLimitSize();

    int getDataPlanResetDay();

    boolean isDataPlanCycleUnlimited();

    boolean isDataPlanSetupCompleted();

    Calendar getLastResetDate();

    Calendar getNextResetDate();

    double getDataUsagePercentage();

    double getExpectedDataUsagePercentage();

    void configureUnlimitedDataPlan();

    void configureMonthlyDataPlan(int dayOfMonth, long limitBytes) throws DataMonitorException;

    void setCurrentDataUsage(long dataUsageBytes) throws DataMonitorException;
}
