/*
 * Shows the persistent help notification preference and reacts when its stored value changes. The
 * listener is registered in onResume and removed in onPause, so changes are handled only while the
 * fragment is resumed.
 */
package com.garnenex.base.ui.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.garnenex.escalation.action.PtsNotificationScheduler;
import com.garnenex.escalation.notification.PersistentPtsNotification;
import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

public class PersistentNotificationSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    private PersistentPtsNotification escalationController;
    private AnalyticsTracker analytics;
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = LeanServices.getAnalytics(getActivity());
        escalationController = new PersistentPtsNotification(getActivity());
        // The XML preferences write to these default shared preferences, so the listener
        // registered below sees their changes.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        addPreferencesFromResource(R.xml.preferences_notifications_persistent);
    }

    @Override
    public void onResume() {
        super.onResume();
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the pref_key_persistent_live_help key is handled, and a missing value reads as
        // true. Turning it off cancels both the scheduled notification and the one held by
        // escalationController, then logs the change. Turning it on asks a new scheduler to show
        // the notification if eligible, then logs.
        if(key.equals("pref_key_persistent_live_help")) {
            PtsNotificationScheduler scheduler = new PtsNotificationScheduler(getActivity());
            if(!sharedPreferences.getBoolean(key, true)) {
                scheduler.cancelNotification();
                escalationController.cancel();
                trackNotificationDisabled("Persistent escalation notification");
            }
            else {
                scheduler.showIfEligible();
                trackNotificationEnabled("Persistent escalation notification");
            }
        }
    }

    /**
     * Both tracking helpers send the same WHICH property and differ only in the event, enabled or
     * disabled.
     */
    private void trackNotificationEnabled(String which) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.NOTIFICATION_ENABLED)
                .withProperty(Analytic.Property.WHICH, which)
                .build());
    }

    private void trackNotificationDisabled(String which) {
        analytics.track(new Analytic.Builder()
                .withEvent(Analytic.Event.NOTIFICATION_DISABLED)
                .withProperty(Analytic.Property.WHICH, which)
                .build());
    }
}
