package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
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
  public volatile UploadQueueDao_Impl dao;

  static {
    version = 0;
  }

  @Override
  public final SupportSQLiteOpenHelper e(final DatabaseConfiguration configuration) {
    // The first hash must stay equal to the value the create step writes into room_master_table.
    // Both strings change whenever the upload_queue schema changes.
    final RoomOpenHelper helper = new RoomOpenHelper(configuration, new UploadQueueDatabase_Impl$1(this),
        "5f886f81bb3d75061a9448557174f71e", "1b208d89573192f805413f9025897580");
    final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.Companion.a(configuration.a);
    builder.b = configuration.b;
    builder.c = helper;
    final SupportSQLiteOpenHelper.Configuration openHelperConfiguration = builder.a();
    return configuration.c.j(openHelperConfiguration);
  }

  @Override
  public final InvalidationTracker d() {
    final HashMap shadowTableNames = new HashMap(0);
    final HashMap viewTables = new HashMap(0);
    // Only upload_queue is observed. There are no views or shadow tables to map.
    return new InvalidationTracker(this, shadowTableNames, viewTables, "upload_queue");
  }

  @Override
  public final Map i() {
    final HashMap map = new HashMap();
    // The DAO declares no type converters, so its list is empty.
    map.put(UploadQueueDao.class, Collections.emptyList());
    return map;
  }

  @Override
  public final Set h() {
    final HashSet set = new HashSet();
    return set;
  }

  @Override
  public final List f(final LinkedHashMap autoMigrationSpecsMap) {
    // This is the only migration. It must end at the version the open-helper delegate declares
    // (2).
    return Arrays.asList(new Migration[]{new UploadQueueDatabase_AutoMigration_1_2_Impl()});
  }

  @Override
  public final UploadQueueDao uploadQueueDao() {
    UploadQueueDao_Impl _result;
    // Double-checked locking. The volatile field lets later calls skip the lock, and the second
    // check inside the lock stops two threads from each creating a DAO.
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
}
