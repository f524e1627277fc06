/*
 * Hands out fresh DAO instances and defines DBFlow schema migrations. ColumnAddingMigration
 * inspects the live table with a zero-row query and queues only missing columns on an
 * AlterTableMigration before running it. The two device event migrations build on it and then,
 * when the id column is absent, rebuild device_events by renaming, recreating from the model's
 * creation query, copying rows and dropping the old copy. AppStatisticsMigration removes the
 * legacy app_statistics table when present, carries the stored mobile usage total into
 * DataUsageProvider and takes a fresh stats snapshot.
 */
package com.garvimex.base.data;

import android.content.Context;
import android.database.Cursor;
import android.net.TrafficStats;

import androidx.core.util.Pair;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.IOUtil;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.base.data.appnetworkstats.reader.StatsReader;
import com.garvimex.base.data.dao.KeyValueDao;
import com.garvimex.base.data.provider.DataUsageProvider;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Provides daos on demand
 */
public final class DaoProvider {

    /**
     * Each call returns a new provider; the class keeps no state to share.
     */
    public static DaoProvider create() {
        return new DaoProvider();
    }


    /**
     * Each call builds a new DAO; nothing is cached between calls.
     */
    public DeviceEventDao getDeviceEventDao() {
        return new DeviceEventDao();
    }

    public AlertDao getAlertDao() {
        return new AlertDao();
    }


    /**
     * If device_events has no id column, renames the table to device_events_old, creates a new table
     * from the current schema for {@link DeviceEvent} and copies the old rows into it, then drops the old table.
     */
    public static final class DeviceEventIdMigration extends ColumnAddingMigration<DeviceEvent> {

        public DeviceEventIdMigration() {
            super(DeviceEvent.class);
        }

        @Override
        public void migrate(DatabaseWrapper database) {
            // columnsToAdd is left empty here, so the base step runs the alter migration with no
            // added columns.
            super.migrate(database);

            // The id column comes from the model's creation query, so the table is rebuilt rather
            // than altered in place.
            if(!hasColumn(database, DeviceEvent.class, "id")) {
                // fix creation query and copy contents
                ModelAdapter<DeviceEvent> adapter = FlowManager.getModelAdapter(DeviceEvent.class);
                AndroidDatabase db = (AndroidDatabase) database;
                db.execSQL("ALTER TABLE device_events RENAME TO device_events_old");
                // Recreates device_events with the current model schema, including id.
                db.execSQL(adapter.getCreationQuery());
                // The INSERT has no target column list, so the new table's columns must be id
                // followed by these five, in this order; each copied row gets NULL for id.
                db.execSQL("INSERT INTO device_events SELECT NULL as `id`, " +
                        "type, value, created_at, last_synced_at, in_snapshot FROM device_events_old");
                // Dropped only after the copy, so if the copy throws, the old rows remain in
                // device_events_old.
                db.execSQL("DROP TABLE device_events_old");
            }
        }
    }

    /**
     * Adds the last_synced_at column to device_events if it is missing,
     * then does the same as {@link DeviceEventIdMigration}.
     */
    public static final class DeviceEventSyncMigration extends ColumnAddingMigration<DeviceEvent> {

        public DeviceEventSyncMigration() {
            super(DeviceEvent.class);
        }

        @Override
        public void migrate(DatabaseWrapper database) {
            // Queued before super.migrate so the base loop sees it; the base loop skips it when
            // the column already exists.
            columnsToAdd.add(new Pair<>(SQLiteType.TEXT, "last_synced_at"));
            super.migrate(database);

            // Runs after last_synced_at has been added, so the copy's SELECT of that column finds
            // it in the old table.
            if(!hasColumn(database, DeviceEvent.class, "id")) {
                // fix creation query and copy contents
                ModelAdapter<DeviceEvent> adapter = FlowManager.getModelAdapter(DeviceEvent.class);
                AndroidDatabase db = (AndroidDatabase) database;
                db.execSQL("ALTER TABLE device_events RENAME TO device_events_old");
                db.execSQL(adapter.getCreationQuery());
                db.execSQL("INSERT INTO device_events SELECT NULL as `id`, " +
                        "type, value, created_at, last_synced_at, in_snapshot FROM device_events_old");
                db.execSQL("DROP TABLE device_events_old");
            }
        }
    }

    /** Extend AlterTableMigration functionality to add more than one column at a time */
    public static class ColumnAddingMigration<T extends Model> extends BaseMigration {
        public final AlterTableMigration<T> alterMigration;
        /**
         * Type and name pairs that subclasses fill before calling the base migrate.
         */
        public final ArrayList<Pair<SQLiteType, String>> columnsToAdd;
        public final Class<T> modelClass;

