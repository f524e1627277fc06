/*
 * Implements a Room database over two tables, `mappings` and `settings`, and hands out a single
 * lazily built settings DAO. On open, Room's helper runs the delegate: it creates tables and
 * stores the identity hash for a new file, or validates the on-disk columns against the expected
 * schema. Registered callbacks are told about creation, opening and destructive migration in list
 * order. The invalidation tracker watches both tables, so a write to either can trigger observers.
 * clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.minonia.android.settings.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.minonia.android.settings.room.dao.MappingsDao;
import com.minonia.android.settings.room.dao.SettingsDao;
import com.minonia.android.settings.room.dao.SettingsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The schema version, identity hashes and table layouts below must stay in step; a change to one
 * without the others makes validation fail on open.
 */
public final class SettingsDatabase_Impl extends SettingsDatabase {
    public static final int initialValue = 0;
    /**
     * The field is volatile so the unsynchronized null check in getSettingsDao sees a fully built
     * DAO once another thread has published it.
     */
    public volatile SettingsDao_Impl settingsDao;

    @Override // androidx.room.RoomDatabase
    protected final InvalidationTracker createInvalidationTracker() {
        // Both shadow-table and view maps are empty, so only the two real tables are tracked by
        // name.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "mappings", "settings");
    }

    @Override // androidx.room.RoomDatabase
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 7 is the schema version handed to the helper. The first hash must equal the one
        // written into room_master_table in createAllTables; a stored hash that matches neither
        // string is treated as a schema mismatch.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(7) {

            // Creates the tables and records the schema identity hash.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Every column is NOT NULL, so inserting a null field fails at the SQLite level;
                // `_id` AUTOINCREMENT never reuses ids of deleted rows.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `mappings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mdn_number` TEXT NOT NULL, `f1_user_name` TEXT NOT NULL, `device_user_name` TEXT NOT NULL, `is_native` INTEGER NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `type` INTEGER NOT NULL, `dirty` INTEGER NOT NULL)");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key keeps exactly one hash row, even if creation
                // runs again.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3febf0604754507558fe60d8dbc5d12')");
            }

            // Drops all tables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // room_master_table is not dropped here; createAllTables later overwrites its
                // single row.
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `mappings`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `settings`");
                int i = SettingsDatabase_Impl.initialValue;
                // The callback list may be null when none were registered, so it is checked before
                // looping; its size is read once before the loop.
                List arrayList = SettingsDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((RoomDatabase.Callback) SettingsDatabase_Impl.this.mCallbacks.get(i2)).onDestructiveMigration(frameworkSQLiteDatabase);
                    }
                }
            }

            // Called after the database has been created.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                int i = SettingsDatabase_Impl.initialValue;
                List arrayList = SettingsDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((RoomDatabase.Callback) SettingsDatabase_Impl.this.mCallbacks.get(i2)).onCreate(frameworkSQLiteDatabase);
                    }
                }
            }

            // Called when the database is opened; notifies the registered callbacks.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                int value = SettingsDatabase_Impl.initialValue;
                // mDatabase must be set before the invalidation tracker is initialized, because
                // the tracker works through this database; callbacks run last and so see a ready
                // tracker.
                SettingsDatabase_Impl.this.mDatabase = frameworkSQLiteDatabase;
                SettingsDatabase_Impl.this.internalInitInvalidationTracker(frameworkSQLiteDatabase);
                List arrayList = SettingsDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) SettingsDatabase_Impl.this.mCallbacks.get(i)).onOpen(frameworkSQLiteDatabase);
                    }
                }
            }

            // Called before migrations run.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // This is the standard step Room runs before migrations, so stale FTS triggers do
                // not fire while tables are altered.
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }

            // Checks that the tables on disk match the expected schema.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // In each column, the fourth argument is the primary-key position: 1 marks `_id`
                // as the only key column, and 0 means a column is not part of the key.
                HashMap hashMap = new HashMap(5);
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("mdn_number", new TableInfo.Column("mdn_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("f1_user_name", new TableInfo.Column("f1_user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("device_user_name", new TableInfo.Column("device_user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("is_native", new TableInfo.Column("is_native", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys or indices are expected, so both sets stay empty and an on-disk
                // index would cause a mismatch.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("mappings", hashMap, hashSet, hashSet2);
                // TableInfo.read inspects the live table. On a mismatch, the method returns at
                // once with the expected and found layouts, so `settings` is only checked after
                // `mappings` passes.
                TableInfo foundInfo = TableInfo.read(frameworkSQLiteDatabase, "mappings");
                if (!tableInfo.equals(foundInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "mappings(com.minonia.android.settings.room.entity.Mappings).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo);
                }
                HashMap hashMap2 = new HashMap(5);
                hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("settings", hashMap2, hashSet3, hashSet4);
                TableInfo foundInfo2 = TableInfo.read(frameworkSQLiteDatabase, "settings");
                if (!tableInfo2.equals(foundInfo2)) {
                    return new RoomOpenHelper.ValidationResult(false, "settings(com.minonia.android.settings.room.entity.Settings).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundInfo2);
                }
                // Reached only when both tables match column for column.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a3febf0604754507558fe60d8dbc5d12", "735f25a3cf2a956d83ada937e7c9bded");
        // The helper is built with the configured file name and with roomOpenHelper as its
        // callback, so every open runs through the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map autoMigrationSpecsMap) {
        // The list of automatic migrations is empty; any version change relies on migrations
        // supplied elsewhere in the configuration.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning neither needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(MappingsDao.class, Collections.emptyList());
        hashMap.put(SettingsDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // The call fails when made on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure in either leaves both tables
            // untouched.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `mappings`");
            _db.execSQL("DELETE FROM `settings`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached, and the
            // checkpoint and VACUUM still run after a failure because they sit in finally.
            super.endTransaction();
            // A FULL WAL checkpoint moves logged pages into the main file before VACUUM compacts
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final SettingsDao getSettingsDao() {
        SettingsDao_Impl settingsDao_Impl;
        // This fast path skips locking once the DAO exists; the second check inside the lock stops
        // two threads from each building one.
        if (this.settingsDao != null) {
            return this.settingsDao;
        }
        synchronized (this) {
            if (this.settingsDao == null) {
                this.settingsDao = new SettingsDao_Impl(this);
            }
            settingsDao_Impl = this.settingsDao;
        }
        return settingsDao_Impl;
    }
}
