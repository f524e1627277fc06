/*
 * Implements SettingsDao over the `settings` table through Room. The constructor builds one insert
 * adapter and one update adapter on the shared database. insertSettings and updateSettings run
 * those adapters inside an explicit write transaction through CoroutinesRoom.execute.
 * getAllSettings runs a one-off SELECT and maps every cursor row to a Settings. Both write
 * adapters bind the same five columns in the same order, so a column change must be made in both
 * adapters and in the read mapping.
 */
package com.minonia.android.settings.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.minonia.android.settings.room.database.SettingsDatabase_Impl
import com.minonia.android.settings.room.entity.Settings
import java.util.concurrent.Callable

/**
 * Holds the concrete database so that both adapters and the query run on its connection and share
 * its transaction state.
 */
@Suppress("UNCHECKED_CAST")
public class SettingsDao_Impl(
  __db: SettingsDatabase_Impl,
) : SettingsDao {
  private val __db: SettingsDatabase_Impl

  private val __insertAdapterOfSettings: EntityInsertionAdapter<Settings>

  private val __updateAdapterOfSettings: EntityDeletionOrUpdateAdapter<Settings>

  init {
    this.__db = __db
    // INSERT OR REPLACE deletes and rewrites a row whose `_id` already exists instead of failing.
    // nullif(?, 0) turns an id of 0 into NULL so that SQLite assigns a new key: id 0 yields a
    // fresh row, while id 5 overwrites row 5.
    this.__insertAdapterOfSettings = object : EntityInsertionAdapter<Settings>(__db) {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `settings` (`_id`,`name`,`value`,`type`,`dirty`) VALUES (nullif(?, 0),?,?,?,?)"

      // Parameter indexes are 1-based and must follow the column list of the INSERT: id, name,
      // value, type, dirty.
      override fun bind(statement: SupportSQLiteStatement?, entity: Settings) {
        statement!!
        statement.bindLong(1, entity.id)
        val _tmpName: String? = entity.name
        // A null name is bound as SQL NULL rather than as a string.
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpValue)
        }
        // type and dirty are Ints, widened to Long because bindLong is the only integer binder.
        statement.bindLong(4, entity.type.toLong())
        statement.bindLong(5, entity.dirty.toLong())
      }
    }
    // UPDATE OR ABORT finds the row by the `_id` in parameter 6 and rewrites every column of it.
    // If no row has that id, nothing changes and no error is raised.
    this.__updateAdapterOfSettings = object : EntityDeletionOrUpdateAdapter<Settings>(__db) {
      override fun createQuery(): String =
          "UPDATE OR ABORT `settings` SET `_id` = ?,`name` = ?,`value` = ?,`type` = ?,`dirty` = ? WHERE `_id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: Settings) {
        statement.bindLong(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpValue)
        }
        statement.bindLong(4, entity.type.toLong())
        statement.bindLong(5, entity.dirty.toLong())
        // The WHERE key reuses entity.id, so setting `_id` writes back the same value and an
        // entity cannot change its own key through this update.
        statement.bindLong(6, entity.id)
      }
    }
    // These prepared statements are created but not kept or used.
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE settings SET dirty = 0 WHERE dirty = 1"
    }
    object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM settings"
    }
  }

  /**
   * Passing true runs the callable on Room's transaction executor. The begin and end pair makes
   * the insert commit only if insertAndReturnId returns normally.
   */
  public override suspend fun insertSettings(settings: Settings): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // insertAndReturnId returns the rowid of the written row, which is the new key when the
        // entity's id was 0.
        val _result: Long = __insertAdapterOfSettings.insertAndReturnId(settings)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        // endTransaction in the finally block rolls the insert back when setTransactionSuccessful
        // was never reached, for example if binding or the insert throws.
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateSettings(settings: Settings): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle returns the count of updated rows, and that count is discarded here, so updating
        // an id that is not in the table passes silently.
        __updateAdapterOfSettings.handle(settings)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getAllSettings(): List<Settings> {
    val _sql: String = "SELECT * FROM settings"
    // The query has no placeholders, so it is acquired with 0 arguments. The pooled statement must
    // be released afterwards, which the finally block below does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Passing false reads outside a transaction. The CancellationSignal lets cancellation of the
    // calling coroutine cancel the query.
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), object :
        Callable<List<Settings>> {
      public override fun call(): List<Settings> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indexes are looked up once by column name, so the table's column order does not
          // matter. A missing column throws IllegalArgumentException before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "_id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfDirty: Int = getColumnIndexOrThrow(_cursor, "dirty")
          // The list is presized to the row count, and an empty table yields an empty list.
          val _result: MutableList<Settings> = ArrayList<Settings>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: Settings
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpValue: String?
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue)
            }
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpDirty: Int
            _tmpDirty = _cursor.getInt(_cursorIndexOfDirty)
            // Both columns are written non-null by insertSettings and updateSettings.
            _item = Settings(_tmpId,_tmpName!!,_tmpValue!!,_tmpType,_tmpDirty)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed and the statement released even when mapping a row throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
