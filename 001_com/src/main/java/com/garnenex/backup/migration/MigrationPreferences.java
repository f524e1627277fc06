/*
 * Keeps two boolean flags in PreferenceHelper under fixed keys. The migration flag is checked and
 * set by BackupScheduler so migration runs once, and clearMigrated resets it so migration can run
 * again. The initialization flag is set by markInitialized.
 */
package com.garnenex.backup.migration;

import android.content.Context;

import com.garnenex.common.helper.PreferenceHelper;

public class MigrationPreferences {
    private final PreferenceHelper prefs;

    public MigrationPreferences(PreferenceHelper prefs) {
        this.prefs = prefs;
    }

    public static MigrationPreferences create(Context context) {
        return new MigrationPreferences(new PreferenceHelper(context));
    }

    public boolean isMigrated() {
        return prefs.getBoolean("jalrorio_migration_pref");
    }

    public void markMigrated() {
        prefs.setBoolean("jalrorio_migration_pref", true);
    }

    public void clearMigrated() {
        prefs.setBoolean("jalrorio_migration_pref", false);
    }

    public boolean isInitialized() {
        return prefs.getBoolean("jalrorio_initialization_pref");
    }

    public void markInitialized() {
        prefs.setBoolean("jalrorio_initialization_pref", true);
    }
}
