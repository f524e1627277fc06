package com.garnenex.base.ui.activity;

import android.os.Bundle;

import com.garvimex.android.R;

/**
 * The alert notification settings screen.
 */
public class NotificationSettingsActivity extends BaseActionBarActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_notifications);
    }

    @Override
    protected String getAnalyticsId() {
        return "settings.notifications";
    }
}
