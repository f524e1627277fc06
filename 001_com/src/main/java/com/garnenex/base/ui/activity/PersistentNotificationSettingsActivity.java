/*
 * Shows the persistent notification settings screen and, when the launching intent carries a
 * "launched_from" extra, logs a settings-launched event with that source.
 */
package com.garnenex.base.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

public class PersistentNotificationSettingsActivity extends BaseActionBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        trackLaunchSource(getIntent());

        setContentView(R.layout.settings_notifications_persistent);
    }

    /**
     * A fixed analytics id, so every launch of this screen reports under the same name.
     */
    @Override
    protected String getAnalyticsId() {
        return "settings.persistent_notifications";
    }

    /**
     * No event is sent without the extra; WHICH is always the fixed screen label.
     */
    private void trackLaunchSource(Intent intent) {
        if (intent.hasExtra("launched_from")) {
            LeanServices.getAnalytics(this).track(new Analytic.Builder()
                    .withEvent(Analytic.Event.SETTINGS_LAUNCHED)
                    .withProperty(Analytic.Property.FROM, intent.getStringExtra("launched_from"))
                    .withProperty(Analytic.Property.WHICH, "Persistent notification settings")
                    .build());
        }
    }
}
