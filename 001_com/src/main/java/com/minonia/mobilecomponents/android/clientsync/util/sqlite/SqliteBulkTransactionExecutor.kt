/*
 * Holds an SQLiteDatabase; AutoFactory generates a factory class that builds instances.
 */
package com.minonia.mobilecomponents.android.clientsync.util.sqlite

import android.database.sqlite.SQLiteDatabase
import com.google.auto.factory.AutoFactory

@AutoFactory
class SqliteBulkTransactionExecutor(
    val database: SQLiteDatabase,
)
