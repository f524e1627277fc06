package com.garnenex.base.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A row of the old key_value table.
 */
@DatabaseTable(tableName = "key_value")
public class KeyValue {
    @DatabaseField(columnName = "key", id = true)
    public String key;

    @DatabaseField(columnName = "value")
    public String value;

    KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
