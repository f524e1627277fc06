// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/** The WHERE, GROUP BY, ORDER BY, LIMIT and OFFSET of a statement. */
public class Where<TModel> extends BaseQueriable<TModel> {
    private final WhereBase<TModel> whereBase;
    public final OperatorGroup operatorGroup;
    private final List<String> groupByList = new ArrayList<>();
    private final List<String> orderByList = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    public Where(WhereBase<TModel> whereBase, SQLOperator... conditions) {
        super(whereBase.getTable());
        this.whereBase = whereBase;
        operatorGroup = OperatorGroup.nonGroupingClause();
        operatorGroup.andAll(conditions);
    }

    @Override
    public boolean isSelect() {
        return whereBase.isSelect();
    }

    public WhereBase<TModel> getWhereBase() {
        return whereBase;
    }

    public Where<TModel> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<TModel> or(SQLOperator condition) {
        operatorGroup.or(condition);
        return this;
    }

    public Where<TModel> andAll(SQLOperator... conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groupByList.add(property.getQuery());
        }
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderByList.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    /** Orders by property, ascending. */
    public Where<TModel> orderBy(IProperty property) {
        return orderBy(property, true);
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    public Where<TModel> offset(int offset) {
        this.offset = offset;
        return this;
    }

    @Override
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(whereBase.getQuery(args));
        if (operatorGroup.size() > 0) {
            query.append(" WHERE ");
            operatorGroup.appendConditionToQuery(query, args);
        }
        if (!groupByList.isEmpty()) {
            query.append(" GROUP BY ").append(String.join(", ", groupByList));
        }
        if (!orderByList.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(", ", orderByList));
        }
        if (limit > -1) {
            query.append(" LIMIT ").append(limit);
        }
        if (offset > -1) {
            query.append(" OFFSET ").append(offset);
        }
        return query.toString();
    }
}
