/*
 * Connects the upload queue's SQLite storage to Room. It builds the open helper, tracks changes to
 * the single upload_queue table and hands out one shared DAO. When the file is opened,
 * RoomOpenHelper calls the nested delegate. The delegate creates the schema on a fresh install,
 * runs the 1-to-2 migration from getAutoMigrations on an older file, and then checks the table
 * against the expected columns. The create statement and the migration both give file_id the same
 * NOT NULL DEFAULT '' shape, so either path passes validation.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadQueueDatabase_Impl extends UploadQueueDatabase {
  public static final int version;
  // DAO created on first use; volatile so the unlocked read in uploadQueueDao sees a fully built
  // instance published by another thread.
  public volatile UploadQueueDao_Impl dao;

  static {
    version = 0;
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The first hash is the same value createAllTables writes into room_master_table; the helper
    // compares the stored value on open to detect a schema change.
    final RoomOpenHelper helper = new RoomOpenHelper(configuration, new OpenHelperDelegate(this),
        "5f886f81bb3d75061a9448557174f71e", "1b208d89573192f805413f9025897580");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    builder.name(configuration.name);
    builder.callback(helper);
    final SupportSQLiteOpenHelper.Configuration openHelperConfiguration = builder.build();
    // The factory from the configuration builds the platform helper with RoomOpenHelper as its
    // callback, so create, upgrade and open events reach the delegate.
    return configuration.sqliteOpenHelperFactory.create(openHelperConfiguration);
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap shadowTableNames = new HashMap(0);
    final HashMap viewTables = new HashMap(0);
    // With no shadow or view tables, only upload_queue is observed for invalidation.
    return new InvalidationTracker(this, shadowTableNames, viewTables, "upload_queue");
  }

  @Override
  protected final Map getRequiredTypeConverters() {
    final HashMap map = new HashMap();
    map.put(UploadQueueDao.class, Collections.emptyList());
    return map;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet set = new HashSet();
    return set;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecsMap) {
    // The one migration, from 1 to 2; it needs no spec, since getRequiredAutoMigrationSpecs
    // returns an empty set.
    return Arrays.asList(new Migration[]{new UploadQueueDatabase_AutoMigration_1_2_Impl()});
  }

  @Override
  public final void clearAllTables() {
    // Blocking call: the delete, checkpoint and VACUUM must not run on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `upload_queue`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs in finally, even if the delete threw, folding the log back
      // into the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so compaction is skipped while an outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final UploadQueueDao uploadQueueDao() {
    // Double-checked locking: the fast path skips the lock once dao is set, and the second null
    // check inside the lock stops two threads from each building a DAO.
    UploadQueueDao_Impl _result;
    if (this.dao != null) {
      return this.dao;
    } else {
      synchronized(this) {
        if(this.dao == null) {
          this.dao = new UploadQueueDao_Impl(this);
        }
        _result = this.dao;
      }
      return _result;
    }
  }

  static final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final UploadQueueDatabase_Impl database;

    public OpenHelperDelegate(final UploadQueueDatabase_Impl uploadQueueDatabase) {
      // Schema version 2, the target version of the 1-to-2 migration.
      super(2);
      database = uploadQueueDatabase;
    }

    @Override
    public final void createAllTables(final SupportSQLiteDatabase _db) {
      // request_id is the primary key; file_id's default matches the migration's ALTER so fresh
      // and migrated files validate the same.
      _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_queue` (`request_id` TEXT NOT NULL, `check_sum` TEXT NOT NULL, `file_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`request_id`))");
      _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Row 42 holds the identity hash that is read back and compared on later opens.
      _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f886f81bb3d75061a9448557174f71e')");
    }

    @Override
    public final void dropAllTables(final SupportSQLiteDatabase _db) {
      // After the table is dropped, each registered callback is told through
      // onDestructiveMigration.
      _db.execSQL("DROP TABLE IF EXISTS `upload_queue`");
      final int i = UploadQueueDatabase_Impl.version;
      final UploadQueueDatabase_Impl roomDatabase = database;
      final List g = roomDatabase.mCallbacks;
      if (g != null) {
        for (int i2 = 0, size = g.size(); i2 < size; i2++) {
          ((RoomDatabase.Callback)roomDatabase.mCallbacks.get(i2)).onDestructiveMigration(_db);
        }
      }
    }

    @Override
    public final void onCreate(final SupportSQLiteDatabase _db) {
      final int i = UploadQueueDatabase_Impl.version;
      final UploadQueueDatabase_Impl database = this.database;
      if ( database.mCallbacks != null) {
        for (int i2 = 0, size = database.mCallbacks.size(); i2 < size; i2++) {
          ((RoomDatabase.Callback)database.mCallbacks.get(i2)).onCreate(_db);
        }
      }
    }

    @Override
    public final void onOpen(final SupportSQLiteDatabase _db) {
      final UploadQueueDatabase_Impl roomDatabase = database;
      final int version = UploadQueueDatabase_Impl.version;
      // The handle is stored before the invalidation tracker is set up and before callbacks run,
      // so both see an open database.
      roomDatabase.mDatabase = _db;
      database.internalInitInvalidationTracker(_db);
      final List g = database.mCallbacks;
      if (g != null) {
        for (int i = 0, size = g.size(); i < size; i++) {
          ((RoomDatabase.Callback)database.mCallbacks.get(i)).onOpen(_db);
        }
      }
    }

    @Override
    public final void onPreMigrate(final SupportSQLiteDatabase _db) {
      // Removes any FTS sync triggers before migrations change tables.
      DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
      final HashMap columns = new HashMap(3);
      // Arguments are name, type, NOT NULL, primary key position (1 for request_id, 0 for the
      // others) and default; the file_id default "''" must match the literal in the DDL or
      // validation fails.
      columns.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      columns.put("check_sum", new TableInfo.Column("check_sum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
      columns.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
      final HashSet backref = new HashSet(0);
      final HashSet foreignKeys = new HashSet(0);
      final TableInfo info = new TableInfo("upload_queue", columns, backref, foreignKeys);
      final TableInfo existing = TableInfo.read(_db, "upload_queue");
      // Any difference in columns, keys or defaults fails validation, with a message showing the
      // expected and the found table.
      if (!info.equals(existing)) {
        return new RoomOpenHelper.ValidationResult(false, "upload_queue(com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity).\n Expected:\n" + info + "\n Found:\n" + existing);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
    }
  }
}
