/*
 * Event announcing a connected technician; getTechnician returns the very Technician reference
 * passed to the constructor, null included.
 */
package com.mivilin.rescuesdk.internal.event;

import com.mivilin.rescuesdk.api.event.Event;
import com.mivilin.rescuesdk.api.session.Technician;

/**
 * The RescueSDK-specific event signalling that a technician has connected.
 */
public class TechnicianConnectedEvent extends Event {

    private final Technician technician;

    public TechnicianConnectedEvent(Technician technician) {
        this.technician = technician;
    }

    public Technician getTechnician() {
        return technician;
    }

}
