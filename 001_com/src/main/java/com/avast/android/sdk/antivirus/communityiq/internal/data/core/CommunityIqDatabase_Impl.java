/*
 * Room database implementation whose only entity table is schedule_submit_files. createOpenHelper
 * wraps the OpenHelperDelegate and two identity hashes in a RoomOpenHelper, then asks the
 * configuration's factory for a SupportSQLiteOpenHelper that uses it as its callback.
 * createInvalidationTracker watches that one table, and getDao lazily builds a single SubmitDao
 * that is shared by all callers. Three package-level methods hand RoomDatabase's protected
 * callbacks, connection field and tracker setup to the delegate during open.
 */
package com.avast.android.sdk.antivirus.communityiq.internal.data.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.avast.android.sdk.antivirus.partner.internal.PartnerDao;
import com.avast.android.sdk.antivirus.partner.internal.SubmitDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CommunityIqDatabase_Impl extends CommunityIqDatabase {
  public static final int VERSION;
  /**
   * volatile makes the double-checked read in getDao see a fully constructed SubmitDao once
   * another thread has published it.
   */
  public volatile SubmitDao _submitDao;

  static {
    VERSION = 0;
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room accepts a stored identity hash that equals either argument. The first must stay
    // identical to the value createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new CommunityIqDatabase_Impl$OpenHelperDelegate(this),
        "e6df31240ea9a777a429cf7857e7e03d", "ad3eb71b2481bc28d1acdcd8e422153e");
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // The file name comes straight from the configuration. In SupportSQLite, a null name opens an
    // in-memory database.
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    // The configuration's factory decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist, so both maps are empty and schedule_submit_files is the
    // only table name the tracker observes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "schedule_submit_files");
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PartnerDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(PartnerDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map autoMigrationSpecs) {
    // No auto-migrations are declared, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final void clearAllTables() {
    // Room throws here when this is called on the main thread, unless main-thread queries were
    // allowed in the configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in a transaction. If it throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `schedule_submit_files`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint runs after the transaction ends, so deleted pages reach the main
      // file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an enclosing
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** The registered callbacks, for the open helper delegate (RoomDatabase keeps them protected). */
  final List<? extends RoomDatabase.Callback> getCallbacks() {
    return mCallbacks;
  }

  /** Stores the opened database, for the open helper delegate. */
  final void setDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  /** Starts the invalidation tracker on the opened database, for the open helper delegate. */
  final void initInvalidationTracker(SupportSQLiteDatabase db) {
    internalInitInvalidationTracker(db);
  }

  @Override
  public final PartnerDao getDao() {
    // The fast path reads the volatile field without locking once the DAO exists.
    if (_submitDao != null) {
      return _submitDao;
    } else {
      synchronized(this) {
        // The second check under the lock ensures that two threads racing on the first call still
        // create only one SubmitDao.
        if(_submitDao == null) {
          _submitDao = new SubmitDao(this);
        }
        return _submitDao;
      }
    }
  }
}
