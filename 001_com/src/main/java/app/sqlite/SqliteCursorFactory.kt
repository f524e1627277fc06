package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Cursor factory that either binds a [SupportSQLiteQuery] to the query (variant 0)
 * or hands cursor creation to a four-argument function.
 */
class SqliteCursorFactory(val delegate: Any?, val variant: Int) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        when (variant) {
            0 -> {
                val supportSQLiteQuery = delegate as SupportSQLiteQuery
                // The query's arguments are bound onto the compiled program before the cursor is
                // built, so the cursor runs with them. query must be non-null here, or !! throws.
                supportSQLiteQuery.bindTo(QueryProgram(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
            else -> {
                // Any variant other than 0 expects delegate to be a four-argument function. Any
                // other type fails this cast with ClassCastException.
                val setter = delegate as (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> Cursor
                return setter.invoke(db, driver, editTable, query)
            }
        }
    }
}

/**
 * Binds onto a framework [SQLiteQuery], as the served sqlite-framework's FrameworkSQLiteProgram
 * does (that class is internal to the library).
 */
private class QueryProgram(private val delegate: SQLiteQuery) : SupportSQLiteProgram {
    override fun bindNull(index: Int) = delegate.bindNull(index)
    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    override fun clearBindings() = delegate.clearBindings()
    override fun close() = delegate.close()
}
