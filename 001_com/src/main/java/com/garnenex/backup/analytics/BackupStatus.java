package com.garnenex.backup.analytics;

import android.content.Context;

import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.backup.availability.JniLibraryProbe;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.dm.f.BackupRecord;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Common interface for retrieving status information.
 */
public abstract class BackupStatus {
    /**
     * Holds the number of days since the last known backup after which the backup is considered
     * outdated.
     */
    public int retentionDays = 7;

    /**
     * Retrieves backup status without blocking. Use when status is requested in UI controls.
     * <p>
     * Status is delivered via supplied object's {@link Callback#complete(Object)}
     *
     * @param callback Callback to receive status.
     */
    public void fetchStatus(final Callback<BackupRecord> callback) {
        // Status is built in the task's background step and handed to the callback from
        // onPostExecute, so it is not available when this method returns.
        new ParallelAsyncTask<Void, Void, BackupRecord>() {
            @Override
            protected BackupRecord doInBackground(Void... voids) {
                return loadRecord(voids);
            }

            @Override
            protected void onPostExecute(BackupRecord statusRecord) {
                deliver(statusRecord);
            }

            protected BackupRecord loadRecord(Void... voids) {
                return buildStatus();
            }

            protected void deliver(BackupRecord statusRecord) {
                callback.complete(statusRecord);
            }
        }.executeInParallel();
    }

    /**
     * Synchronously assembles and returns a backup status record.
     * @return Assembled record.
     */
    public BackupRecord buildStatus() {
        // Each value is a separate call on the concrete implementation, so the values are not read
        // together as one snapshot.
        Date lastBackupTime = getLastBackupDate();
        Outcome lastResult = getLastResult();
        boolean autoBackup = isAutoBackupEnabled();
        long dataUsed = getDataUsed();

        // Up to date requires a successful last result and a backup no older than retentionDays.
        // Example: 7 days is 604,800,000 ms; a backup exactly that old still counts, and one ms
        // older does not.
        boolean upToDate = lastResult == Outcome.SUCCESS && !isOlderThanRetention(System.currentTimeMillis());
        return new BackupRecord(lastBackupTime, lastResult, autoBackup, dataUsed, upToDate);
    }

    /**
     * Checks whether the data stored about the last backup is older than the set retention (in days).
     * @param currentTime Current system time
     * @return True if the data is older than the set retention, false otherwise.
     */
    public boolean isOlderThanRetention(long currentTime) {
        // Relies on the Date(0) contract for an unset date, which makes the difference large
        // enough to count as outdated.
        long difference = currentTime - getLastBackupDate().getTime();
        return difference > TimeUnit.DAYS.toMillis(retentionDays);
    }

    /**
     * Determines appropriate behavior based on the Jalrorio feature flag and board support.
     *
     * @param context Base context
     * @return Appropriate configuration.
     */
    public static BackupStatus createStatus(Context context) {
        BackupStatus statusInstance;
        // With the flag off the database-backed status is used; with it on, Jalrorio is used only
        // when the native library probe succeeds, otherwise the unsupported status.
        if (CoreDatabaseHelper.getInstance(context).getClientFeatureDao().isEnabled("backup.jalrorio")) {
            if (new JniLibraryProbe(context).isAvailable()) {
                statusInstance = new JalrorioBackupStatus(context);
            } else {
                statusInstance = new UnsupportedBackupStatus(context);
            }
        } else {
            statusInstance = DatabaseBackupStatus.createCloudStatus(context);
        }
        return statusInstance;
    }

    /**
     * Retrieves current backup limit for device. The default value will be returned if tenant
     * limit cannot be retrieved from storage.
     *
     * @return Current backup quota for this device.
     */
    public abstract long getBackupLimit();

    /**
     * Sets backup limit
     *
     * @param limit End limit to use in backup set calls.
     */
    public abstract void setBackupLimit(long limit);

    /**
     * Retrieves the date of the last backup operation. An unset date must be Date(0).
     * @return Date of last backup attempt, Date(0) if no backups ever run
     */
    public abstract Date getLastBackupDate();

    /**
     * @return Outcome of last backup operation.
     */
    public abstract Outcome getLastResult();

    /**
     * @return True if auto backups are enabled and false otherwise.
     */
    public abstract boolean isAutoBackupEnabled();

    /**
     * @return Tenant backup quota used (in bytes)
     */
    public abstract long getDataUsed();

    /**
     * Updates friendly name used for device addressing in tenant summary. This is generally part
     * of a larger update and may leave potentially invalid or unset data alone.
     */
    public abstract void updateFriendlyName();

    /**
     * Possible outcomes of backup attempts.
     */
    public static enum Outcome {
        /**
         * No backup data is available.
         */
        NONE,

        /**
         * The last backup operation completed successfully
         */
        SUCCESS,

        /**
         * The last operation was not successful
         */
        FAILED,

        /**
         * The last operation was cancelled
         */
        CANCELLED,

        /**
         * Backup functionality is not supported
         */
        UNSUPPORTED,

    }
}
