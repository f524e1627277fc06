package com.mivilin.rescuesdk.internal.streaming.display.event;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * A named step of screen streaming, reported for telemetry.
 */
public class TelemetryEvent extends Event {

    private final String name;

    public TelemetryEvent(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
