package com.garnenex.base.data.dao;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.garnenex.base.data.model.DeviceEvent;
import com.garnenex.base.helper.LogTag;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.common.util.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Stores device events. Syncing uses last_synced_at and a one-day window; snapshots use
 * in_snapshot.
 */
@SuppressWarnings("WeakerAccess")
public class DeviceEventDao extends BaseDaoImpl<DeviceEvent, Integer> {

    private final static LogTag log = new LogTag("DeviceEventDao");

    public static final String SETTING_CHANGE_EVENT = "SettingChangedEvent";

    public DeviceEventDao(ConnectionSource connectionSource, Class<DeviceEvent> clazz)
            throws SQLException {

        super(connectionSource, clazz);
    }

    /**
     * Records a device event.
     *
     * @param type a device event type
     * @return true if the the operation was successful, otherwise false.
     */
    public boolean createDeviceEvent(String type) {
        // A null date selects the constructor without a timestamp argument.
        return createDeviceEvent(type, (Date) null);
    }

    public boolean createDeviceEvent(String type, Date when) {
        return createDeviceEventInternal(type, null, when);
    }

    /**
     * Creates a device event with additional metadata.
     *
     * @param type     a device event type
     * @param metadata a set of key-value pairs
     * @return true if the the operation was successful, otherwise false.
     */
    public boolean createDeviceEvent(String type, JSONObject metadata) {
        return createDeviceEvent(type, metadata, (Date) null);
    }

    public boolean createDeviceEvent(String type, ObjectNode metadata) {
        return createDeviceEvent(type, metadata, (Date) null);
    }

    public boolean createDeviceEvent(String type, JSONObject metadata, Date when) {
        // Metadata is stored as its toString() text; null metadata is stored as null.
        String metadataStr = (metadata == null) ? null : metadata.toString();
        return createDeviceEventInternal(type, metadataStr, when);
    }

    public boolean createDeviceEvent(String type, ObjectNode metadata, Date when) {
        String metadataStr = (metadata == null) ? null : metadata.toString();
        return createDeviceEventInternal(type, metadataStr, when);
    }

    private boolean createDeviceEventInternal(String type, String metadata, Date when) {
        // An empty type writes nothing and returns false.
        if (!StringUtils.notEmpty(type)) {
            return false;
        }
        boolean result = true;

        DeviceEvent event = (when != null) ?
                new DeviceEvent(type, metadata, when) :
                new DeviceEvent(type, metadata);
        try {
            // True only when exactly one row was inserted.
            result = super.create(event) == 1;
        } catch (SQLException e) {
            result = false;
            ErrorReporter2.getInstance().logError("Unable to create device event", e);
        }

        return result;
    }

    /**
     * Removes all device events from the database.
     */
    public void clearEvents() {
        try {
            // With no where clause, every row is deleted.
            DeleteBuilder<DeviceEvent, Integer> deleteBuilder = deleteBuilder();
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Failed to delete device events", e);
        }
    }

    /**
     * Removes all device events from the database that are of the provided type.
     *
     * @param type the type of events to remove
     */
    public void clearEventsByType(String type) {
        try {
            DeleteBuilder<DeviceEvent, Integer> deleteBuilder = deleteBuilder();
            Where<DeviceEvent, Integer> where = deleteBuilder.where();
            where.eq("type", type);
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            ErrorReporter2.getInstance()
                    .logError("failed to remove events by specified type: " + type, e);
        }
    }

    /**
     * Returns a list of device events that have not yet been set as "synced".
     *
     * @return a list of device events that have not been synced.
     */
    public List<DeviceEvent> getUnsynced() {
        List<DeviceEvent> list;

        try {
            // 86,400,000 ms is one day. Unsynced events older than this are left out and are later
            // removed by deleteStaleEvents. On error the returned list is Collections.emptyList()
            // and cannot be modified.
            Date cutOff = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
            list = queryBuilder().where().isNull("last_synced_at").and().gt("created_at", cutOff)
                    .query();
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error getting unsynced events", e);
            list = Collections.emptyList();
        }

        return list;
    }

    /**
     * Marks a list of device events as having been synced.
     */
    public void markAsSynced(List<DeviceEvent> events) {
        // The whole batch shares one timestamp. The first failure stops the loop, and events
        // already updated stay marked.
        Date syncedAt = new Date(System.currentTimeMillis());

        try {
            for (DeviceEvent event : events) {
                event.setLastSyncedAt(syncedAt);
                update(event);
            }
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error marking event as synced", e);
        }
    }

    /**
     * Returns a list of device events that have not yet been set as part of the snapshot.
     *
     * @return a list of device events that have not been included in the snapshot.
     */
    public List<DeviceEvent> getUnSnapshotted() {
        List<DeviceEvent> list;

        try {
            list = queryBuilder().where().eq("in_snapshot", false).query();
            if (list == null) {
                list = new ArrayList<>();
            }
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error getting unsnapshotted events", e);
            list = Collections.emptyList();
        }

        return list;
    }

    /**
     * Marks a list of device events as having been snapshotted.
     *
     * @param events the list of events to update
     */
    public void markAsSnapshotted(List<DeviceEvent> events) {
        // The try is inside the loop, so one failed update does not stop the rest.
        for (DeviceEvent event : events) {
            try {
                event.setInSnapshot(true);
                update(event);
            } catch (SQLException e) {
                ErrorReporter2.getInstance().logError("Error marking event as snapshotted", e);
            }
        }
    }

    public void deleteStaleEvents() {
        // Deletes events created at or before one day ago, plus every synced event of any age. An
        // event exactly at the cutoff is deleted here and also falls outside getUnsynced (gt).
        Date latestCreatedAt = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);

        try {

            DeleteBuilder<DeviceEvent, Integer> deleteBuilder = deleteBuilder();
            Where<DeviceEvent, Integer> where = deleteBuilder.where();
            where.or(where.le("created_at", latestCreatedAt), where.isNotNull("last_synced_at"));

            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("Error deleting events", e);
        }
    }

    /**
     * Returns the number of {@link DeviceEvent}s occurred, of the specified {@code eventTypes},
     * between [{@code date} - {@code durationMillis} until {@code date}]
     *
     */
    public long getCountSince(List<String> eventTypes, Date date, long durationMillis) {
        long countOf = 0;
        try {
            QueryBuilder<DeviceEvent, Integer> queryBuilder = queryBuilder();

            // The window includes both ends. For example, date 12:00 with 3,600,000 ms counts
            // events from 11:00 to 12:00. An SQL error returns 0, the same as no events.
            Date fromDate = new Date(date.getTime() - durationMillis);
            Date toDate = date;
            queryBuilder.where()
                    .in("type", eventTypes)
                    .and()
                    .between("created_at", fromDate, toDate);
            queryBuilder.setCountOf(true);
            PreparedQuery<DeviceEvent> preparedQuery = queryBuilder.prepare();
            countOf = countOf(preparedQuery);
        } catch (SQLException e) {
            ErrorReporter2.getInstance().logError("SQL Error", e);
        }

        return countOf;
    }
}
