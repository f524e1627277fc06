package com.garnenex.base.ui.activity;

/**
 * Developer screen with the switches of the features behind the app update alert.
 */
public class AppUpdateAlertPreferenceActivity extends FeaturesPreferenceActivity {

    @Override
    protected String getFeaturePattern() {
        return "alert\\.app_update.*";
    }
}
