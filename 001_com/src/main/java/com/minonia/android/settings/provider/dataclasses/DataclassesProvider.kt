/*
 * Exposes the dataclasses database as a content provider over three tables, each reachable as a
 * whole collection or as a single row. Each data call first runs initUris, which injects
 * dependencies and registers the URI patterns once. It then matches the URI to pick a table and an
 * optional row filter, which is combined with the caller's selection. Inserts and deletes require
 * the cloud permission, while updates are open to other callers with restricted columns. Writes
 * notify observers of the changed URI, and query cursors watch the requested URI so they refresh
 * after those notifications.
 */
package com.minonia.android.settings.provider.dataclasses

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import com.minonia.android.cloud.sdk.di.CloudSdkInjector
import com.minonia.android.common.injection.InjectedContentProvider
import com.minonia.android.settings.R
import com.minonia.android.settings.langutils.LangUtils
import com.minonia.android.settings.provider.dataclasses.Dataclasses.Dataclass
import com.minonia.android.settings.provider.dataclasses.Dataclasses.DataclassSettings
import com.minonia.android.settings.provider.dataclasses.Dataclasses.DataclassStatistics
import com.minonia.android.settings.security.Permissions
import com.minonia.android.util.Log
import javax.inject.Inject

open class DataclassesProvider : InjectedContentProvider() {

  /**
   * These lateinit fields are read only after initUris has called
   * CloudSdkInjector.injectContentProvider, which is why every entry point calls initUris before
   * touching them.
   */
  @Inject
  lateinit var log: Log

  @Inject
  lateinit var dataClassStats: DataClassStats

  @Inject
  lateinit var dataclassesDatabaseHelper: DataclassesDatabaseHelper

  /**
   * Per-instance guard so injection and pattern registration happen once; it is read and written
   * only while holding the lock on uriMatcher.
   */
  var initialized = false

  /**
   * Lazy setup: onCreate does nothing, so this runs on the first call instead, and the lock keeps
   * concurrent binder threads from registering the patterns twice.
   */
  fun initUris() {
    synchronized(uriMatcher) {
      if (!initialized) {
        CloudSdkInjector.injectContentProvider(this)
        val providerAuthority = context!!.getString(R.string.chdataclasses_authority)
        uriMatcher.addURI(providerAuthority, "dataclasses", PATH_DATACLASSES)
        // The * pattern accepts any text segment, so a dataclass item URI addresses its row by
        // name rather than by _id.
        uriMatcher.addURI(providerAuthority, "dataclasses/*", PATH_DATACLASS_ID)
        uriMatcher.addURI(providerAuthority, "settings", PATH_DATACLASS_SETTINGS)
        // The # pattern accepts only digits, so settings and stats item URIs address their rows by
        // numeric _id.
        uriMatcher.addURI(providerAuthority, "settings/#", PATH_DATACLASS_SETTINGS_ID)
        uriMatcher.addURI(providerAuthority, "stats", PATH_DATACLASS_STATS)
        uriMatcher.addURI(providerAuthority, "stats/#", PATH_DATACLASS_STATS_ID)
        initialized = true
      }
    }
  }

