/*
 * Owns the SQLite file holding the cloud file tracking and snapshot description tables through
 * ORMLite, as a process-wide singleton bound to the application context. Schema creation and the
 * upgrade from version 1 run in the open-helper callbacks, DAO lookups log and return null when
 * ORMLite fails, and clean removes the whole database file.
 */
package com.garnenex.backup.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garnenex.backup.data.dao.CloudFilesDao;
import com.garnenex.backup.data.dao.SnapshotDescriptionDao;
import com.garnenex.backup.data.model.CloudFile;
import com.garnenex.backup.data.model.SnapshotDescription;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.base.util.Cleanable;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;

import java.sql.SQLException;

/**
 * Database for storing tracking local files that have been backed up.
 */
public class BackupDatabase extends OrmLiteSqliteOpenHelper implements Cleanable {
    /**
     * Raising this value makes the helper call onUpgrade with the old number, so each increase
     * needs a matching branch there.
     */
    public static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "backup.db";

    /**
     * Holding only the application context, never an Activity, keeps this static reference from
     * pinning a screen in memory; volatile lets the double-checked read in getInstance see a fully
     * built instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile BackupDatabase instance = null;
    private static final Object lock = new Object();
    private Context context;

    private BackupDatabase(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        context = appContext;
    }

    /**
     * Returns the lazily created singleton, using double-checked locking.
     *
     * @param appContext Calling context (Use application context so singleton always has a valid context)
     * @return the single instance of this class instantiated.
     */
    public static BackupDatabase getInstance(Context appContext) {
        BackupDatabase localInstance = instance;
        if (localInstance == null) {
            synchronized (lock) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new BackupDatabase(appContext.getApplicationContext());
                }
            }
        }
        return localInstance;
    }

    public CloudFilesDao getCloudFilesDao() {
        // On SQLException the error is logged and callers receive null instead of an exception.
        CloudFilesDao cloudDao = null;
        try {
            cloudDao = getDao(CloudFile.class);
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("There was an error getting the CloudFilesDao", e);
        }
        return cloudDao;
    }

    public SnapshotDescriptionDao getSnapshotDao() {
        SnapshotDescriptionDao snapshotDao = null;
        try {
            snapshotDao = getDao(SnapshotDescription.class);
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("There was an error getting the SnapshotDescriptionDao", e);
        }
        return snapshotDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // A failure is logged, not rethrown, so opening still succeeds even if a table was not
        // created.
        try {
            TableUtils.createTable(connectionSource, CloudFile.class);
            TableUtils.createTable(connectionSource, SnapshotDescription.class);
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to initialize backup database", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        // Only databases below version 2 run this step, so opening a current file leaves its data
        // alone; a caught failure is only logged, and the helper still records the new version.
        if (oldVersion < 2) {
            try {
                // Recreate the cloud file table (its old rows are lost) and add the snapshot table
                TableUtils.dropTable(connectionSource, CloudFile.class, true);
                TableUtils.createTable(connectionSource, CloudFile.class);
                TableUtils.createTable(connectionSource, SnapshotDescription.class);
            } catch (SQLException e) {
                ErrorReporter2.getInstance().logError("Upgrading database version", e);
            }
        }
    }

    @Deprecated
    public boolean isAutoBackupEnabled() {
        String autoBackupValue = CoreDatabaseHelper.getInstance(context).getKeyValueDao().readValue("auto_backup");
        // A null or empty value counts as off; otherwise only "true" in any letter case enables
        // it, e.g. "yes" gives false.
        return StringUtils.notEmpty(autoBackupValue) && Boolean.parseBoolean(autoBackupValue);
    }

    @Override
    public void clean() {
        // Deletes the file by name through the stored application context; the singleton itself
        // stays in place.
        context.deleteDatabase(DATABASE_NAME);
    }
}
