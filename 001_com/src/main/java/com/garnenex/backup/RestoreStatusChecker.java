/*
 * Reports whether a restore is running, asking the plugin only once backup setup has been marked
 * done.
 */
package com.garnenex.backup;

import android.content.Context;

import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.garnenex.backup.migration.MigrationPreferences;

public class RestoreStatusChecker {

    private final MigrationPreferences settings;
    private final HLMobileMagnetPlugin magnetPlugin;

    public RestoreStatusChecker(MigrationPreferences settings, HLMobileMagnetPlugin magnetPlugin) {
        this.settings = settings;
        this.magnetPlugin = magnetPlugin;
    }

    public RestoreStatusChecker(Context context) {
        this(MigrationPreferences.create(context), new HLMobileMagnetPlugin(context));
    }

    public boolean isRestoreActive() {
        // The && stops before the plugin is queried while the flag that BackupInitializer sets
        // after bucket setup is still unset, so this returns false in that case.
        return settings.isInitialized() && magnetPlugin.IsRestoreRunning();
    }
}
