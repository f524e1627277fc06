/*
 * Asks the user for a date through an injected date picker dialog, which opens as soon as the
 * activity is created. A chosen date becomes a short, locale-formatted string under
 * "extra_message" plus a payload map whose "date" key holds epoch milliseconds as text, returned
 * with RESULT_OK. Cancelling the dialog returns RESULT_CANCELED with no data. Either outcome
 * finishes the activity.
 */
package com.garnenex.nativeclaims.ui.activity.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.DatePicker;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.ui.activity.ThemedActionBarActivity;
import com.garnenex.base.ui.control.InjectableDatePickerDialog;
import com.garnenex.nativeclaims.DateEntryActivityModule;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateEntryActivity extends ThemedActionBarActivity {

    InjectableDatePickerDialog dialog;

    InjectableDatePickerDialog.DateSetListener dateListener = new InjectableDatePickerDialog.DateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, final int year, final int month, final int day) {
            // getInstance starts at the current moment, and set(year, month, day) leaves the hour,
            // minute and second unchanged, so the stored milliseconds include the current time of
            // day in the default time zone.
            final Calendar calendar = Calendar.getInstance();
            // month is zero-based here, as DatePicker reports it, so 0 means January.
            calendar.set(year, month, day);

            final Intent response = getIntent();
            response.putExtra("extra_message", DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(calendar.getTimeInMillis())));
            // The payload holds a single entry, for example "date" mapped to the decimal text of
            // calendar.getTimeInMillis().
            final HashMap<String, String> payload = new HashMap<String, String>() {{
                put("date", Long.toString(calendar.getTimeInMillis()));
            }};
            response.putExtra("extra_payload", payload);
            setResult(RESULT_OK, response);
            finish();
        }
    };

    DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(final DialogInterface dialogInterface) {
            // A cancelled pick sends back no intent, so the caller receives no message or payload.
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    /**
     * No extras are needed because the dialog shows no title or starting date from the caller.
     */
    public static Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, DateEntryActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(final @Nullable Bundle savedInstanceState) {
        GarneNexApplication.getAppComponent()
                .nativeClaimsRouter(new DateEntryActivityModule(this))
                .inject(this);

        super.onCreate(savedInstanceState);
        // Both listeners are attached before show() so that neither a pick nor a cancel can go
        // unhandled.
        dialog.setDateSetListener(dateListener);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }
}
