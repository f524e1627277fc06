package com.minonia.android.features.restore;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class RestoreTimeRange {

    public final RestoreTimeRangeType type;
    public final MessageTypeStats smsStats;
    public final MessageTypeStats mmsStats;
    public final MessageTypeStats rcsStats;
    public final boolean rcsEnabled;
    /** First day of the range (null for ALL); messages from this date on are restored. */
    public final Date startDate;
    /** Date the restore starts from; the range's start unless the caller sets another. */
    public Date fromDate;

    /**
     * Stats may be null when the server gave none for this range; RCS messages count only when
     * rcsEnabled.
     */
    public RestoreTimeRange(RestoreTimeRangeType type, MessageTypeStats smsStats, MessageTypeStats mmsStats,
            MessageTypeStats rcsStats, boolean rcsEnabled) {
        this.type = type;
        this.smsStats = smsStats;
        this.mmsStats = mmsStats;
        this.rcsStats = rcsStats;
        this.rcsEnabled = rcsEnabled;
        if (RestoreTimeRangeType.ALL.equals(type)) {
            startDate = null;
        } else {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.DAY_OF_MONTH, -getRangeDays(type));
            startDate = start.getTime();
        }
        fromDate = startDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    /** Messages of the range: SMS and MMS, plus RCS when it is enabled. */
    public long getMessageCount() {
        long count = 0;
        if (smsStats != null) {
            count += smsStats.count;
        }
        if (mmsStats != null) {
            count += mmsStats.count;
        }
        if (rcsStats != null && rcsEnabled) {
            count += rcsStats.count;
        }
        return count;
    }

    /** The range's length in days, the period the message statistics are grouped by. */
    public static int days(RestoreTimeRangeType restoreTimeRangeType) {
        return getRangeDays(restoreTimeRangeType);
    }
    /**
     * ALL gives 0. Ordinals 1 to 5 step back 1, 3 or 6 months (Calendar.MONTH) or 1 or 2 years
     * (Calendar.YEAR). Other ordinals leave start at now. A null type throws at ordinal().
     */
    public static int getRangeDays(RestoreTimeRangeType restoreTimeRangeType) {
        if (RestoreTimeRangeType.ALL.equals(restoreTimeRangeType)) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        switch (restoreTimeRangeType.ordinal()) {
            case 1:
                start.add(2, -1);
                break;
            case 2:
                start.add(2, -3);
                break;
            case 3:
                start.add(2, -6);
                break;
            case 4:
                start.add(1, -1);
                break;
            case 5:
                start.add(1, -2);
                break;
        }
        // Start of the day before the range begins
        start.set(11, 0);
        start.set(12, 0);
        start.set(13, 0);
        start.set(14, 0);
        start.add(5, -1);
        // The result is truncated to whole days. At 10:00, one month back across a 30-day month
        // gives 31 days 10 hours, returned as 31.
        return (int) TimeUnit.DAYS.convert(now.getTimeInMillis() - start.getTimeInMillis(), TimeUnit.MILLISECONDS);
    }
}
