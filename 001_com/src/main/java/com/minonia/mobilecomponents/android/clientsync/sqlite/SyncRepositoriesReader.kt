/*
 * Reads repository rows from an open SQLite database. One method maps the repository row matching
 * a name, and a companion helper fetches the _id of the first matching row from any table.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.mapper.LocalRepositoryCacheMapper
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Responsible for reading from existing SQLite database.
 */
@Singleton
public class SyncRepositoriesReader @Inject constructor(
        val log: Log,
        val localRepositoryCacheMapper: LocalRepositoryCacheMapper
) {

    /**
     * Find repository by given name.
     *
     */
    public fun findRepositoryByName(database: SQLiteDatabase, repositoryName: String): LocalRepository? {
        var localRepository: LocalRepository? = null
        val compositeClause = "name=?"
        val columnName = arrayOf(
                "_id",
                "name",
                "version",
                "usage",
                "syncVersion",
                "firstPageETag"
        )
        // Only the first matching row is mapped. No match, or a null cursor, leaves the result
        // null, and use closes the cursor either way.
        database.query("repository", columnName, compositeClause, arrayOf(repositoryName), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                localRepository = localRepositoryCacheMapper.toLocalRepository(cursor)
            }
        }
        return localRepository
    }

    public companion object {

        public val TAG: String = "SyncRepositoriesReader"


        /**
         * Retrieve id of a record from a specified table.
         */
        public fun getRepositoryId(database: SQLiteDatabase, selection: String?, selectionArgs: Array<String>?, table: String): Long {
            // -1 is returned when the query matches no rows or yields no cursor. With several
            // matches the first row's _id is returned, and no order is requested.
            var id: Long = -1
            database.query(table, arrayOf("_id"), selection, selectionArgs, null, null, null)?.use { cursor ->
                if (!(cursor.count > 0)) return@use
                cursor.moveToFirst()
                id = cursor.getLong(0)
            }
            return id
        }
    }
}
