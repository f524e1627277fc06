package com.jalrorio.controls;

import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListPreferenceWithOkTest {

    @Test
    public void okOrCancelWithNothingChosenLeavesAnUnsetValueUnset() {
        Context context = RuntimeEnvironment.getApplication();
        ListPreferenceWithOk preference = new ListPreferenceWithOk(context);
        preference.setEntries(new CharSequence[]{"Daily", "Weekly"});
        preference.setEntryValues(new CharSequence[]{"daily", "weekly"});

        // the dialog opens with no stored value, and the user taps no item
        preference.onPrepareDialogBuilder(new AlertDialog.Builder(context));
        preference.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        preference.onClick(null, DialogInterface.BUTTON_POSITIVE);

        assertNull(preference.getValue());
    }
}
