package com.garnenex.base.ui.activity;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.util.ErrorReporter2;

import java.sql.SQLException;

/**
 * Developer screen with one switch per stored client feature whose name matches
 * {@link #getFeaturePattern()}; a switch turns the feature on or off for this user.
 */
public class FeaturesPreferenceActivity extends AbstractPreferenceActivity {

    private ClientFeatureDao featureDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureDao = CoreDatabaseHelper.getInstance(getApplicationContext()).getClientFeatureDao();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        try {
            for (ClientFeature feature : featureDao.queryBuilder().orderBy("name", true).query()) {
                if (feature.name.matches(getFeaturePattern())) {
                    screen.addPreference(createSwitch(feature.name));
                }
            }
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to list client features", e);
        }
        setPreferenceScreen(screen);
    }

    /** The features this screen lists, as a regular expression over their names. */
    protected String getFeaturePattern() {
        return ".*";
    }

    private Preference createSwitch(final String name) {
        CheckBoxPreference preference = new CheckBoxPreference(this);
        preference.setKey("feature_" + name);
        preference.setTitle(name);
        preference.setPersistent(false);
        preference.setChecked(featureDao.isEnabled(name));
        preference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                if ((Boolean) newValue) {
                    featureDao.userEnable(name);
                } else {
                    featureDao.userDisable(name);
                }
                return true;
            }
        });
        return preference;
    }
}
