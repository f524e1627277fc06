package com.minonia.mobilecomponents.android.clientsync.util.sqlite

import android.database.sqlite.SQLiteDatabase
import com.google.auto.factory.AutoFactory

/**
 * AutoFactory generates a factory that creates this executor from the SQLiteDatabase passed in.
 */
@AutoFactory
internal class SqliteBulkTransactionExecutor(
    val database: SQLiteDatabase,
)
