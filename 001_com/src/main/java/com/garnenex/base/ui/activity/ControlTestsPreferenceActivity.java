/*
 * Developer settings screen whose preferences open control test screens and turn the persistent
 * premium tech support notification on or off. Each preference is found by key after the XML is
 * loaded, and one listener field is attached to each.
 */
package com.garnenex.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;

import com.garnenex.dev.ProgressButtonTest;
import com.garnenex.dev.ui.DiagnosticDialControlTestActivity;
import com.garnenex.escalation.action.PtsNotificationScheduler;
import com.garnenex.escalation.notification.PersistentPtsNotification;
import com.garvimex.android.R;

public class ControlTestsPreferenceActivity extends AbstractPreferenceActivity {

    private Preference.OnPreferenceClickListener progressButtonClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            Intent displayProgressButtonsTestIntent = new Intent(ControlTestsPreferenceActivity.this, SingleFragmentActivity.class);
            // SingleFragmentActivity reads this extra to know which fragment class to show.
            displayProgressButtonsTestIntent.putExtra("showFragment", ProgressButtonTest.class.getName());
            startActivity(displayProgressButtonsTestIntent);
            // Returning false reports the click as unhandled, so the preference's default click
            // handling still runs.
            return false;
        }
    };

    private Preference.OnPreferenceChangeListener notificationChangeListener = new Preference.OnPreferenceChangeListener() {

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            PersistentPtsNotification notification = new PersistentPtsNotification(ControlTestsPreferenceActivity.this);
            // The cast assumes the "pts_notification" preference stores a boolean value.
            boolean shouldShowNotification = (Boolean) newValue;
            if (shouldShowNotification) {
                notification.show(null);
            } else {
                notification.cancel();
                // Turning it off also cancels the scheduled notification, so it does not come back
                // later.
                new PtsNotificationScheduler(ControlTestsPreferenceActivity.this).cancelNotification();
            }
            // Returning true lets the preference save the new value.
            return true;
        }
    };

    private Preference.OnPreferenceClickListener diagnosticDialClickListener = new Preference.OnPreferenceClickListener() {

        @Override
        public boolean onPreferenceClick(Preference preference) {
            Context context = ControlTestsPreferenceActivity.this;
            Intent diagnosticIntent = new Intent(context, DiagnosticDialControlTestActivity.class);
            context.startActivity(diagnosticIntent);
            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be loaded before findPreference. A key missing from this XML makes
        // findPreference return null, and the following call then throws.
        addPreferencesFromResource(R.xml.preferences_developer_control_tests);

        findPreference("progress_button").setOnPreferenceClickListener(progressButtonClickListener);
        findPreference("diagnostic_dial").setOnPreferenceClickListener(diagnosticDialClickListener);
        findPreference("pts_notification").setOnPreferenceChangeListener(notificationChangeListener);
    }
}
