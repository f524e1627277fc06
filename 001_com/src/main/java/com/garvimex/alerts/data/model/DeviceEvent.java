package com.garvimex.alerts.data.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garnenex.common.api.CustomObjectMapper;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * DBFlow model for one row of the device events table (see DeviceEvent_Table): an event type, an
 * optional JSON value, when it happened, when it was last synced and whether a snapshot holds it.
 */
public class DeviceEvent extends BaseModel {
    private int id;
    private String type;
    private String value;
    private Date createdAt;
    private Date lastSyncedAt;
    private boolean inSnapshot;

    public DeviceEvent() {
    }

    /**
     * The mapper that writes events into snapshots.
     */
    public static ObjectMapper getObjectMapper() {
        return CustomObjectMapper.getDefault();
    }

    public DeviceEvent(String type, String value) {
        this(type, value, new Date());
    }

    public DeviceEvent(String type, String value, Date createdAt) {
        this.type = type;
        this.value = value;
        this.createdAt = createdAt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getLastSyncedAt() {
        return lastSyncedAt;
    }

    public void setLastSyncedAt(Date lastSyncedAt) {
        this.lastSyncedAt = lastSyncedAt;
    }

    public boolean isInSnapshot() {
        return inSnapshot;
    }

    public void setInSnapshot(boolean inSnapshot) {
        this.inSnapshot = inSnapshot;
    }
}
