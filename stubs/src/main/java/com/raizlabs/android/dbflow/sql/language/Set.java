// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** The SET part of an UPDATE. */
public class Set<TModel> extends BaseQueriable<TModel> {
    private final Query update;
    private final OperatorGroup operatorGroup;

    public Set(Query update, Class<TModel> table) {
        super(table);
        this.update = update;
        operatorGroup = OperatorGroup.nonGroupingClause().setAllCommaSeparated(true);
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    public Set<TModel> conditions(SQLOperator... conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    @Override
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(update.getQuery(args)).append(" SET ");
        operatorGroup.appendConditionToQuery(query, args);
        return query.toString();
    }
}
