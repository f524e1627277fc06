/*
 * Lists the time windows a restore can be limited to, from everything down to the last month, each
 * constant passing a string resource id for its label to the constructor.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.R;

public enum RestoreTimeRangeType implements Constants {

    ALL(R.string.restore_time_range_all),

    MONTH(R.string.restore_time_range_last_month),

    THREE_MONTHS(R.string.restore_time_range_last_3_months),

    SIX_MONTHS(R.string.restore_time_range_last_6_months),

    YEAR(R.string.restore_time_range_last_year),

    TWO_YEARS(R.string.restore_time_range_last_2_years);

    RestoreTimeRangeType(int labelRes) {
    }
}
