/*
 * Date-change listener that keeps a DatePicker inside a millisecond range. It rebuilds the picked
 * date at midnight in the calendar that Common.c chooses from the arguments, then clamps it and
 * writes it back only when it differs. If the minimum exceeds the maximum, the maximum wins
 * because it is applied last.
 */
package datepicker;

import android.os.Bundle;
import android.widget.DatePicker;

import com.reactcommunity.rndatetimepicker.Common;

import java.util.Calendar;

public final class DateChangeClamper implements DatePicker.OnDateChangedListener {
    public final Bundle arguments;
    public final long minTimeMillis;
    public final long maxTimeMillis;
    public final DatePicker picker;

    public DateChangeClamper(Bundle bundle, long j, long j2, DatePicker datePicker) {
        this.arguments = bundle;
        this.minTimeMillis = j;
        this.maxTimeMillis = j2;
        this.picker = datePicker;
    }

    @Override // android.widget.DatePicker.OnDateChangedListener
    public final void onDateChanged(DatePicker datePicker, int i, int i2, int i3) {
        Calendar calendar = Calendar.getInstance(Common.c(this.arguments));
        // The month i2 is zero-based, as DatePicker reports it. Hours, minutes and seconds are
        // zeroed, but milliseconds keep the value from getInstance.
        calendar.set(i, i2, i3, 0, 0, 0);
        // Keep the chosen date inside the allowed range.
        calendar.setTimeInMillis(Math.min(Math.max(calendar.getTimeInMillis(), this.minTimeMillis), this.maxTimeMillis));
        DatePicker datePicker3 = this.picker;
        // Example: with the maximum on day 15, a pick of day 20 clamps to day 15, which differs
        // from the picker and is written back. An in-range pick matches the picker, so updateDate
        // is skipped and the listener does not fire itself again.
        if (!(datePicker3.getYear() == calendar.get(1) && datePicker3.getMonth() == calendar.get(2) && datePicker3.getDayOfMonth() == calendar.get(5))) {
            datePicker3.updateDate(calendar.get(1), calendar.get(2), calendar.get(5));
        }
    }
}
