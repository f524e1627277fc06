package com.bridato.syncdrive.android.model.util.sync.mm;

/**
 * One message attribute: the device database column it is read from, the column's type, the
 * lowest API version that has the column, and the attribute's name on the wire (its key).
 */
public class AttributeDescription {

    public enum DBType {
        INT,
        LONG,
        STRING
    }

    public final String columnName;
    public final DBType dbType;
    public final int minApiVersion;
    public final String key;
    public final String name;
    public final String attributeName;

    public AttributeDescription(String columnName, DBType dbType, int minApiVersion, String key) {
        this.columnName = columnName;
        this.dbType = dbType;
        this.minApiVersion = minApiVersion;
        this.key = key;
        this.name = key;
        this.attributeName = key;
    }
}
