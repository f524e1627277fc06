/*
 * Describes one recorded device event that is both an ORMLite row in device_events and a JSON
 * object for the server. JSON exposes only type, "extras" (the value) and "time" (the creation
 * date). The generated id, the in-snapshot flag and the last sync date exist only in the database.
 * Both dates are stored as epoch-millisecond longs.
 */
package com.garnenex.base.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.garnenex.base.data.dao.DeviceEventDao;
import com.garnenex.base.helper.LogTag;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "device_events", daoClass = DeviceEventDao.class)
public final class DeviceEvent {

    static final LogTag log = new LogTag("DeviceEvent");

    /**
     * Column names for queries. They must match the columnName values on the fields below.
     */
    public static final String
            COLUMN_ID = "id",
            COLUMN_TYPE = "type",
            COLUMN_VALUE = "value",
            COLUMN_IN_SNAPSHOT = "in_snapshot",
            COLUMN_CREATED_AT = "created_at",
            COLUMN_LAST_SYNCED_AT = "last_synced_at"
    ;

    /**
     * Assigned by the database on insert, so it stays 0 on a new event until it is saved.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    @JsonIgnore
    private int id;

    @DatabaseField(columnName = COLUMN_TYPE)
    private String mType;

    @DatabaseField(columnName = COLUMN_VALUE)
    private String mValue;

    /**
     * Database-only flag. Both value constructors start it as false.
     */
    @DatabaseField(columnName = COLUMN_IN_SNAPSHOT, dataType = DataType.BOOLEAN)
    @JsonIgnore
    private boolean mInSnapshot;

    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column.
     */
    @DatabaseField(columnName = COLUMN_CREATED_AT, dataType = DataType.DATE_LONG)
    private Date mCreatedAt;

    /**
     * Stays null until setLastSyncedAt is called.
     */
    @DatabaseField(columnName = COLUMN_LAST_SYNCED_AT, dataType = DataType.DATE_LONG)
    @JsonIgnore
    private Date mLastSyncedAt;

    // No-arg constructor for ORMLite
    public DeviceEvent() { }

    /**
     * Stamps the creation time with the current clock.
     */
    public DeviceEvent(String type, String value) {
        mType = type;
        mValue = value;
        mCreatedAt = new Date(System.currentTimeMillis());
        mInSnapshot = false;
    }

    /**
     * Uses the given date unchanged, so a null date leaves the event without a creation time.
     */
    public DeviceEvent(String type, String value, Date date) {
        mType = type;
        mValue = value;
        mCreatedAt = date;
        mInSnapshot = false;
    }

    public int getId() {
        return id;
    }

    @JsonProperty("type")
    public String getType() {
        return mType;
    }

    /**
     * JSON calls the event value "extras", while the database column is "value".
     */
    @JsonProperty("extras")
    public String getValue() {
        return mValue;
    }

    /**
     * Serialised as "time" in whatever date format the ObjectMapper uses.
     */
    @JsonProperty("time")
    public Date getCreatedAt() {
        return mCreatedAt;
    }

    @JsonIgnore
    public Date getLastSyncedAt() {
        return mLastSyncedAt;
    }

    @JsonIgnore
    public boolean isInSnapshot() {
        return mInSnapshot;
    }

    /**
     * Overwrites the database-generated key, so the next update targets the row with this id.
     */
    public void setId(int id) {
        this.id = id;
    }

    @JsonProperty("type")
    public void setType(String type) {
        mType = type;
    }

    @JsonProperty("extras")
    public void setValue(String value) {
        mValue = value;
    }

    @JsonProperty("time")
    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    @JsonIgnore
    public void setLastSyncedAt(Date lastSyncedAt) {
        mLastSyncedAt = lastSyncedAt;
    }

    @JsonIgnore
    public void setInSnapshot(boolean inSnapshot) {
        mInSnapshot = inSnapshot;
    }
}
