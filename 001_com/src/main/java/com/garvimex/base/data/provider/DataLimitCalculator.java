/*
 * Turns the limit settings and measured usage held by a DataUsageProvider into billing-cycle
 * dates, byte limits, ratios and formatted sizes. Every method that reads settings or usage casts
 * usageSource to DataUsageProvider, so any other UsageSource fails there. A cycle runs from the
 * reset day in one month to the reset day in the next, clamped to the month's length. Usage is
 * measured from the cycle start, and the setters write the preference keys that the provider reads
 * back.
 */
package com.garvimex.base.data.provider;

import android.util.Pair;

import com.garnenex.common.util.DataUnits;
import com.garvimex.base.util.DataSizeFormatter;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class DataLimitCalculator {

    public UsageSource usageSource;
    public DataSizeFormatter sizeFormatter;

    public DataLimitCalculator(UsageSource usageSource, DataSizeFormatter sizeFormatter) {
        this.usageSource = usageSource;
        this.sizeFormatter = sizeFormatter;
    }

    public long getUsedBytes() {
        Calendar cycleStart = getCycleStart();

        return ((DataUsageProvider) usageSource).getUsedBytes(cycleStart.getTimeInMillis());
    }

    public String formatUsage(Locale locale) {
        // Converts the configured limit, not measured usage, to bytes: size times the unit's byte
        // value, truncated to long.
        long usedBytes = (long)(((DataUsageProvider) usageSource).getLimitSize() * ((DataUsageProvider) usageSource).getLimitUnits().getValue());
        Pair size = sizeFormatter.getUnit(usedBytes);

        Format format = NumberFormat.getInstance(locale);
        // The pattern #.## keeps up to two decimals, so 1.5 prints as 1.5 and 2.0 as 2. A
        // non-DecimalFormat falls back to default-locale symbols.
        if (format instanceof DecimalFormat) {
            ((DecimalFormat) format).applyPattern("#.##");
        } else {
            format = new DecimalFormat("#.##");
        }

        return format.format(size.first) + " " +sizeFormatter.getSuffix((DataUnits) size.second);
    }

    public final String formatRemaining(Locale locale) {
        // An unlimited plan makes the limit 0 and an unset limit makes it -1, so in those cases
        // this value is used bytes or used bytes plus one.
        long remainingBytes = getUsedBytes() - getLimitBytes();
        Pair size = sizeFormatter.getUnit(remainingBytes);
        NumberFormat numberFormat = NumberFormat.getInstance(locale);
        DecimalFormat decimalFormat;

        if (numberFormat instanceof DecimalFormat) {
            decimalFormat = (DecimalFormat) numberFormat;
            decimalFormat.applyPattern("#.##");
        } else {
            decimalFormat = new DecimalFormat("#.##");
        }

        return decimalFormat.format(size.first) + " " + sizeFormatter.getSuffix((DataUnits) size.second);
    }

    /**
     * Rounds the span up to whole days: 36 hours gives 2 and exactly 48 hours gives 2.
     */
    public static long daysBetween(Calendar start, Calendar end) {
        long startTime = start.getTimeInMillis();
        long endTime = end.getTimeInMillis();
        return (long) Math.ceil((endTime - startTime) / (1000.0 * 60 * 60 * 24));
    }

    /**
     * Day 1 is used when no reset day is set or the plan is unlimited, so the cycle then follows
     * calendar months.
     */
    public final int getResetDay() {
        if ((((DataUsageProvider) usageSource).getResetDay() == -1) || (isUnlimited())) {
            return 1;
        }
        return ((DataUsageProvider) usageSource).getResetDay();
    }

    public final Calendar getCycleStart() {
        Calendar cal = Calendar.getInstance();
        int day = getResetDay();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        // Before this month's reset day, the cycle began last month. With reset day 31 on March 15
        // it moves to February, then clamps to the 28th or 29th.
        if (cal.get(Calendar.DAY_OF_MONTH) < day) {
            cal.add(Calendar.MONTH, -1);
        }

        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return cal;
    }

    /**
     * Moves to next month on or after the reset day. Jan 20 with reset day 15 gives Feb 15; Jan 31
     * with reset day 31 gives Feb 28 or 29.
     */
    public final Calendar getCycleEnd() {
        Calendar cal = Calendar.getInstance();
        int day = getResetDay();

        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);

        if (cal.get(Calendar.DAY_OF_MONTH) >= day) {
            cal.add(Calendar.MONTH, 1);
        }

        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return cal;
    }

    public double getElapsedRatio() {
        Calendar now = Calendar.getInstance();
        Calendar start = getCycleStart();
        Calendar end = getCycleEnd();
        // Start Jan 15, end Feb 15 (31 days) and now Jan 20 at noon (5.5 days, rounded up to 6)
        // give 6 / 30 = 0.2.
        return (double) daysBetween(start, now) / (daysBetween(start, end)-1);
    }

    /**
     * Gives 0 when unlimited and -1 when size or units are unset; otherwise size times unit value,
     * rounded. For example, size 2.5 with a unit value of 1024 gives 2560.
     */
    public long getLimitBytes() {
        if (((DataUsageProvider) usageSource).isUnlimited()) {
            return 0;
        }
        double limit = ((DataUsageProvider) usageSource).getLimitSize();
        DataUnits units = ((DataUsageProvider) usageSource).getLimitUnits();
        if (Double.doubleToRawLongBits(limit) != Double.doubleToRawLongBits(-1d) && !units.equals(DataUnits.UNSET)) {
            return Math.round(limit * units.getValue());
        }
        return -1;
    }

    public final double getUsedRatio() {
        long used = getUsedBytes();
        long limit = getLimitBytes();
        // This is double division, so a limit of 0 gives Infinity or NaN and a limit of -1 gives a
        // negative ratio; neither throws.
        return (double) used / limit;
    }

    public final boolean hasLimit() {
        // True when unlimited, or when reset day, size and units are all set.
        return ((DataUsageProvider) usageSource).isUnlimited()
                || (((DataUsageProvider) usageSource).getResetDay() != -1
                    && Double.doubleToRawLongBits(((DataUsageProvider) usageSource).getLimitSize()) != Double.doubleToRawLongBits(-1d)
                    && !((DataUsageProvider) usageSource).getLimitUnits().equals(DataUnits.UNSET));
    }

    public final boolean isUnlimited() {
        return ((DataUsageProvider) usageSource).isUnlimited();
    }

    /**
     * DataUsageProvider.getLimitSize reads this string back with parseDouble.
     */
    public final void setLimitSize(double limitSize) {
        ((DataUsageProvider) usageSource).prefs.setString("data_limit_size", Double.toString(limitSize));
    }

    public final void setLimitUnits(DataUnits limitUnits) {
        ((DataUsageProvider) usageSource).prefs.setString("data_limit_units", limitUnits.getKey());
    }
}
