/*
 * Shows the user settings layout and logs a settings-launched analytics event on each creation,
 * recorded as opened from the More tab.
 */
package com.garnenex.base.ui.activity;

import android.os.Bundle;

import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.android.R;

public class UserPreferenceActivity extends BaseActionBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.preferences_user);

        LeanServices.getAnalytics(this).track(
            new Analytic.Builder()
                .withEvent(Analytic.Event.SETTINGS_LAUNCHED)
                .withProperty(Analytic.Property.FROM, "More tab")
                .withProperty(Analytic.Property.WHICH, "Main settings")
                .build()
        );
    }

    @Override
    protected String getAnalyticsId() {
        // A fixed screen id for analytics, unlike the tabbed home, which reports the current tab's
        // name.
        return "settings";
    }
}
