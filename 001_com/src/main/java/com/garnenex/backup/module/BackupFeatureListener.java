/*
 * On start, the listener registers a local receiver for the backup-completed event, adds a
 * BackupUpdateHandler to the update registry, creates a JNI library probe, and then runs a first
 * feature sync. Each sync reads the "backup" and "backup.jalrorio" flags from the client feature
 * table. When both flags are on and the native library is missing, the sync switches off the two
 * backup alert features. A completion broadcast makes the receiver register and refresh the backup
 * scheduler and the local backup cleaner on a background task. onStart must run before onChanged,
 * because the probe is created there.
 */
package com.garnenex.backup.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.garnenex.backup.alert.BackupScheduler;
import com.garnenex.backup.alert.LocalBackupCleaner;
import com.garnenex.backup.availability.JniLibraryProbe;
import com.garnenex.backup.availability.NativeLibraryProbe;
import com.garnenex.backup.update.BackupUpdateHandler;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.data.dao.ClientFeatureDao;
import com.garnenex.base.data.model.ClientFeature;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.helper.UpdateListenerRegistry;
import com.garnenex.base.module.FeatureChangeListener;
import com.garnenex.common.util.ParallelAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class BackupFeatureListener extends FeatureChangeListener {
    private static final LogTag LOG = new LogTag(BackupFeatureListener.class.getSimpleName());

    /**
     * The probe is assigned only in onStart. If onChanged ran first with both flags on, the sync
     * would dereference a null probe.
     */
    private NativeLibraryProbe libraryProbe;

    /**
     * The scheduler and cleaner work runs in doInBackground, which keeps it off the thread that
     * delivers the broadcast.
     */
    private BroadcastReceiver completionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            new ParallelAsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    new BackupScheduler(context).registerAndRefresh();

                    new LocalBackupCleaner(context).registerAndRefresh();
                    return null;
                }
            }.executeInParallel();

        }
    };

    @Override
    public void onStart(Context context) {
        // Registration failures are swallowed, so startup continues, but completion events then
        // trigger no refresh.
        try {
            LocalBroadcastManager
                    .getInstance(context)
                    .registerReceiver(completionReceiver,
                            new IntentFilter("com.garnenex.BACKUP_COMPLETED_EVENT"));
        } catch (Exception e) {
        }

        UpdateListenerRegistry.getInstance().addFeatureListener(new BackupUpdateHandler());
        libraryProbe = new JniLibraryProbe(context);
        // This runs an initial sync at once instead of waiting for the first change callback.
        onChanged(context);
    }

    @Override
    public void onChanged(Context context) {
        syncBackupFeatures(context);
    }

    public void syncBackupFeatures(Context context) {

        CoreDatabaseHelper databaseHelper = CoreDatabaseHelper.getInstance(context);
        ClientFeatureDao dao = databaseHelper.getClientFeatureDao();

        boolean isBackupEnabled = dao.isEnabled("backup");
        boolean isJalrorioEnabled = dao.isEnabled("backup.jalrorio");

        // Without the native library the backup alerts are turned off
        if (isBackupEnabled && isJalrorioEnabled && !libraryProbe.isAvailable()) {
            setAlertFeatures(dao, false);
        }

    }

    /**
     * Each alert feature is looked up by name, and only those that exist get mdEnabled set and are
     * persisted. If neither exists, persistFeatures receives an empty list. The list holds the
     * changed features even when isEnabled is false.
     */
    private void setAlertFeatures(ClientFeatureDao dao, boolean isEnabled) {
        List<ClientFeature> enabledFeatures = new ArrayList<>(2);
        ClientFeature feature = dao.getFeatureByName("alert.initial_backup");
        if (feature != null) {
            feature.mdEnabled = isEnabled;
            enabledFeatures.add(feature);
        }

        feature = dao.getFeatureByName("alert.backup_reminder");
        if (feature != null) {
            feature.mdEnabled = isEnabled;
            enabledFeatures.add(feature);
        }

        dao.persistFeatures(enabledFeatures);
    }
}
