package app.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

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
                supportSQLiteQuery.bindTo(FrameworkSQLiteProgram(query!!))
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