        public ColumnAddingMigration(Class<T> modelClass) {
            this.modelClass = modelClass;
            columnsToAdd = new ArrayList<>();
            alterMigration = new AlterTableMigration<>(modelClass);
        }

        /**
         * A SELECT with LIMIT 0 returns no rows but still carries the column names, so a column
         * index of -1 means the column is absent. The cast means the wrapper must be an
         * AndroidDatabase.
         */
        public static boolean hasColumn(DatabaseWrapper database, Class<? extends Model> cls, String columnName) {
            String tableName = FlowManager.getTableName(cls);
            Cursor cursor = null;
            try {
                Cursor rawCursor = ((AndroidDatabase) database).getDatabase().rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                // Wraps the cursor only when it is not already a FlowCursor.
                if (rawCursor instanceof FlowCursor) {
                    cursor = rawCursor;
                } else {
                    FlowCursor flowCursor = FlowCursor.from(rawCursor);
                    cursor = flowCursor;
                }
                return cursor.getColumnIndex(columnName) >= 0;
            }
            finally {
                IOUtil.closeQuietly(cursor);
            }
        }

        @Override
        public void migrate(DatabaseWrapper database) {
            // Only columns that are not yet present are queued, so rerunning the migration does
            // not try to add a duplicate column.
            for(Pair<SQLiteType, String> addition : columnsToAdd) {
                if(!hasColumn(database, modelClass, addition.second))
                    alterMigration.addColumn(addition.first, addition.second);
            }
            // Runs even when nothing was queued.
            alterMigration.migrate(database);
        }

        @Override
        public final void onPreMigrate() {
            super.onPreMigrate();
            alterMigration.onPreMigrate();
        }

        @Override
        public final void onPostMigrate() {
            super.onPostMigrate();
            alterMigration.onPostMigrate();
        }
    }

    /**
     * Drops the old app_statistics table and carries the mobile data usage over to {@link DataUsageProvider}.
     */
    public static final class AppStatisticsMigration extends BaseMigration {
        public static final LogHelper logger = new LogHelper(AppStatisticsMigration.class.getSimpleName());
        @Override
        public void migrate(DatabaseWrapper database) {
            AndroidDatabase db = (AndroidDatabase) database;
            // sqlite_master lists every table, so a non-zero row count means app_statistics still
            // exists.
            Cursor rawCursor = db.getDatabase().rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = 'app_statistics'", null);
            Cursor cursor;
            if (rawCursor instanceof FlowCursor) {
                cursor = rawCursor;
            } else {
                FlowCursor flowCursor = FlowCursor.from(rawCursor);
                cursor = flowCursor;
            }
            try {
                if(cursor != null && cursor.getCount() > 0) {
                    db.execSQL("DROP TABLE app_statistics");

                    Context context = FlowManager.getContext();
                    KeyValueDao keyValueDao = new KeyValueDao(context);
                    DataUsageProvider usageProvider = new DataUsageProvider(context);

                    long now = System.currentTimeMillis();
                    long total = 0;
                    // A missing or non-numeric value leaves total at 0, because Long.parseLong
                    // throws NumberFormatException for null as well as for bad text.
                    String mobileTotal = keyValueDao.readValue("mobile_data_used_in_period");
                    try { total = Long.parseLong(mobileTotal); } catch(NumberFormatException ignoredException) {}
                    long lastMobileUsage = 0;
                    String mobileLastRead = keyValueDao.readValue("last_mobile_data_since_boot");
                    try { lastMobileUsage = Long.parseLong(mobileLastRead); } catch(NumberFormatException ignoredException) {}
                    // TrafficStats mobile counters count from boot.
                    long currMobileUsage = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
                    // The since-boot counters reset on reboot, so a lower current reading means
                    // all current bytes are new. For example, a last reading of 500 MB and a
                    // current one of 200 MB adds 200 MB, while 500 MB then 800 MB adds 300 MB.
                    if(currMobileUsage < lastMobileUsage) { // device restarted
                        total += currMobileUsage;
                    } else {
                        total += (currMobileUsage - lastMobileUsage);
                    }
                    // The carried total is stored with the current time.
                    usageProvider.saveExistingUsage(total, now);

                    // Take a fresh data snapshot.
                    try {
                        // A failed snapshot is only logged, so the migration still completes.
                        StatsReader statsReader = StatsReader.create(context);
                        statsReader.update();
                    }
                    catch (IOException e) {
                        logger.error("Error taking data snapshot", e);
                    }
                }
            }
            finally {
                IOUtil.closeQuietly(cursor);
            }
        }
    }
}
