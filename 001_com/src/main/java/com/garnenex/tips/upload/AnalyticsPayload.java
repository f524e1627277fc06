/*
 * Jackson request body that pairs a list of device events with a string-to-string metrics map,
 * sent as "events" and "metrics".
 */
package com.garnenex.tips.upload;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.garnenex.base.data.model.DeviceEvent;

import java.util.HashMap;
import java.util.List;

public class AnalyticsPayload {
    @JsonProperty("events")
    private List<DeviceEvent> events;

    @JsonProperty("metrics")
    private HashMap<String, String> metrics;

    /**
     * Stores the given list and map as passed, without copying them.
     */
    public AnalyticsPayload(List<DeviceEvent> events, HashMap<String, String> metrics) {
        this.events = events;
        this.metrics = metrics;
    }
}
