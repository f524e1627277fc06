// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import java.util.ArrayList;
import java.util.List;

/** INSERT INTO table (columns) VALUES (values), each value bound. */
public class Insert<TModel> implements Query {
    private final Class<TModel> table;
    private final List<String> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private String conflict = "";

    public Insert(Class<TModel> table) {
        this.table = table;
    }

    public Insert<TModel> orReplace() {
        conflict = " OR REPLACE";
        return this;
    }

    public Insert<TModel> orIgnore() {
        conflict = " OR IGNORE";
        return this;
    }

    /** Each condition must be a column = value operator. */
    public Insert<TModel> columnValues(SQLOperator... conditions) {
        for (SQLOperator condition : conditions) {
            columns.add(condition.columnName());
            values.add(((BaseOperator) condition).value());
        }
        return this;
    }

    public Insert<TModel> columns(IProperty... properties) {
        for (IProperty property : properties) {
            columns.add(property.getQuery());
        }
        return this;
    }

    /** The values of the columns given to columns(), in their order. */
    public Insert<TModel> values(Object... rowValues) {
        java.util.Collections.addAll(values, rowValues);
        return this;
    }

    /** Each key is a column, quoted or not. */
    public Insert<TModel> columnValues(ContentValues contentValues) {
        for (String key : contentValues.keySet()) {
            columns.add(QueryBuilder.quoteIfNeeded(key));
            values.add(contentValues.get(key));
        }
        return this;
    }

    @Override
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder("INSERT").append(conflict).append(" INTO ")
                .append(QueryBuilder.quoteIfNeeded(FlowManager.getTableName(table))).append('(')
                .append(String.join(", ", columns)).append(") VALUES (");
        for (int i = 0; i < values.size(); i++) {
            query.append(i == 0 ? "?" : ",?");
            args.add(values.get(i));
        }
        return query.append(')').toString();
    }

    public void execute() {
        executeInsert();
    }

    public long executeInsert() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        SQLiteDatabase db = ((AndroidDatabase) FlowManager.getWritableDatabaseForTable(table)).getDatabase();
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            BaseQueriable.bind(statement, args);
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
