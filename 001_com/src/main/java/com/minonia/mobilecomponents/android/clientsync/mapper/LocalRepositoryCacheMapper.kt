/*
 * Turns the current row of a repository cursor into a LocalRepository. toLocalRepository reads the
 * _ID, name, version, usage, syncVersion and firstPageETag columns from the row where the cursor
 * already sits. It logs the name and builds the model. It never moves the cursor, so the caller
 * must position it first.
 */
package com.minonia.mobilecomponents.android.clientsync.mapper

import android.database.Cursor
import android.provider.BaseColumns
import com.bridato.syncdrive.android.model.util.LogImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import javax.inject.Inject

class LocalRepositoryCacheMapper @Inject constructor(private val log: Log) {
    private companion object {
        private const val TAG: String = "LocalRepositoryCacheMapper"
    }

    fun toLocalRepository(cursor: Cursor): LocalRepository {
        return with(cursor) {
            val id = getLong(getColumnIndex(BaseColumns._ID))
            val name = getString(getColumnIndex("name"))
            val version = getString(getColumnIndex("version"))
            val usage = getLong(getColumnIndex("usage"))
            val syncVersion = getInt(getColumnIndex("syncVersion"))
            val firstPageETag = getString(getColumnIndex("firstPageETag"))
            (log as LogImpl).debug(TAG, "LocalRepository created for $name")
            LocalRepository(
                id,
                name!!,
                version,
                usage,
                syncVersion,
                firstPageETag
            )
        }
    }
}
