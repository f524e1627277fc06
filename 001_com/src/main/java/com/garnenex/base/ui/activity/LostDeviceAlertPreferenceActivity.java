package com.garnenex.base.ui.activity;

/**
 * Developer screen with the switches of the features behind the lost device alert.
 */
public class LostDeviceAlertPreferenceActivity extends FeaturesPreferenceActivity {

    @Override
    protected String getFeaturePattern() {
        return "dm\\..*";
    }
}
