/*
 * Mutable holder for one SQLiteStatement, null until a caller assigns it.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.database.sqlite.SQLiteStatement

public data class SQLiteStatementProvider(var sQLiteStatement: SQLiteStatement? = null)
