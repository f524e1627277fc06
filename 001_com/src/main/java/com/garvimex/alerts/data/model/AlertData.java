/*
 * Holds one alert as a DBFlow model whose public fields are read and written column by column by
 * AlertData_Table, with plain getters and setters over the same fields. A new instance starts in
 * AlertState.UNKNOWN, with notification code 0, no instance id, not expired, and a creation time
 * set to the moment of construction. Equality and hashing rest on the numeric id alone, so the
 * object acts as a handle to its table row.
 */
package com.garvimex.alerts.data.model;

import com.garvimex.alerts.AlertCode;
import com.garvimex.alerts.AlertState;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class AlertData extends BaseModel {

    /**
     * These names match the columns in the alerts table's creation query. For example,
     * COLUMN_NOTIFIED_AT is the column that stores lastNotified; there is no field of that name.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_PRIORITY = "priority";
    public static final String COLUMN_DATA = "data";
    public static final String COLUMN_MESSAGE = "message";
    public static final String COLUMN_ACTION_URL = "action_url";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_INSTANCE_ID = "instance_id";
    public static final String COLUMN_NOTIFICATION_CODE = "notification_code";
    public static final String COLUMN_NOTIFIED_AT = "notified_at";
    public static final String COLUMN_CREATED_AT = "created_at";
    public static final String COLUMN_EXPIRED = "expired";

    public static final int DEFAULT_NOTIFICATION_CODE = 0;

    /**
     * The adapter fills in this row key after an auto-increment insert; it stays 0 until then.
     */
    public long id;

    public AlertCode code;

    public Integer priority;

    public String data;

    public String message;

    public String actionUrl;

    public String title;

    public AlertState state = AlertState.UNKNOWN;

    public String instanceId = null;

    /**
     * Boxed so that a NULL column can be loaded as null; getNotificationCode unboxes it to int.
     */
    public Integer notificationCode = DEFAULT_NOTIFICATION_CODE;

    public Date lastNotified;

    /**
     * Set when the object is built, but loading from a row replaces it, with null if the stored
     * column is NULL.
     */
    public Date createdAt = new Date();

    public boolean expired = false;

    public String getActionUrl() {
        return actionUrl;
    }

    public AlertCode getCode() {
        return code;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Date getLastNotified() {
        return lastNotified;
    }

    public String getMessage() {
        return message;
    }

    public int getNotificationCode() {
        return notificationCode;
    }

    public Integer getPriority() {
        return priority;
    }

    public AlertState getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setCode(AlertCode code) {
        this.code = code;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setLastNotified(Date lastNotified) {
        this.lastNotified = lastNotified;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationCode(int notificationCode) {
        this.notificationCode = notificationCode;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setState(AlertState state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stamps the current time as the last notification; nothing is persisted until the model is
     * written back.
     */
    public void updateLastNotified() {
        this.lastNotified = new Date();
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public boolean equals(Object obj) {
        // Only ids are compared, so two alerts that were never inserted (both with id 0) are equal
        // and share a hash.
        return obj != null && obj instanceof AlertData && ((AlertData) obj).id == id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit id into 32 bits, which keeps it consistent with equals.
        return Long.valueOf(id).hashCode();
    }
}
