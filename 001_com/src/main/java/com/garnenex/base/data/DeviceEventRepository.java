/*
 * Defines one store of device events for syncing. Events are recorded with a type and optional
 * JSON data and creation time, fetched while unsynced, marked synced after upload, and pruned by
 * staleness or by type.
 */
package com.garnenex.base.data;

import com.garnenex.base.data.model.DeviceEvent;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public interface DeviceEventRepository {

    List<DeviceEvent> getEventsToSync();

    void recordEvent(String type);
    void recordEvent(String type, JSONObject data);
    void recordEvent(String type, JSONObject data, Date createdAt);

    void markSynced(List<DeviceEvent> events);
	void deleteStaleEvents();
	void clearEventsOfType(String eventName);
}
