package com.jalrorio.mobilemagnet;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TimePicker;

/**
 * Preference that keeps a time of day as "HH:mm" (24-hour), the form AlarmSchedule reads from
 * pref_scheduleTime, and edits it with a TimePicker.
 */
public class TimePreference extends DialogPreference {
    private String timeValue = "00:00";
    private TimePicker picker;

    public TimePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTimeValue() {
        return timeValue;
    }

    public String getTime() {
        return timeValue;
    }

    @Override
    protected View onCreateDialogView() {
        picker = new TimePicker(getContext());
        picker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(getContext()));
        return picker;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        String[] parts = timeValue.split(":");
        picker.setHour(Integer.parseInt(parts[0]));
        picker.setMinute(Integer.parseInt(parts[1]));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            String value = String.format(java.util.Locale.US, "%02d:%02d", picker.getHour(), picker.getMinute());
            if (callChangeListener(value)) {
                timeValue = value;
                persistString(value);
            }
        }
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        String fallback = defaultValue != null ? (String) defaultValue : timeValue;
        timeValue = restoreValue ? getPersistedString(fallback) : fallback;
        if (!restoreValue) {
            persistString(timeValue);
        }
    }
}
