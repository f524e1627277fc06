// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: a small ORM over
// android.database.sqlite with only the members this code base calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column whose model type V is stored as T through the table's TypeConverter. */
public class TypeConvertedProperty<T, V> extends Property<V> {
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    public TypeConvertedProperty(Class<?> table, String columnName, TypeConverterGetter getter) {
        this(table, columnName, true, getter);
    }

    @Override
    public Operator<V> getOperator() {
        return Operator.op(getQuery(), getter.getTypeConverter(getTable()), convertToDB);
    }

    /** The same column, compared with values already in their stored form. */
    public Property<T> invertProperty() {
        return new Property<>(getTable(), getColumnName());
    }
}
