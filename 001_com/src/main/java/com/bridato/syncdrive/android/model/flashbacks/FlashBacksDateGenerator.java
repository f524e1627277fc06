/*
 * Computes the current week's time range in epoch millis and the matching range one year earlier.
 * getDateRange either rebuilds the range from the clock and saves it through PreferenceManager,
 * or, for a delete, returns the saved range. A delete call therefore reads what an earlier
 * non-delete call stored. getPreviousYearRange shifts a given range back one year.
 */
package com.bridato.syncdrive.android.model.flashbacks;

import androidx.core.util.Pair;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FlashBacksDateGenerator {

    public static final String TAG = "FlashBacksDateGenerator";
    public final PreferenceManager preferenceManager;
    public final Log log;

    @Inject
    public FlashBacksDateGenerator(final PreferenceManager preferenceManager, final Log log) {
        this.preferenceManager = preferenceManager;
        this.log = log;
    }

    public Pair<Long, Long> getDateRange(final boolean isDelete) {

        final long currentTimeInMillis = System.currentTimeMillis();
        log.debug(TAG, "Current time in millis -->" + currentTimeInMillis);

        // Delete returns the stored pair as is, with nothing recomputed or saved.
        if (isDelete) {
            log.debug(TAG, "Delete is triggered - ");
            return new Pair<>(preferenceManager.getFlashbacksStartTime(), preferenceManager.getFlashbacksEndTime());
        }

        Calendar selectedCal = Calendar.getInstance(Locale.US);
        selectedCal.setTimeInMillis(currentTimeInMillis);

        Calendar startCal = (Calendar) selectedCal.clone();
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.SECOND, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        // Moves back to the week's first day. With Locale.US that is Sunday (1), and DAY_OF_WEEK
        // runs from 1 to 7, so the offset is 0 to -6; a Wednesday (4) adds -3 days. Calendar.add
        // rolls month and year over as needed.
        startCal.add(Calendar.DAY_OF_WEEK, startCal.getFirstDayOfWeek() - startCal.get(Calendar.DAY_OF_WEEK));

        Calendar endCal = (Calendar) startCal.clone();
        // The end starts on the start day's date and is set to its last millisecond before days
        // are added. Adding days keeps the wall-clock time, so the end lands on Saturday at
        // 23:59:59.999 even across a daylight-saving change.
        endCal.set(Calendar.HOUR_OF_DAY, 23);
        endCal.set(Calendar.MINUTE, 59);
        endCal.set(Calendar.SECOND, 59);
        endCal.set(Calendar.MILLISECOND, 999);
        endCal.add(Calendar.DAY_OF_YEAR, 6);//Add 6 days to go the end of the week

        log.debug(TAG, "Start Time of the week is - %d", startCal.getTimeInMillis());
        log.debug(TAG, "End Time of the week is - %d", endCal.getTimeInMillis());

        final Pair<Long, Long> longLongPair = new Pair<>(startCal.getTimeInMillis(), endCal.getTimeInMillis());
        // Saving here is what a later getDateRange(true) returns.
        preferenceManager.setFlashbacksTimeRange(longLongPair.first, longLongPair.second);
        return longLongPair;
    }

    /**
     * Subtracts one year from each end in the default time zone. Dates are kept, not weekdays, so
     * the result normally doesn't start on a Sunday, and a leap-day end moves to the last day of
     * that month.
     */
    public Pair<Long, Long> getPreviousYearRange(final Pair<Long, Long> dateRange) {

        Calendar startPrevYrCal = Calendar.getInstance(Locale.US);
        startPrevYrCal.setTimeInMillis(dateRange.first);
        startPrevYrCal.add(Calendar.YEAR, -1);

        Calendar endPrevYrCal = Calendar.getInstance(Locale.US);
        endPrevYrCal.setTimeInMillis(dateRange.second);
        endPrevYrCal.add(Calendar.YEAR, -1);

        log.debug(TAG, "Start Time of the FB week is - %d. End Time of the week is - %d",
                startPrevYrCal.getTimeInMillis(), endPrevYrCal.getTimeInMillis());

        return new Pair<>(startPrevYrCal.getTimeInMillis(), endPrevYrCal.getTimeInMillis());
    }
}
