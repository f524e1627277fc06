/*
 * Sets up the backup plugin's bucket once, guarded by a stored flag. It then either runs migration
 * or undoes an earlier one, depending on the backup.jalrorio feature flag. Nothing happens unless
 * the native library probe reports the library available.
 */
package com.garnenex.backup;

import android.content.Context;

import com.jalrorio.mobilemagnet.HLMobileMagnetPlugin;
import com.garnenex.backup.availability.JniLibraryProbe;
import com.garnenex.backup.availability.NativeLibraryProbe;
import com.garnenex.backup.migration.BackupDisabler;
import com.garnenex.backup.migration.MigrationCallbackFactory;
import com.garnenex.backup.migration.MigrationPreferences;
import com.garnenex.backup.migration.MigrationRequest;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.model.CoreMetadata;
import com.garnenex.common.util.DataUnits;
import com.garnenex.setting.AppConfig;

public class BackupInitializer {

    private final Context context;
    private final CoreMetadata metadata;
    private final MigrationPreferences settings;
    private final MigrationRequest dataStore;
    private final HLMobileMagnetPlugin magnetPlugin;
    private final FileKeyValueDao settingsDao;
    private final NativeLibraryProbe quotaProvider;
    private final ClientFeatureDao featureDao;
    private final BackupDisabler restoreHelper;

    /**
     * Accepts all collaborators directly; the Context constructor below builds the defaults.
     */
    public BackupInitializer(Context context, CoreMetadata metadata, MigrationPreferences settings, MigrationRequest dataStore, HLMobileMagnetPlugin magnetPlugin, FileKeyValueDao settingsDao, NativeLibraryProbe quotaProvider, ClientFeatureDao featureDao, BackupDisabler restoreHelper) {
        this.context = context;
        this.metadata = metadata;
        this.settings = settings;
        this.dataStore = dataStore;
        this.magnetPlugin = magnetPlugin;
        this.settingsDao = settingsDao;
        this.quotaProvider = quotaProvider;
        this.featureDao = featureDao;
        this.restoreHelper = restoreHelper;
    }

    public BackupInitializer(Context context) {
        this(
                context,
                CoreMetadata.getInstance(context),
                MigrationPreferences.create(context),
                MigrationRequest.createMigrationRequest(context),
                new HLMobileMagnetPlugin(context),
                CoreDatabaseHelper.getInstance(context).getKeyValueDao(),
                new JniLibraryProbe(context),
                CoreDatabaseHelper.getInstance(context).getClientFeatureDao(),
                new BackupDisabler(context)
        );
    }

    public void initializeBackup() {
        // Without the native library nothing else runs: no bucket setup, no migration and no
        // disabling.
        if (!quotaProvider.isAvailable()) return;

        if (!settings.isInitialized()) {
            // Runs only while the stored flag is unset. The default limit 2048L * 1024L * 1024L is
            // 2147483648, one past int's maximum, so the long literals matter. Dividing by
            // DataUnits.GB is integer division and drops any remainder.
            magnetPlugin.InitialiseBackupBucket(
                    metadata.getUserId(),
                    metadata.getDeviceId(),
                    settingsDao.getLong("tenant_backup_limit", 2048L * 1024L * 1024L) / DataUnits.GB.getValue(),
                    metadata.getApiKey(),
                    AppConfig.isHlBackupProduction()
            );
            // Marked only after InitialiseBackupBucket returns, so if that call throws, setup is
            // tried again on the next run.
            settings.markInitialized();
        }

        // With the flag on, the migration request goes to the callback on every run. With it off,
        // a previous migration is disabled and its flag cleared, so disabling happens once until
        // another migration is marked.
        if (featureDao.isEnabled("backup.jalrorio")) {
            MigrationCallbackFactory.createCallback(context).handleRequest(dataStore);
        } else if (settings.isMigrated()) {
            restoreHelper.disable();
            settings.clearMigrated();
        }
    }
}
