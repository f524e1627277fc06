/*
 * Stores device events through DBFlow and tracks each event's progress: it is created, then marked
 * in_snapshot once taken into a snapshot, then stamped with last_synced_at once sent. Pairs of
 * methods read and set each stage (getUnSnapshotted with markAsSnapshotted, getUnsynced with
 * markAsSynced). deleteStaleEvents removes snapshotted rows that are old or synced. Some
 * conditions are built by hand from column operators so that IS NULL, IS NOT NULL, BETWEEN and
 * nested OR groups can be written.
 */
package com.garvimex.alerts.data.dao;

import android.database.sqlite.SQLiteException;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.alerts.data.model.DeviceEvent_Table;
import com.raizlabs.android.dbflow.sql.language.BaseOperator;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Set;
import com.raizlabs.android.dbflow.sql.language.Update;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DeviceEventDao {

    public static final LogHelper LOG = new LogHelper("DeviceEventDao");

    public boolean createDeviceEvent(String type) {
        // Delegates with no data and no explicit time, so the event uses the constructor's default
        // creation time.
        return createDeviceEvent(type, null, null);
    }

    public boolean createDeviceEvent(String type, Date createdAt) {
        return createDeviceEvent(type, null, createdAt);
    }

    public boolean createDeviceEvent(String type, JSONObject data) {
        boolean result = false;
        // An empty type gives false without touching the database.
        if (StringUtils.notEmpty(type)) {
            String dataStr = data == null ? null : data.toString();
            DeviceEvent event = new DeviceEvent(type, dataStr);
            try {
                event.insert();
                result = true;
            } catch (SQLiteException e) {
                BugTracker.report("Error in inserting device event", e);
            }
        }
        return result;
    }

    public boolean createDeviceEvent(String type, JSONObject data, Date createdAt) {
        boolean result = false;
        if (StringUtils.notEmpty(type)) {
            String dataStr = data == null ? null : data.toString();
            // A null createdAt falls back to the two-argument constructor, so this method matches
            // the (type, data) overload in that case.
            DeviceEvent event = createdAt != null ? new DeviceEvent(type, dataStr, createdAt) : new DeviceEvent(type, dataStr);
            try {
                event.insert();
                result = true;
            } catch (SQLiteException e) {
                BugTracker.report("Error in inserting device event", e);
            }
        }
        return result;
    }

    /**
     * Deletes all device events.
     */
    public void clearEvents() {
        // No condition, so every row in the table is deleted.
        SQLite.delete(DeviceEvent.class).execute();
        LOG.debug("Deleted all device events");
    }

    /**
     * Deletes all device events of a specific type.
     * @param type the type of event
     */
    public void clearEventsByType(String type) {
        From from = SQLite.delete(DeviceEvent.class);
        SQLOperator[] operators = {DeviceEvent_Table.type.eq(type)};
        new Where<>(from, operators).execute();
    }

    /**
     * Deletes DeviceEvents which are already in snapshot and either older than 1 day from create date
     * or already synced to server.
     */
    public void deleteStaleEvents() {
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 * 60 * 60 * 1000, one day before the current time.
        Date oneDayAgo = new Date(now - 86400000L);
        From from = SQLite.delete(DeviceEvent.class);
        // in_snapshot = true
        BaseOperator inSnapshot = DeviceEvent_Table.in_snapshot.getOperator();
        // The operator is filled in by hand, so the operation, the value and the flag that marks
        // the value as set must all be assigned for the value to be bound.
        inSnapshot.operation = "=";
        inSnapshot.value = Boolean.TRUE;
        inSnapshot.isValueSet = true;
        SQLOperator[] operators = {inSnapshot};
        Where where = new Where<>(from, operators);
        OperatorGroup group = new OperatorGroup();
        // created_at <= oneDayAgo
        BaseOperator createdBefore = DeviceEvent_Table.created_at.getOperator();
        createdBefore.operation = "<=";
        createdBefore.value = oneDayAgo;
        createdBefore.isValueSet = true;
        // Inside the group, the two conditions are joined by OR: created_at <= oneDayAgo OR
        // last_synced_at IS NOT NULL.
        group.operator("OR", createdBefore);
        // last_synced_at IS NOT NULL
        BaseOperator synced = DeviceEvent_Table.last_synced_at.getOperator();
        // %1s only sets a minimum width of one, so this yields " IS NOT NULL "; no value is set,
        // so nothing is appended after it.
        synced.operation = String.format(" %1s ", "IS NOT NULL");
        group.operator("OR", synced);
        where.operatorGroup.and(group);
        where.execute();
    }

    /**
     * Gets count of events since a specified duration from specified time.
     * @param eventTypes list of event types
     * @param time specified time
     * @param durationInMillis specified duration
     */
    public long getCountSince(List<String> eventTypes, Date time, long durationInMillis) {
        try {
            // The window runs from time minus the duration up to time. For example, time 10:00
            // with 3600000 ms counts events created between 09:00 and 10:00, with both ends
            // included by SQL BETWEEN.
            Date since = new Date(time.getTime() - durationInMillis);
            Select select = SQLite.selectCountOf();
            From from = new From<>(select, DeviceEvent.class);
            SQLOperator[] operators = {DeviceEvent_Table.type.in(eventTypes)};
            Where where = new Where<>(from, operators);
            BaseOperator createdAt = DeviceEvent_Table.created_at.getOperator();
            // Use "BETWEEN ?"
            Operator.Between between = new Operator.Between<>(createdAt.columnName);
            // The Between operator is given its lower bound as value and its upper bound as
            // secondValue; isValueSet makes the lower bound part of the query.
            between.operation = String.format(" %1s ", "BETWEEN");
            between.value = since;
            between.isValueSet = true;
            between.secondValue = time;
            where.operatorGroup.and(between);
            return where.count();
        } catch (SQLiteException e) {
            BugTracker.report("Error in getting events since specific time", e);
        }
        return 0;
    }

    /**
     * Gets the list of events which are not taken in snapshot.
     */
    public List<DeviceEvent> getUnSnapshotted() {
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, DeviceEvent.class);
        SQLOperator[] operators = {DeviceEvent_Table.in_snapshot.eq(Boolean.FALSE)};
        return new Where<>(from, operators).queryList();
    }

    /**
     * Gets the list of events which are not synced to the server.
     */
    public List<DeviceEvent> getUnsynced() {
        Select select = new Select(new IProperty[0]);
        From from = new From<>(select, DeviceEvent.class);
        BaseOperator notSynced = DeviceEvent_Table.last_synced_at.getOperator();
        // No value is set, so the condition is just the column followed by " IS NULL ".
        notSynced.operation = String.format(" %1s ", "IS NULL");
        SQLOperator[] operators = {notSynced};
        return new Where<>(from, operators).queryList();
    }

    public boolean hasDeviceEvent(String eventType) {
        Select select = SQLite.selectCountOf();
        From from = new From<>(select, DeviceEvent.class);
        SQLOperator[] operators = {DeviceEvent_Table.type.eq(eventType)};
        long count = new Where<>(from, operators).count();

        return count > 0;
    }

    /**
     * Mark all provided DeviceEvents as has been taken in snapshot.
     *
     * @param events the DeviceEvents to be marked
     */
    public void markAsSnapshotted(List<DeviceEvent> events) {
        // An empty list is a no-op. The IN call needs a first id plus an array of the rest, so the
        // remaining ids are copied into an array one position shorter.
        if (events.size() > 0) {
            int first = events.get(0).getId();
            Integer[] next = new Integer[events.size() - 1];
            for (int i = 1; i < events.size(); i++) {
                // Offset by one because index 0 is already held in first.
                next[i-1] = events.get(i).getId();
            }

            Set set = new Update<>(DeviceEvent.class).set(DeviceEvent_Table.in_snapshot.eq(Boolean.TRUE));
            SQLOperator[] operators = {DeviceEvent_Table.id.in(first, next)};
            new Where<>(set, operators).execute();
        }
    }

    /**
     * Mark all provided DeviceEvents as has been synced to server.
     *
     * @param events the DeviceEvents to be marked
     */
    public void markAsSynced(List<DeviceEvent> events) {
        if (events.size() > 0) {
            // One timestamp is taken before the update, so every event in the list gets the same
            // last_synced_at.
            Date now = new Date(System.currentTimeMillis());
            int first = events.get(0).getId();
            Integer[] next = new Integer[events.size() - 1];
            for (int i = 1; i < events.size(); i++) {
                next[i-1] = events.get(i).getId();
            }

            Set set = new Update<>(DeviceEvent.class).set(DeviceEvent_Table.last_synced_at.eq(now));
            SQLOperator[] operators = {DeviceEvent_Table.id.in(first, next)};
            new Where<>(set, operators).execute();
        }
    }
}
