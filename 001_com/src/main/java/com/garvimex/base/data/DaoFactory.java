/*
 * Supplies new DAO instances and defines DBFlow database migrations. ColumnAddingMigration queues
 * columns and passes to its AlterTableMigration delegate only those the live table lacks, so a
 * column that already exists is never added again. The two device event migrations build on it
 * and, when the table has no id column, rebuild the table: rename it, recreate it from the model
 * definition, then copy the rows. AppStatisticsMigration drops a legacy app_statistics table if
 * present and moves the stored mobile data usage into the data usage source before taking a stats
 * snapshot.
 */
package com.garvimex.base.data;

import android.content.Context;
import android.database.Cursor;
import android.net.TrafficStats;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.IOUtil;
import com.garvimex.alerts.data.dao.AlertDao;
import com.garvimex.alerts.data.dao.DeviceEventDao;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.base.data.network.DataUsageSource;
import com.garvimex.base.data.network.DataUsageProvider;
import com.garvimex.base.data.storage.ClientFeatureDao2;
import com.garvimex.base.data.storage.FileKeyValueStore;
import com.garvimex.base.data.appnetworkstats.reader.StatsReader;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DaoFactory {

  /**
   * Each factory method builds a new instance on every call; nothing is cached or shared between
   * callers.
   */
  public static DeviceEventDao deviceEventDao() {
    return new DeviceEventDao();
  }

  public static AlertDao alertDao() {
    return new AlertDao();
  }

  public static ClientFeatureDao2 clientFeatureDao() {
    return new ClientFeatureDao2();
  }

  /**
   * Migration that adds columns only when they are missing. addColumn must be called before
   * migrate runs, because migrate reads the queued list at that moment and hands only absent
   * columns to the delegate.
   */
  private static class ColumnAddingMigration<T extends Model> extends BaseMigration {
    private final Class<T> tableClass;
    /**
     * Queued (type, name) pairs, in the order addColumn received them.
     */
    private final List<Pair<SQLiteType, String>> columnsToAdd = new ArrayList<>();
    protected final AlterTableMigration<T> delegate;

    public ColumnAddingMigration(Class<T> tableClass) {
      this.tableClass = tableClass;
      delegate = new AlterTableMigration<>(tableClass);
    }

    /**
     * Lifecycle hooks are forwarded so the delegate gets the same pre and post calls the framework
     * makes on this migration.
     */
    @Override public void onPreMigrate() {
      super.onPreMigrate();
      delegate.onPreMigrate();
    }

    @Override public void onPostMigrate() {
      super.onPostMigrate();
      delegate.onPostMigrate();
    }

    @Override public void migrate(DatabaseWrapper database) {
      for (Pair<SQLiteType, String> pair : columnsToAdd) {
        // Existence is checked against the database at migration time, not against the model, so a
        // column created by an earlier run is skipped.
        if (!columnExists(database, tableClass, pair.second)) {
          delegate.addColumn(pair.first, pair.second);
        }
      }
      delegate.migrate(database);
    }

    public void addColumn(@NonNull SQLiteType type, @NonNull String columnName) {
      columnsToAdd.add(Pair.create(type, columnName));
    }

    protected static boolean columnExists(
        DatabaseWrapper database, Class<? extends Model> tableClass, String columnName) {
      Cursor cursor = null;
      String tableName = FlowManager.getTableName(tableClass);
      try {
        // LIMIT 0 returns no rows, but the cursor still carries the table's column names, which is
        // all getColumnIndex needs; -1 means the column is absent.
        cursor = database.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
        return cursor.getColumnIndex(columnName) >= 0;
      } finally {
        // Closed in finally so the cursor is released whether the lookup returns or throws.
        IOUtil.closeQuietly(cursor);
      }
    }
  }

  /**
   * Rebuilds device_events with an id column when the table lacks one; no columns are queued, so
   * the superclass step only drives the delegate.
   */
  public static final class DeviceEventIdMigration extends ColumnAddingMigration<DeviceEvent> {
    public DeviceEventIdMigration() {
      super(DeviceEvent.class);
    }

    @Override public final void migrate(DatabaseWrapper database) {
      super.migrate(database);
      if (!columnExists(database, DeviceEvent.class, "id")) {
        // Rename existing table.
        ModelAdapter definition = FlowManager.getModelAdapter(DeviceEvent.class);
        // The old table is renamed first so that the model's creation query can reuse the name
        // device_events.
        database.execSQL("ALTER TABLE device_events RENAME TO device_events_old");
        // Create the table from the current model definition.
        database.execSQL(definition.getCreationQuery());
        // Copy the rows over, setting `id` to NULL.
        database.execSQL("INSERT INTO device_events SELECT NULL as `id`, type, value, created_at, last_synced_at, in_snapshot FROM device_events_old");
        // Dropped only after the copy, so the rows sit in one of the two tables at every step.
        database.execSQL("DROP TABLE device_events_old");
      }
    }
  }

  public static final class DeviceEventSyncMigration extends ColumnAddingMigration<DeviceEvent> {
    public DeviceEventSyncMigration() {
      super(DeviceEvent.class);
    }

    @Override public final void migrate(DatabaseWrapper database) {
      // Queued on every run, but the superclass skips it when the column already exists, so a
      // repeat run does not add it twice.
      addColumn(SQLiteType.TEXT, "last_synced_at");
      super.migrate(database);  // Create new columns.
      // Must follow superclass call so the `last_synced_at` column is created.
      if (!columnExists(database, DeviceEvent.class, "id")) {
        // Rename existing table.
        ModelAdapter definition = FlowManager.getModelAdapter(DeviceEvent.class);
        // Same rebuild as in DeviceEventIdMigration: rename, recreate from the model, copy with id
        // set to NULL, then drop the old table.
        database.execSQL("ALTER TABLE device_events RENAME TO device_events_old");
        // Create the table from the current model definition.
        database.execSQL(definition.getCreationQuery());
        // Copy the rows over, setting `id` to NULL.
        database.execSQL("INSERT INTO device_events SELECT NULL as `id`, type, value, created_at, last_synced_at, in_snapshot FROM device_events_old");
        database.execSQL("DROP TABLE device_events_old");
      }
    }
  }

  /**
   * Removes the legacy app_statistics table and carries its mobile usage figures into
   * DataUsageProvider.
   */
  public static class AppStatisticsMigration extends BaseMigration {

    private static final LogHelper log = new LogHelper(AppStatisticsMigration.class.getSimpleName());

    @Override public void migrate(DatabaseWrapper database) {
      // sqlite_master lists the table only if it exists, so a database that never had it, or has
      // already dropped it, does nothing further.
      Cursor cursor = database.rawQuery("SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = 'app_statistics'", null);
      try {
        if (cursor != null && cursor.getCount() > 0) {
          database.execSQL("DROP TABLE app_statistics");
          // Carry the stored mobile data usage over into the data usage source.
          Context context = FlowManager.getContext();
          FileKeyValueStore store = new FileKeyValueStore(context);
          DataUsageSource ds = new DataUsageProvider(context);
          long now = System.currentTimeMillis();
          // Both stored values fall back to 0 when missing or not numeric; see readStoredLong.
          long usageMbsp = readStoredLong(store, "mobile_data_used_in_period");
          long lastBootUsageMbsp = readStoredLong(store, "last_mobile_data_since_boot");
          // Mobile bytes received plus bytes sent, as TrafficStats reports them since the device
          // booted.
          long currentTotal = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
          // A total below the last recorded one means the counters started over, so the whole
          // current total counts as new usage; otherwise only the increase counts. Example: stored
          // usage 500 and a last total of 1000 give 700 when the current total is 1200, and 800
          // when it is 300.
          if (currentTotal < lastBootUsageMbsp) {
            ds.setExistingUsage(usageMbsp + currentTotal, now);
          } else {
            long bootChange = currentTotal - lastBootUsageMbsp;
            ds.setExistingUsage(usageMbsp + bootChange, now);
          }
          try {
            // A snapshot failure is logged and not rethrown, so the migration still completes once
            // the table has been dropped.
            StatsReader.create(context).update();
          } catch (IOException e) {
            log.error("Error taking data snapshot", e);
          }
        }
      } finally {
        IOUtil.closeQuietly(cursor);
      }
    }

    /**
     * Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so any such
     * value yields 0.
     */
    private static long readStoredLong(FileKeyValueStore store, String key) {
      String value = store.readValue(key);
      long longValue = 0;
      try {
        longValue = Long.parseLong(value);
      } catch (NumberFormatException e) {
        // eat it
      }
      return longValue;
    }
  }
}
