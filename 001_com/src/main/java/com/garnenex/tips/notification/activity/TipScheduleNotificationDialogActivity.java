/*
 * Shows a single-choice dialog of tip notification schedules and saves the chosen one, then closes
 * the activity that hosts it. Two parallel string arrays from resources supply the visible names
 * and the matching values, joined by index. The stored schedule picks the starting row. Each tap
 * sends analytics and updates selectedIndex, and Save writes the value at that index. Save, Cancel
 * and a back-press cancel all end in dismissDialog, so the activity never outlives its dialog.
 */
package com.garnenex.tips.notification.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import com.garnenex.base.util.Clock;
import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.tips.analytics.TipAnalyticsTracker;
import com.garnenex.tips.schedule.prefs.SchedulePreferences;
import com.garvimex.android.R;

public class TipScheduleNotificationDialogActivity extends Activity {

    /**
     * Gets two analytics calls for every row tap, including taps the user later throws away with
     * Cancel.
     */
    private TipAnalyticsTracker scheduleManager;
    private SchedulePreferences scheduleStore;
    /**
     * Must line up index for index with the names array given to the dialog, or Save stores a
     * value for a different label.
     */
    private String[] scheduleValues;
    /**
     * Shared between the item listener, which writes it, and saveSchedule, which reads it; it is
     * kept only in memory until Save.
     */
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_schedule_notification_dialog_activity);

        scheduleManager = new TipAnalyticsTracker(this);
        scheduleStore = new SchedulePreferences(new PreferenceHelper(this), new Clock());

        Resources resources = getResources();
        String[] scheduleNames = resources.getStringArray(R.array.tips_notification_schedule_names);
        scheduleValues = resources.getStringArray(R.array.tips_notification_schedule_values);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notifications_device_tip_title));
        // Start from the stored schedule so saving without a new choice keeps it
        selectedIndex = findSelectedIndex();
        builder.setSingleChoiceItems(scheduleNames, selectedIndex, createItemClickListener());
        builder.setPositiveButton(resources.getString(R.string.tips_schedule_save), createSaveListener());
        builder.setNegativeButton(resources.getString(R.string.cancel), createCancelButtonListener());
        builder.setOnCancelListener(createCancelListener());

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Compares the stored day count as a decimal string with each value; for example, a stored 7
     * matches an entry "7". If nothing matches it returns the fixed index 2, so the arrays need at
     * least three entries.
     */
    private int findSelectedIndex() {
        int selectedValue = scheduleStore.getScheduleDays();
        for (int i = 0; i < scheduleValues.length; i++) {
            if (String.valueOf(selectedValue).equals(scheduleValues[i])) {
                return i;
            }
        }
        return 2; // default value
    }

    private DialogInterface.OnCancelListener createCancelListener() {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A back-press or outside-touch cancel ends the activity the same way as the
                // Cancel button, without saving.
                dismissDialog(dialog);
            }
        };
    }

    private DialogInterface.OnClickListener createSaveListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveSchedule();
                dismissDialog(dialog);
            }
        };
    }

    private DialogInterface.OnClickListener createCancelButtonListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog(dialog);
            }
        };
    }

    private DialogInterface.OnClickListener createItemClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = which;
                // Each schedule value must be a plain decimal integer, or parseInt throws inside
                // the click handler.
                int frequency = Integer.parseInt(scheduleValues[which]);
                scheduleManager.trackScheduledFromNotification(frequency);
                scheduleManager.logNotificationsScheduled(frequency);
            }
        };
    }

    /**
     * Dismissing alone would leave an empty activity on screen, so the activity is finished as
     * well. The fade-out is used for both the enter and exit animation.
     */
    private void dismissDialog(DialogInterface dialog) {
        dialog.dismiss();
        finish();
        overridePendingTransition(R.anim.fade_out, R.anim.fade_out);
    }

    /**
     * Writes the raw value string straight under the preference key through a new
     * PreferenceHelper, not through scheduleStore.
     */
    private void saveSchedule() {
        PreferenceHelper prefs = new PreferenceHelper(this);
        prefs.setString("tips.notification.schedule", scheduleValues[selectedIndex]);
    }
}
