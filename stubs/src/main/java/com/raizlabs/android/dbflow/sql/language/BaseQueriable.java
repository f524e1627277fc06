// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/** Runs a built statement against the database of its table, with its values bound. */
public abstract class BaseQueriable<TModel> implements WhereBase<TModel> {
    private final Class<TModel> table;

    protected BaseQueriable(Class<TModel> table) {
        this.table = table;
    }

    @Override
    public Class<TModel> getTable() {
        return table;
    }

    public String getQuery() {
        return getQuery(new ArrayList<>());
    }

    protected DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    static String[] toStringArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object arg = args.get(i);
            strings[i] = arg == null ? null : String.valueOf(arg);
        }
        return strings;
    }

    static void bind(SQLiteStatement statement, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            int index = i + 1;
            if (arg == null) {
                statement.bindNull(index);
            } else if (arg instanceof Double || arg instanceof Float) {
                statement.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                statement.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof byte[]) {
                statement.bindBlob(index, (byte[]) arg);
            } else {
                statement.bindString(index, arg.toString());
            }
        }
    }

    /** Runs a select and hands back its cursor; null for anything else. */
    public FlowCursor query() {
        return query(database());
    }

    public FlowCursor query(DatabaseWrapper databaseWrapper) {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        if (!isSelect()) {
            executeUpdateDelete(databaseWrapper);
            return null;
        }
        return databaseWrapper.rawQuery(sql, toStringArgs(args));
    }

    /** Runs an update or delete and returns the number of rows it changed. */
    public long executeUpdateDelete() {
        return executeUpdateDelete(database());
    }

    public long executeUpdateDelete(DatabaseWrapper databaseWrapper) {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        SQLiteDatabase db = ((AndroidDatabase) databaseWrapper).getDatabase();
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public void execute() {
        if (isSelect()) {
            FlowCursor cursor = query();
            if (cursor != null) {
                cursor.close();
            }
        } else {
            executeUpdateDelete();
        }
    }

    /** The row count of a select, or the rows changed by an update or delete. */
    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper databaseWrapper) {
        if (!isSelect()) {
            return executeUpdateDelete(databaseWrapper);
        }
        List<Object> args = new ArrayList<>();
        String query = getQuery(args);
        // A selectCountOf() already counts; anything else is counted by its rows.
        String sql = query.startsWith("SELECT COUNT(") ? query : "SELECT COUNT(*) FROM (" + query + ")";
        SQLiteDatabase db = ((AndroidDatabase) databaseWrapper).getDatabase();
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public long longValue() {
        return count();
    }

    public boolean hasData() {
        return count() > 0;
    }

    public boolean hasData(DatabaseWrapper databaseWrapper) {
        return count(databaseWrapper) > 0;
    }

    public List<TModel> queryList() {
        FlowCursor cursor = query();
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(table);
            return adapter.loadListFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    public TModel querySingle() {
        FlowCursor cursor = query();
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return FlowManager.getModelAdapter(table).loadFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
