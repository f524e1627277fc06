package com.garnenex.base.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * A settings screen built from preference XML, themed like the app's other screens.
 */
public abstract class AbstractPreferenceActivity extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.garnenex.base.helper.ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
    }
}
