package com.garnenex.tabbedmore.ui.model;

import java.util.Calendar;

/**
 * The mobile data usage of the current plan period, as the data forecast shows it. Sizes are in
 * bytes, percentages are fractions of 1.
 */
public class DataMonitorResult {
    public boolean setupCompleted;
    public boolean isUnlimited;
    public long dataUsed;
    public long dataLimit;
    /** The size an unlimited plan's usage is measured against. */
    public long usageBaseline;
    public double percentageUsed;
    /** How much of the limit an even use would have reached by today. */
    public double expectedPercentage;
    public Calendar periodStart;
    public Calendar nextPeriodStart;
}