  // Builds "<column>=<id>" and appends the caller's selection as " AND(<selection>)" when present
  private fun getIdWhereClause(column: String, id: String, selection: String?): String =
    column + "=" + id + if (!LangUtils.isNullOrEmpty(selection)) " AND($selection)" else ""

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
    initUris()
    val context = context!!
    // The permission may be held by the calling process or by this app itself; without it, nothing
    // is deleted and SecurityException is thrown.
    val permission = Permissions.getCloudPermission(getContext())
    val granted = context.checkCallingOrSelfPermission(permission)
    if (granted != PackageManager.PERMISSION_GRANTED) {
      throw SecurityException("Permission denial: writing to secure settings requires $permission")
    }
    var count: Int
    val db = dataclassesDatabaseHelper.writableDatabase
    when (uriMatcher.match(uri)) {
      PATH_DATACLASSES -> count = db.delete(TABLE_DATACLASSES, selection, selectionArgs)
      PATH_DATACLASS_ID -> {
        val id = uri.pathSegments[1]
        // The name is free text, so it is quoted as a SQL literal: dataclasses/notes with
        // selection x=? gives name='notes' AND(x=?), and selectionArgs still bind the caller's
        // placeholders.
        count = db.delete(TABLE_DATACLASSES, getIdWhereClause("name", DatabaseUtils.sqlEscapeString(id), selection), selectionArgs)
      }
      PATH_DATACLASS_SETTINGS -> count = db.delete(TABLE_DATACLASS_SETTINGS, selection, selectionArgs)
      PATH_DATACLASS_SETTINGS_ID -> {
        val id = uri.pathSegments[1]
        // Because the # pattern only matches digits, the segment is concatenated unquoted:
        // settings/7 with selection enabled=? gives _id=7 AND(enabled=?).
        count = db.delete(TABLE_DATACLASS_SETTINGS, getIdWhereClause("_id", id, selection), selectionArgs)
      }
      PATH_DATACLASS_STATS -> count = db.delete(TABLE_DATACLASS_STATS, selection, selectionArgs)
      PATH_DATACLASS_STATS_ID -> {
        val id = uri.pathSegments[1]
        count = db.delete(TABLE_DATACLASS_STATS, getIdWhereClause("_id", id, selection), selectionArgs)
      }
      else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    // Observers of the request URI are notified even when no row was deleted.
    getContext()!!.contentResolver.notifyChange(uri, null)

    return count
  }

  /**
   * Collection URIs map to dir types and single-row URIs to item types; unknown URIs throw instead
   * of returning null.
   */
  override fun getType(uri: Uri): String? {
    initUris()
    return when (uriMatcher.match(uri)) {
      PATH_DATACLASSES -> "vnd.torsavio.cursor.dir/dataclasses"
      PATH_DATACLASS_ID -> "vnd.torsavio.cursor.item/dataclasses"
      PATH_DATACLASS_SETTINGS -> "vnd.torsavio.cursor.dir/dataclass_settings"
      PATH_DATACLASS_SETTINGS_ID -> "vnd.torsavio.cursor.item/dataclass_settings"
      PATH_DATACLASS_STATS -> "vnd.torsavio.cursor.dir/dataclass_stats"
      PATH_DATACLASS_STATS_ID -> "vnd.torsavio.cursor.item/dataclass_stats"
      else -> throw IllegalArgumentException("Unsupported URI: $uri")
    }
  }

  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    initUris()
    val context = context!!
    val permission = Permissions.getCloudPermission(getContext())
    val granted = context.checkCallingOrSelfPermission(permission)
    if (granted != PackageManager.PERMISSION_GRANTED) {
      throw SecurityException("Permission denial: writing to secure settings requires $permission")
    }

    val db = dataclassesDatabaseHelper.writableDatabase
    var baseUri: Uri?

    val rowId: Long

