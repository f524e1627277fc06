package com.garnenex.base.ui.activity;

/**
 * Developer screen with the switches of the features behind the app performance alerts.
 */
public class AppPerformanceAlertPreferenceActivity extends FeaturesPreferenceActivity {

    @Override
    protected String getFeaturePattern() {
        return "alert\\.app_.*|alert\\.battery_performance";
    }
}
