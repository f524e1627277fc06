package com.garnenex.nativeclaims;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.garnenex.nativeclaims.ui.activity.widget.DateEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The claims chat's date entry shows a date dialog that stops at today; a picked date goes back to
 * the chat as its message and payload, and backing out of the dialog goes back with nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DateEntryScreenTest {

    /** Opens the date entry as the chat does for a date choice, and returns its dialog. */
    private static DatePickerDialog openDateEntry(Activity[] screen) {
        Intent intent = DateEntryActivity.createIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("extra_request_code", 1);
        intent.putExtra("extra_conversation_url", "conversations/42");
        intent.putExtra("extra_message_position", 3);
        screen[0] = Robolectric.buildActivity(DateEntryActivity.class, intent).setup().get();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void pickedDateGoesBackToTheChat() {
        Activity[] screen = new Activity[1];
        DatePickerDialog dialog = openDateEntry(screen);
        // no date after today can be picked
        assertTrue(dialog.getDatePicker().getMaxDate() <= System.currentTimeMillis());

        dialog.getDatePicker().updateDate(2024, Calendar.FEBRUARY, 29);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen[0].isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen[0]).getResultCode());
        Intent result = shadowOf(screen[0]).getResultIntent();
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(Long.parseLong(
                ((HashMap<String, String>) result.getSerializableExtra("extra_payload")).get("date")));
        assertEquals(2024, picked.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, picked.get(Calendar.MONTH));
        assertEquals(29, picked.get(Calendar.DAY_OF_MONTH));
        assertEquals(DateFormat.getDateInstance(DateFormat.SHORT).format(picked.getTime()),
                result.getStringExtra("extra_message"));
        // the chat finds its conversation and message again
        assertEquals("conversations/42", result.getStringExtra("extra_conversation_url"));
        assertEquals(3, result.getIntExtra("extra_message_position", -1));
    }

    @Test
    public void backingOutOfTheDialogLeavesWithNothing() {
        Activity[] screen = new Activity[1];
        DatePickerDialog dialog = openDateEntry(screen);

        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // the screen has no content of its own, so it does not stay open
        assertTrue(screen[0].isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen[0]).getResultCode());
    }
}
