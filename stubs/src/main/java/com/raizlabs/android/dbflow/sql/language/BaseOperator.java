// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/** Column, operation and value of a condition; the value is turned into what SQLite stores. */
public abstract class BaseOperator implements SQLOperator {
    // Open to callers, which set a condition's parts directly.
    public String columnName;
    public String operation = "";
    public Object value;
    public String separator;
    public boolean isValueSet;

    BaseOperator(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String columnName() {
        return columnName;
    }

    @Override
    public String separator() {
        return separator;
    }

    @Override
    public SQLOperator separator(String separator) {
        this.separator = separator;
        return this;
    }

    @Override
    public boolean hasSeparator() {
        return separator != null && separator.length() > 0;
    }

    public String operation() {
        return operation;
    }

    public Object value() {
        return value;
    }

    /** Booleans go in as 1 or 0, enums by name; a converter turns a model value into its stored value. */
    @SuppressWarnings("unchecked")
    static Object toDatabaseValue(Object value, TypeConverter converter) {
        if (converter != null && value != null) {
            value = converter.getDBValue(value);
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        if (value instanceof java.util.Date) {
            return ((java.util.Date) value).getTime();
        }
        return value;
    }
}
