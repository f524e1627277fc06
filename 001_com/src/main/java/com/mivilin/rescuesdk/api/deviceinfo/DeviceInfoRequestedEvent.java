package com.mivilin.rescuesdk.api.deviceinfo;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * The technician requested device information.
 */
public class DeviceInfoRequestedEvent extends Event {}