    // Only collection URIs accept inserts; item URIs fall to the else branch and throw
    // IllegalArgumentException.
    when (uriMatcher.match(uri)) {
      PATH_DATACLASSES -> {
        // db.insert returns -1 on failure, which skips this branch and ends at the final return
        // null. Because name is UNIQUE ON CONFLICT REPLACE, inserting an existing name replaces
        // that row and returns a new row id.
        rowId = db.insert(TABLE_DATACLASSES, "", values)
        if (0 < rowId) {
          val context = getContext()
          baseUri = if (context != null) Uri.parse(
            ContentResolver.SCHEME_CONTENT +
                "://" +
                context.getString(R.string.chdataclasses_authority) +
                "/" +
                "dataclasses"
          ) else null

          val dataclassUri = ContentUris.withAppendedId(baseUri, rowId)
          getContext()!!.contentResolver.notifyChange(dataclassUri, null)
          return dataclassUri
        }
      }

      PATH_DATACLASS_SETTINGS -> {
        rowId = db.insert(TABLE_DATACLASS_SETTINGS, "", values)
        if (0 < rowId) {
          val context = getContext()
          baseUri = if (context != null) Uri.parse(
            ContentResolver.SCHEME_CONTENT +
                "://" +
                context.getString(R.string.chdataclasses_authority) +
                "/" +
                "settings"
          ) else null

          val settingsUri = ContentUris.withAppendedId(baseUri, rowId)
          getContext()!!.contentResolver.notifyChange(settingsUri, null)
          return settingsUri
        }
      }

      PATH_DATACLASS_STATS -> {
        rowId = db.insert(TABLE_DATACLASS_STATS, "", values)
        if (0 < rowId) {
          val context = getContext()
          baseUri = if (context != null) Uri.parse(
            ContentResolver.SCHEME_CONTENT +
                "://" +
                context.getString(R.string.chdataclasses_authority) +
                "/" +
                "stats"
          ) else null

          val settingsUri = ContentUris.withAppendedId(baseUri, rowId)
          getContext()!!.contentResolver.notifyChange(settingsUri, null)
          return settingsUri
        }
      }

      else -> throw IllegalArgumentException("Unsupported URI: $uri")
    }
    // Reached only when the insert produced a non-positive row id.
    return null
  }

  /**
   * Returns true without injecting or opening anything; setup waits for initUris, and the helper
   * opens the database on its first readable or writable access.
   */
  override fun onCreate(): Boolean {
    return true
  }

  override fun query(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?
  ): Cursor? {
    initUris()
    val qb = SQLiteQueryBuilder()
    val db = dataclassesDatabaseHelper.readableDatabase
    // Starts with the dataclasses columns and is replaced in the settings and stats branches; it
    // is used only when the caller passes no projection.
    var defaultProjection = Dataclass.dataclassColumns
    when (uriMatcher.match(uri)) {
      PATH_DATACLASSES -> qb.tables = TABLE_DATACLASSES
      PATH_DATACLASS_ID -> {
        qb.tables = TABLE_DATACLASSES
        qb.appendWhere("name=")
        // Appended as an escaped string literal, so quotes in the name stay part of the value
        // being compared.
        qb.appendWhereEscapeString(uri.pathSegments[1])
      }

      PATH_DATACLASS_SETTINGS -> {
        qb.tables = TABLE_DATACLASS_SETTINGS
        defaultProjection = DataclassSettings.settingsColumns
      }

      PATH_DATACLASS_SETTINGS_ID -> {
        qb.tables = TABLE_DATACLASS_SETTINGS
        qb.appendWhere("_id=" + uri.pathSegments[1])
        defaultProjection = DataclassSettings.settingsColumns
      }

      PATH_DATACLASS_STATS -> {
        qb.tables = TABLE_DATACLASS_STATS
        defaultProjection = DataclassStatistics.statisticsColumns
        // A stats query with ?refresh_data=true asks DataClassStats to refresh before the query
        // runs; a missing parameter or any other value parses as false.
        val refreshData = uri.getQueryParameter("refresh_data")

        if (java.lang.Boolean.parseBoolean(refreshData)) {
          // The account name is taken only when exactly one selection argument is given; with none
          // or with two, refresh receives null. For example, selection account_name=? with args
          // ["a"] refreshes account "a".
          val accountName: String? = if (selectionArgs != null && 1 == selectionArgs.size) {
            selectionArgs[0]
          } else {
            null
          }
          dataClassStats.refresh(accountName)
        }
      }

      PATH_DATACLASS_STATS_ID -> {
        qb.tables = TABLE_DATACLASS_STATS
        defaultProjection = DataclassStatistics.statisticsColumns
        qb.appendWhere("_id=" + uri.pathSegments[1])
      }

      else -> throw IllegalArgumentException("Unknown URI $uri")
    }

    val projectionToUse = projection ?: defaultProjection
    val orderBy: String
    //if no sortOrder specified use the default. Otherwise use the requested sortOrder
    if (sortOrder != null && sortOrder.isNotEmpty()) {
      orderBy = sortOrder
    } else {
      orderBy = "_id"
    }

    // Run the query
    val c = qb.query(db, projectionToUse, selection, selectionArgs, null, null, orderBy)
    // Tell the cursor what uri to watch, so it knows when its source data changes
    c?.setNotificationUri(getContext()!!.contentResolver, uri)

    return c
  }

  override fun update(
    uri: Uri,
    values: ContentValues,
    selection: String?,
    selectionArgs: Array<String>?
  ): Int {
    initUris()
    var count: Int
    val db = dataclassesDatabaseHelper.writableDatabase
    // Callers without the cloud permission may still update, but dataclass_name is removed from
    // their values, so they cannot reassign rows to another dataclass.
    if (!Permissions.hasCallingPermission(getContext(), Permissions.getCloudPermission(getContext()))) {
      values.remove("dataclass_name")
    }

    when (uriMatcher.match(uri)) {
      PATH_DATACLASSES -> count = db.update(
        TABLE_DATACLASSES,
        values,
        selection,
        selectionArgs
      )

      PATH_DATACLASS_ID -> {
        val id = uri.pathSegments[1]
        count = db.update(TABLE_DATACLASSES, values, getIdWhereClause("name", DatabaseUtils.sqlEscapeString(id), selection), selectionArgs)
      }

      PATH_DATACLASS_SETTINGS -> {
        // Callers without permission always mark the row dirty. Permitted callers may pass dirty
        // themselves, for example dirty=0 to clear it, and get 1 only when they leave it out, so
        // dirty=0 from an unpermitted app is still stored as 1.
        if (!Permissions.hasCallingPermission(getContext(), Permissions.getCloudPermission(getContext()))) {
          values.put("dirty", 1)
        } else {
          if (!values.containsKey("dirty")) {
            values.put("dirty", 1)
          }
        }
        count = db.update(
          TABLE_DATACLASS_SETTINGS,
          values,
          selection,
          selectionArgs
        )
      }

      PATH_DATACLASS_SETTINGS_ID -> {
        if (!Permissions.hasCallingPermission(getContext(), Permissions.getCloudPermission(getContext()))) {
          values.put("dirty", 1)
        } else {
          if (!values.containsKey("dirty")) {
            values.put("dirty", 1)
          }
        }
        val id = uri.pathSegments[1]
        count = db.update(
          TABLE_DATACLASS_SETTINGS,
          values,
          getIdWhereClause("_id", id, selection),
          selectionArgs
        )
      }

      PATH_DATACLASS_STATS -> {
        // Stats rows always get the current time as their update time
        values.put("last_update_time", System.currentTimeMillis())
        count = db.update(TABLE_DATACLASS_STATS, values, selection, selectionArgs)
      }

      PATH_DATACLASS_STATS_ID -> {
        // Same timestamp rule as the collection branch, so any last_update_time supplied by the
        // caller is overwritten.
        values.put("last_update_time", System.currentTimeMillis())
        val id = uri.pathSegments[1]
        count = db.update(TABLE_DATACLASS_STATS, values, getIdWhereClause("_id", id, selection), selectionArgs)
      }

      else -> throw IllegalArgumentException("Unknown URI $uri")
    }
    // Notifies on the request URI after any matched update, whatever the count.
    getContext()!!.contentResolver.notifyChange(uri, null)
    return count
  }

  companion object {
    /**
     * Shared by all provider instances through the companion; initUris locks on it while adding
     * patterns, and match returns the PATH_ codes below or NO_MATCH.
     */
    val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    private const val PATH_DATACLASSES = 1
    private const val PATH_DATACLASS_ID = 2
    private const val PATH_DATACLASS_SETTINGS = 3
    private const val PATH_DATACLASS_SETTINGS_ID = 4
    private const val PATH_DATACLASS_STATS = 5
    private const val PATH_DATACLASS_STATS_ID = 6

    private const val TABLE_DATACLASSES = "dataclasses"
    private const val TABLE_DATACLASS_SETTINGS = "dataclass_settings"
    private const val TABLE_DATACLASS_STATS = "dataclass_stats"
  }
}
