/*
 * A DatePickerDialog that copies the picker's current date into its own fields. When the positive
 * button is pressed, it passes that date to an extra DateSetListener, which can be set after
 * construction and runs alongside the normal listener.
 */
package com.garnenex.base.ui.control;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.widget.DatePicker;

public class InjectableDatePickerDialog extends DatePickerDialog {

    private DateSetListener dateSetListener;

    private int year;
    private int month;
    private int day;

    public InjectableDatePickerDialog(@NonNull Context context, @StyleRes int themeResId, @Nullable OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
        // These fields start with the constructor's date, so confirming without any change reports
        // that initial date.
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
    }

    public interface DateSetListener {
        void onDateSet(DatePicker datePicker, int year, int month, int day);
    }

    @Override
    public void onDateChanged(@NonNull DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onClick(@NonNull DialogInterface dialog, int which) {
        // The base handling runs first. The extra listener then fires only for the positive
        // button, and only when one is set.
        super.onClick(dialog, which);
        if (which == BUTTON_POSITIVE && dateSetListener != null) {
            dateSetListener.onDateSet(getDatePicker(), year, month, day);
        }
    }

    public void setDateSetListener(DateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

}
