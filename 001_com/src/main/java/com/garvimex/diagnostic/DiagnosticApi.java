/*
 * Declares how to get a device metrics map, with or without also uploading it, and how to create
 * stored device events, read the unsynced ones and mark them as synced.
 */
package com.garvimex.diagnostic;

import com.garvimex.alerts.data.model.DeviceEvent;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface DiagnosticApi {
    Map<String, Object> getDeviceMetrics();

    Map<String, Object> getDeviceMetrics(boolean upload);

    boolean createDeviceEvent(String eventType, JSONObject metadata, Date timestamp);

    List<DeviceEvent> getDeviceEvents();

    void markAsSynced(List<DeviceEvent> deviceEvents);
}
