package com.minonia.android.features.restore;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class RestoreTimeRange {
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
