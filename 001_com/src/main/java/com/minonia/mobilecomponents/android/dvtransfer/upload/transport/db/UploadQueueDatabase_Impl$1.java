package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

class UploadQueueDatabase_Impl$1 extends RoomOpenHelper.Delegate {
  public final UploadQueueDatabase_Impl database;

  public UploadQueueDatabase_Impl$1(final UploadQueueDatabase_Impl uploadQueueDatabase) {
    // Schema version 2. It must match the end version of the 1-to-2 auto-migration.
    super(2);
    database = uploadQueueDatabase;
  }

  @Override
  public final void a(final FrameworkSQLiteDatabase _db) {
    // New installs create file_id directly with the same '' default the migration adds, so fresh
    // and upgraded databases pass the same shape check.
    _db.w("CREATE TABLE IF NOT EXISTS `upload_queue` (`request_id` TEXT NOT NULL, `check_sum` TEXT NOT NULL, `file_id` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`request_id`))");
    _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // OR REPLACE keeps a single identity row under the fixed id, even if the create step runs
    // again.
    _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f886f81bb3d75061a9448557174f71e')");
  }

  @Override
  public final void b(final FrameworkSQLiteDatabase _db) {
    // Only the entity table is dropped. The identity row is overwritten when the table is created
    // again.
    _db.w("DROP TABLE IF EXISTS `upload_queue`");
    final int i = UploadQueueDatabase_Impl.version;
    final RoomDatabase roomDatabase = database;
    final ArrayList g = roomDatabase.g;
    if (g != null) {
      for (int i2 = 0, size = g.size(); i2 < size; i2++) {
        ((RoomDatabase.Callback)roomDatabase.g.get(i2)).getClass();
      }
    }
  }

  @Override
  public final void c(final FrameworkSQLiteDatabase _db) {
    final int i = UploadQueueDatabase_Impl.version;
    final RoomDatabase database = this.database;
    if ( database.g != null) {
      for (int i2 = 0, size = database.g.size(); i2 < size; i2++) {
        ((RoomDatabase.Callback)database.g.get(i2)).getClass();
      }
    }
  }

  @Override
  public final void d(final FrameworkSQLiteDatabase _db) {
    final RoomDatabase roomDatabase = database;
    final int version = UploadQueueDatabase_Impl.version;
    roomDatabase.a = _db;
    database.k(_db);
    final ArrayList g = database.g;
    if (g != null) {
      for (int i = 0, size = g.size(); i < size; i++) {
        ((RoomDatabase.Callback)database.g.get(i)).a(_db);
      }
    }
  }

  @Override
  public final void e(final FrameworkSQLiteDatabase _db) {
    DBUtil.a(_db);
  }

  @Override
  public final RoomOpenHelper.ValidationResult f(final FrameworkSQLiteDatabase _db) {
    // The expected shape must match the CREATE statement exactly, including the '' default on
    // file_id. request_id is the only column with a nonzero first value, which matches its role as
    // the sole primary key.
    final HashMap columns = new HashMap(3);
    columns.put("request_id", new TableInfo.Column(1, 1, "request_id", "TEXT", null, true));
    columns.put("check_sum", new TableInfo.Column(0, 1, "check_sum", "TEXT", null, true));
    columns.put("file_id", new TableInfo.Column(0, 1, "file_id", "TEXT", "''", true));
    final HashSet backref = new HashSet(0);
    final HashSet foreignKeys = new HashSet(0);
    final TableInfo info = new TableInfo("upload_queue", columns, backref, foreignKeys);
    final TableInfo existing = TableInfo.a(_db, "upload_queue");
    // Any difference fails validation, and the message shows both the expected and the found
    // shape.
    if (!info.equals(existing)) {
      return new RoomOpenHelper.ValidationResult(false, "upload_queue(com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity).\n Expected:\n" + info + "\n Found:\n" + existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
