// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

import java.util.Collection;

/** One column of a table, and the conditions that can be made on it. */
public class Property<T> implements IProperty<Property<T>> {
    public static final Property<String> ALL_PROPERTY = new Property<>(null, "*", false);

    private final Class<?> table;
    private final String columnName;
    private final boolean quote;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, true);
    }

    public Property(Class<?> table, String columnName, boolean quote) {
        this.table = table;
        this.columnName = columnName;
        this.quote = quote;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    public String getColumnName() {
        return columnName;
    }

    @Override
    public String getQuery() {
        return quote ? QueryBuilder.quoteIfNeeded(columnName) : columnName;
    }

    public String getCursorKey() {
        return QueryBuilder.stripQuotes(columnName);
    }

    public Operator<T> getOperator() {
        return Operator.op(getQuery());
    }

    public Operator<T> is(T value) {
        return getOperator().is(value);
    }

    public Operator<T> eq(T value) {
        return getOperator().eq(value);
    }

    public Operator<T> isNot(T value) {
        return getOperator().isNot(value);
    }

    public Operator<T> notEq(T value) {
        return getOperator().notEq(value);
    }

    public Operator<T> greaterThan(T value) {
        return getOperator().greaterThan(value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return getOperator().greaterThanOrEq(value);
    }

    public Operator<T> lessThan(T value) {
        return getOperator().lessThan(value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return getOperator().lessThanOrEq(value);
    }

    public Operator<T> like(String value) {
        return getOperator().like(value);
    }

    public Operator<T> isNull() {
        return getOperator().isNull();
    }

    public Operator<T> isNotNull() {
        return getOperator().isNotNull();
    }

    @SafeVarargs
    public final Operator.In<T> in(T firstValue, T... values) {
        return getOperator().in(firstValue, values);
    }

    @SafeVarargs
    public final Operator.In<T> notIn(T firstValue, T... values) {
        return getOperator().notIn(firstValue, values);
    }

    public Operator.In<T> in(Collection<T> values) {
        return getOperator().in(values);
    }

    public Operator.In<T> notIn(Collection<T> values) {
        return getOperator().notIn(values);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
