/*
 * Turns the raw limit settings from a DataUsageSource into billing-cycle figures. These are limit
 * bytes, cycle start and end dates, used bytes since the cycle start, and ratios. Cycle dates come
 * from the reset day, with a fallback to day 1.
 */
package com.garvimex.base.data.network;

import android.util.Pair;

import com.garnenex.common.util.DataUnits;
import com.garvimex.base.util.DataFormatter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class DataUsageTracker {
	public DataUsageSource provider;
	private Calendar anchor;
	public DataFormatter formatter;

	public DataUsageTracker(DataUsageSource source, DataFormatter dataFormatter) {
		this.provider = source;
		this.anchor = null;
		this.formatter = dataFormatter;
	}

	/**
	 * Returns a new Calendar each time, set to anchor's instant when there is one and otherwise to
	 * now, so callers can mutate it freely.
	 */
	public final Calendar currentCalendar() {
		Calendar cal;
		if(this.anchor != null) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(this.anchor.getTimeInMillis());
		} else {
			cal = Calendar.getInstance();
		}

		return cal;
	}

	public final void setUnits(DataUnits units) {
		this.provider.setUnits(units);
	}

	public final boolean isUnlimited() {
		return this.provider.isUnlimited();
	}

	public final void setUnlimited(boolean hasUnlimited) {
		this.provider.setUnlimited(hasUnlimited);

	}

	public final Double getLimitSize() {
		return this.provider.getLimitSize();
	}

	public final void setLimitSize(double limit) {
		this.provider.setLimitSize(limit);
	}

    /**
     * Returns 0 when unlimited and -1 when the size is the -1.0 sentinel or the units are UNSET.
     * Otherwise the size is scaled by the unit value and rounded. For example, 2.5 with a unit
     * value of 1024 gives 2560. Comparing raw bits matches -1.0 exactly.
     */
    public long getLimitBytes() {
        long limitBytes = -1;
        if (this.provider.isUnlimited()) {
            limitBytes = 0;
        } else {
            double limitSize = this.provider.getLimitSize();
            DataUnits limitUnits = this.provider.getUnits();
            if ((Double.doubleToRawLongBits(limitSize) != Double.doubleToRawLongBits(-1.0D)) && !limitUnits.equals(DataUnits.UNSET)) {
                limitBytes = Math.round(limitSize * limitUnits.getValue());
            }
        }

        return limitBytes;
    }

	public String formatLimit(Locale locale) {
		// Multiplies out to bytes and truncates toward zero. scaleBytes then picks a display unit,
		// and the pattern shows at most two decimals with locale separators.
		long bytes = (long)(this.provider.getLimitSize() * this.provider.getUnits().getValue());
		Pair result = DataFormatter.scaleBytes(bytes);
		NumberFormat fmt = NumberFormat.getInstance(locale);
		if(fmt instanceof DecimalFormat) {
			((DecimalFormat)fmt).applyPattern("#.##");
		} else {
			fmt = new DecimalFormat("#.##");
		}

		return fmt.format(result.first) + " " + this.formatter.getUnitSuffix((DataUnits)result.second);
	}

	public final Calendar getCycleEnd() {
		Calendar cal = this.currentCalendar();
		int resetDay = this.getResetDay();
		// The Calendar fields being cleared are HOUR, MINUTE, SECOND and HOUR_OF_DAY.
		cal.set(10, 0);
		cal.set(12, 0);
		cal.set(13, 0);
		cal.set(11, 0);
		// If the day of month has reached the reset day, the cycle ends next month. On Mar 20 with
		// reset day 15, the end is Apr 15.
		if(cal.get(5) >= resetDay) {
			cal.add(2, 1);
		}

		// Clamps to the month's length, so reset day 31 in February gives 28 or 29.
		cal.set(5, Math.min(resetDay, cal.getActualMaximum(5)));
		return cal;
	}

	public final Calendar getCycleStart() {
		Calendar cal = this.currentCalendar();
		int resetDay = this.getResetDay();
		cal.set(10, 0);
		cal.set(12, 0);
		cal.set(13, 0);
		cal.set(11, 0);
		// If today is before the reset day, the cycle began last month. On Mar 10 with reset day
		// 15, the start is Feb 15.
		if(cal.get(5) < resetDay) {
			cal.add(2, -1);
		}

		cal.set(5, Math.min(resetDay, cal.getActualMaximum(5)));
		return cal;
	}

	public final boolean hasLimit() {
		// An unlimited plan always counts as having a limit. Otherwise the reset day, size and
		// units must all be set.
		return this.provider.isUnlimited() || this.provider.getResetDay() != -1 && Double.doubleToRawLongBits(this.provider.getLimitSize()) != Double.doubleToRawLongBits(-1.0D) && !this.provider.getUnits().equals(DataUnits.UNSET);
	}

	public final long getDaysInCycle() {
		return daysBetween(this.currentCalendar(), this.getCycleEnd());
	}

	private static long daysBetween(Calendar a, Calendar b) {
		// Divides by 86,400,000 ms per day and rounds partial days up, so 36 hours gives 2.
		return (long)Math.ceil((double)(b.getTimeInMillis() - a.getTimeInMillis()) / 8.64E7D);
	}

	private int getResetDay() {
		// Falls back to day 1 when no reset day is saved or the plan is unlimited.
		return this.provider.getResetDay() != -1 && !this.isUnlimited()?this.provider.getResetDay():1;
	}

	public long getUsedBytes() {
		long start = this.getCycleStart().getTimeInMillis();
		return this.provider.getUsedBytes(start);
	}

	public final double getUsageRatio() {
		return (double)this.getUsedBytes() / (double)this.getLimitBytes();
	}

	public double getExpectedDailyRate() {
		Calendar now = this.currentCalendar();
		// Divides the elapsed days by one less than the cycle length. For a 31-day cycle, 11 days
		// elapsed gives 11/30.
		return (double)daysBetween(this.getCycleStart(), now) / (double)(daysBetween(this.getCycleStart(), this.getCycleEnd()) - 1L);
	}
}
