/*
 * Moves the data limit settings from the app's general preferences into the preferences held by
 * DataUsageProvider, one key at a time. Each old key is removed once found, even when its value
 * fails the checks and is not copied, so running migratePreferences again finds nothing to move.
 * Size, reset day and existing usage must parse and be zero or more; units must map to a known
 * DataUnits value.
 */
package com.garvimex.base.data.helper;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;
import com.garnenex.common.util.DataUnits;
import com.garvimex.base.data.provider.DataUsageProvider;

public final class DataLimitMigrator {

  public PreferenceHelper preferences;
  public DataUsageProvider dataStore;

  public DataLimitMigrator(Context context) {
    preferences = new PreferenceHelper(context);
    dataStore = new DataUsageProvider(context);
  }

  public void migratePreferences() {

    if (preferences.hasKey("data_limit_size")) {
      String limitValue = preferences.getString("data_limit_size", "-1");
      // "-1" is the default for a missing value and is skipped; "2.5" parses to 2.5 and is stored
      // back as "2.5", while "abc" or "-3" is dropped.
      if (!("-1".equals(limitValue))) {
        try {
          double limit = Double.parseDouble(limitValue);
          if (Double.compare(limit, 0.0) >= 0) {
            dataStore.prefs.setString("data_limit_size", Double.toString(limit));
          }
        } catch (NumberFormatException ignored) {
        }
      }
      preferences.removePreference("data_limit_size");
    }

    if (preferences.hasKey("data_limit_units")) {
      String units = preferences.getString("data_limit_units");
      DataUnits parsedUnits = DataUnits.fromKey(units);
      // An empty string, or a key that maps to UNSET, is not copied.
      if (!units.isEmpty() && parsedUnits != DataUnits.UNSET) {
        dataStore.prefs.setString("data_limit_units", parsedUnits.getKey());
      }

      preferences.removePreference("data_limit_units");
    }


    if (preferences.hasKey("data_limit_reset_date")) {
      String resetDate = preferences.getString("data_limit_reset_date", "-1");
      if (!("-1".equals(resetDate)))  {
        try {
          int resetDay = Integer.parseInt(resetDate);
          if (resetDay >= 0) {
            dataStore.prefs.setString("data_limit_reset_date", Integer.toString(resetDay));
          }
        } catch (NumberFormatException ignored) {
        }
      }

      preferences.removePreference("data_limit_reset_date");
    }

    if (preferences.hasKey("data_limit_unlimited")) {
      boolean isUnlimited = preferences.getBoolean("data_limit_unlimited");
      dataStore.prefs.setBoolean("data_limit_unlimited", isUnlimited);

      preferences.removePreference("data_limit_unlimited");
    }

    boolean hasExistingDataUsage = preferences.hasKey("data_limit_existing_bytes");
    boolean hasExistingTime = preferences.hasKey("data_limit_existing_time");
    // Usage is copied only when both keys exist, but each key is removed on its own below, so a
    // lone key is cleared without being migrated.
    if (hasExistingDataUsage && hasExistingTime) {
      long bytes = preferences.getLong("data_limit_existing_bytes");
      long time = preferences.getLong("data_limit_existing_time");
      if (bytes >= 0 && time >= 0) {
        dataStore.saveExistingUsage(bytes, time);
      }
    }

    if (hasExistingDataUsage) {
      preferences.removePreference("data_limit_existing_bytes");
    }

    if (hasExistingTime) {
      preferences.removePreference("data_limit_existing_time");
    }

  }
}
