package com.garnenex.base.ui.activity;

/**
 * Developer screen with the switches of the features behind the backup reminder alert.
 */
public class BackupAlertPreferenceActivity extends FeaturesPreferenceActivity {

    @Override
    protected String getFeaturePattern() {
        return "backup.*|alert\\.backup.*";
    }
}
