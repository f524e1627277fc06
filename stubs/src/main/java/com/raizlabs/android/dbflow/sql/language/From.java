// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/** SELECT ... FROM table, or DELETE FROM table. */
public class From<TModel> extends BaseQueriable<TModel> {
    private final Query queryBase;

    public From(Query querybase, Class<TModel> table) {
        super(table);
        this.queryBase = querybase;
    }

    public Query getQueryBuilderBase() {
        return queryBase;
    }

    @Override
    public boolean isSelect() {
        return queryBase instanceof Select;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public Where<TModel> where() {
        return new Where<>(this);
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    public Where<TModel> limit(int count) {
        return where().limit(count);
    }

    @Override
    public String getQuery(List<Object> args) {
        return queryBase.getQuery(args) + " FROM " + QueryBuilder.quoteIfNeeded(FlowManager.getTableName(getTable()));
    }
}
