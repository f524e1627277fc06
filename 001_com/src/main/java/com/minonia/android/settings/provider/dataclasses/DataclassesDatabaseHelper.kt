/*
 * Owns the SQLite database behind the dataclasses settings store. On first open it creates three
 * tables, and on a version change it hands the open database to SettingsDatabaseListener for
 * migration. The dataclasses table holds one row per unique name, while dataclass_settings and
 * dataclass_stats point at that name through a foreign key and carry an optional account name, so
 * one dataclass can have a row per account.
 */
package com.minonia.android.settings.provider.dataclasses

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.minonia.android.settings.SettingsDatabaseListener
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataclassesDatabaseHelper @Inject constructor(
  val context: Context, val log: Log, val settingsDatabaseListener: SettingsDatabaseListener
) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

  companion object {
    const val DATABASE_NAME = "dataclasses.db"
    /**
     * SQLiteOpenHelper compares this value with the stored version when a database is first
     * requested; raising it makes existing installs run onUpgrade, while fresh installs only run
     * onCreate.
     */
    const val DATABASE_VERSION = 3
    private const val LOG_TAG = "DataclassesDatabaseHelper"
  }

  init {
    log.d(LOG_TAG, "DataclassesDatabaseHelper constructor called")
  }

  override fun onCreate(database: SQLiteDatabase) {
    log.d(LOG_TAG, "Dataclasses DatabaseHelper onCreate called")
    // UNIQUE ON CONFLICT REPLACE means inserting an existing name deletes the old row and stores a
    // new one with a new _id, instead of failing.
    database.execSQL(
      "CREATE TABLE dataclasses (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,'name' TEXT NOT NULL UNIQUE ON CONFLICT REPLACE);"
    )
    // dirty defaults to 1, so a newly inserted settings row counts as changed unless the inserter
    // sets it otherwise.
    database.execSQL(
      "CREATE TABLE dataclass_settings (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,dataclass_name TEXT NOT NULL,'account_name' TEXT,'sync_schedule_rule' TEXT,'sync_url' TEXT,sync_auto INTEGER,enabled INTEGER,dirty INTEGER NOT NULL DEFAULT 1, FOREIGN KEY(dataclass_name) REFERENCES dataclasses(name));"
    )
    database.execSQL(
      "CREATE TABLE dataclass_stats (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,dataclass_name TEXT NOT NULL,'account_name' TEXT,last_sync_time INTEGER,last_sync_status INTEGER,last_success_sync_time INTEGER,total_items_count INTEGER,synced_items_count INTEGER,pending_items_count INTEGER,last_update_time INTEGER,FOREIGN KEY(dataclass_name) REFERENCES dataclasses(name));"
    )
  }

  override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    log.d(
      LOG_TAG,
      "Upgrading database from version $oldVersion to $newVersion, which will destroy all old data"
    )
    log.d(LOG_TAG, " Altering the Table to add AccountName")
    // No tables are dropped here; the whole upgrade is delegated to the listener, which receives
    // the context and the open database but not oldVersion or newVersion.
    settingsDatabaseListener.updateDataclasses(context, database)
  }
}
