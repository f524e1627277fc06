// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/** A condition on one column: =, !=, <, >, LIKE, IS NULL, IN ... */
public class Operator<T> extends BaseOperator {
    private final TypeConverter typeConverter;
    private final boolean convertToDB;

    public static <T> Operator<T> op(String columnName) {
        return new Operator<>(columnName, null, false);
    }

    public static <T> Operator<T> op(String columnName, TypeConverter converter, boolean convertToDB) {
        return new Operator<>(columnName, converter, convertToDB);
    }

    Operator(String columnName, TypeConverter typeConverter, boolean convertToDB) {
        super(QueryBuilder.quoteIfNeeded(columnName));
        this.typeConverter = typeConverter;
        this.convertToDB = convertToDB;
    }

    Object convert(Object value) {
        return toDatabaseValue(value, convertToDB ? typeConverter : null);
    }

    private Operator<T> assign(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.isValueSet = true;
        return this;
    }

    public Operator<T> is(T value) {
        return value == null ? isNull() : assign("=", value);
    }

    public Operator<T> eq(T value) {
        return is(value);
    }

    public Operator<T> isNot(T value) {
        return value == null ? isNotNull() : assign("!=", value);
    }

    public Operator<T> notEq(T value) {
        return isNot(value);
    }

    public Operator<T> greaterThan(T value) {
        return assign(">", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return assign(">=", value);
    }

    public Operator<T> lessThan(T value) {
        return assign("<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return assign("<=", value);
    }

    public Operator<T> like(String value) {
        return assign(" LIKE ", value);
    }

    public Operator<T> notLike(String value) {
        return assign(" NOT LIKE ", value);
    }

    public Operator<T> isNull() {
        operation = " IS NULL";
        value = null;
        isValueSet = false;
        return this;
    }

    public Operator<T> isNotNull() {
        operation = " IS NOT NULL";
        value = null;
        isValueSet = false;
        return this;
    }

    @SafeVarargs
    public final In<T> in(T firstValue, T... values) {
        return new In<>(this, firstValue, true, values);
    }

    @SafeVarargs
    public final In<T> notIn(T firstValue, T... values) {
        return new In<>(this, firstValue, false, values);
    }

    public In<T> in(Collection<T> values) {
        return new In<>(this, values, true);
    }

    public In<T> notIn(Collection<T> values) {
        return new In<>(this, values, false);
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append(operation);
        if (isValueSet) {
            query.append('?');
            args.add(convert(value));
        }
    }

    /** column BETWEEN value AND secondValue. */
    public static class Between<T> extends BaseOperator {
        public Object secondValue;

        public Between(String columnName) {
            super(columnName);
            operation = " BETWEEN ";
        }

        public Between<T> and(T secondValue) {
            this.secondValue = secondValue;
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(columnName).append(operation).append("? AND ?");
            args.add(toDatabaseValue(value, null));
            args.add(toDatabaseValue(secondValue, null));
        }
    }

    /** column IN (?, ?, ...) or NOT IN. */
    public static class In<T> extends BaseOperator {
        private final List<Object> inArguments = new ArrayList<>();

        @SafeVarargs
        In(Operator<T> operator, T firstArgument, boolean isIn, T... arguments) {
            super(operator.columnName());
            inArguments.add(operator.convert(firstArgument));
            for (T argument : arguments) {
                inArguments.add(operator.convert(argument));
            }
            operation = isIn ? " IN " : " NOT IN ";
        }

        public In(Operator<T> operator, Collection<T> arguments, boolean isIn) {
            super(operator.columnName());
            for (T argument : arguments) {
                inArguments.add(operator.convert(argument));
            }
            operation = isIn ? " IN " : " NOT IN ";
        }

        @SafeVarargs
        public final In<T> and(T... arguments) {
            inArguments.addAll(Arrays.asList(arguments));
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append(columnName).append(operation).append('(');
            for (int i = 0; i < inArguments.size(); i++) {
                query.append(i == 0 ? "?" : ",?");
                args.add(inArguments.get(i));
            }
            query.append(')');
        }
    }
}
