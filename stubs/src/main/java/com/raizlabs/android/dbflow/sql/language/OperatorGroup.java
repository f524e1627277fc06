// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/** Conditions joined by AND or OR, in parentheses unless told otherwise. */
public class OperatorGroup extends BaseOperator implements Iterable<SQLOperator> {
    private final List<SQLOperator> conditionsList = new ArrayList<>();
    private boolean useParenthesis = true;
    private boolean allCommaSeparated;

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public static OperatorGroup clause(SQLOperator... condition) {
        return new OperatorGroup().andAll(condition);
    }

    public static OperatorGroup nonGroupingClause() {
        return new OperatorGroup().setUseParenthesis(false);
    }

    public static OperatorGroup nonGroupingClause(SQLOperator... condition) {
        return new OperatorGroup().setUseParenthesis(false).andAll(condition);
    }

    public OperatorGroup() {
        super(null);
    }

    public OperatorGroup setUseParenthesis(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
        return this;
    }

    public OperatorGroup setAllCommaSeparated(boolean allCommaSeparated) {
        this.allCommaSeparated = allCommaSeparated;
        return this;
    }

    /** Adds operator, joined to the one before it by separator (AND, OR). */
    public OperatorGroup operator(String separator, SQLOperator operator) {
        if (operator != null) {
            if (!conditionsList.isEmpty()) {
                conditionsList.get(conditionsList.size() - 1).separator(separator);
            }
            conditionsList.add(operator);
        }
        return this;
    }

    public OperatorGroup and(SQLOperator sqlOperator) {
        return operator("AND", sqlOperator);
    }

    public OperatorGroup or(SQLOperator sqlOperator) {
        return operator("OR", sqlOperator);
    }

    public OperatorGroup andAll(SQLOperator... sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            and(operator);
        }
        return this;
    }

    public OperatorGroup andAll(Collection<? extends SQLOperator> sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            and(operator);
        }
        return this;
    }

    public OperatorGroup orAll(SQLOperator... sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            or(operator);
        }
        return this;
    }

    public int size() {
        return conditionsList.size();
    }

    public List<SQLOperator> getConditions() {
        return conditionsList;
    }

    @Override
    public Iterator<SQLOperator> iterator() {
        return conditionsList.iterator();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (conditionsList.isEmpty()) {
            return;
        }
        if (useParenthesis) {
            query.append('(');
        }
        for (int i = 0; i < conditionsList.size(); i++) {
            SQLOperator condition = conditionsList.get(i);
            if (allCommaSeparated && condition instanceof Operator
                    && " IS NULL".equals(((Operator<?>) condition).operation)) {
                // In a SET list a null value is assigned, not tested: `column`=NULL.
                query.append(((Operator<?>) condition).columnName).append("=NULL");
            } else {
                condition.appendConditionToQuery(query, args);
            }
            if (i < conditionsList.size() - 1) {
                query.append(allCommaSeparated ? ", " : " " + (condition.hasSeparator() ? condition.separator() : "AND") + " ");
            }
        }
        if (useParenthesis) {
            query.append(')');
        }
    }

    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder();
        appendConditionToQuery(query, args);
        return query.toString();
    }
}
