/*
 * Builds the date picker dialog for the date-entry screen. It is themed through the holder's
 * activity, starts on today, and cannot go past today.
 */
package com.garnenex.nativeclaims;

import android.app.Activity;

import com.garnenex.base.di.ActivityHolder;
import com.garnenex.base.helper.ThemeHelper;
import com.garnenex.base.ui.control.InjectableDatePickerDialog;

import java.util.Calendar;

public class DateEntryActivityModule extends ActivityHolder {
    public DateEntryActivityModule(final Activity activity) {
        super(activity);
    }

    public InjectableDatePickerDialog provideDatePickerDialog() {
        // The single Calendar snapshot seeds both the initial year, month and day and the maximum
        // date. Its MONTH field is zero-based, so the dialog receives it unchanged.
        final Calendar date = Calendar.getInstance();
        ThemeHelper.applyTheme(activity);
        // The listener is null, so no date-set callback is attached when the dialog is built.
        final InjectableDatePickerDialog dialog = new InjectableDatePickerDialog(
                activity,
                0,
                null,
                date.get(Calendar.YEAR),
                date.get(Calendar.MONTH),
                date.get(Calendar.DAY_OF_MONTH));
        // setMaxDate uses this same instant, so later dates cannot be selected. Earlier dates have
        // no lower bound here.
        dialog.getDatePicker().setMaxDate(date.getTimeInMillis());
        return dialog;
    }
}
