/*
 * Reads and updates DeviceEvent rows through DBFlow. getUnsyncedEvents selects events never synced
 * and created within the last day, and markAsSynced stamps the current time on the given events in
 * a single UPDATE.
 */
package com.garnenex.base.data;

import com.garvimex.alerts.data.model.DeviceEvent;
import com.garvimex.alerts.data.model.DeviceEvent_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.List;

public class DeviceEventSyncer {

    public List<DeviceEvent> getUnsyncedEvents() {
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an int; older rows are
        // left out even when unsynced.
        Date cutOff = new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000);
        return SQLite.select().from(DeviceEvent.class)
                .where(DeviceEvent_Table.last_synced_at.isNull())
                .and(DeviceEvent_Table.created_at.greaterThan(cutOff)).queryList();
    }

    public void markAsSynced(List<DeviceEvent> events) {
        if (events.size() > 0) {
            Date syncedAt = new Date(System.currentTimeMillis());
            int firstId = events.get(0).getId();
            // The in() clause takes the first id apart from the rest, so ids 5, 7, 9 give firstId
            // 5 and ints {7, 9}; a single event gives an empty array.
            Integer[] ints = new Integer[events.size() - 1];
            for (int i = 1; i < events.size(); i++) {
                ints[i - 1] = events.get(i).getId();
            }
            SQLite.update(DeviceEvent.class).set(DeviceEvent_Table.last_synced_at.eq(syncedAt))
                    .where(DeviceEvent_Table.id.in(Integer.valueOf(firstId), ints)).execute();
        }
    }
}
