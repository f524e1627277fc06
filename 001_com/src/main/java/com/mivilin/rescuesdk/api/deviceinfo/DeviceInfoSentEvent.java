package com.mivilin.rescuesdk.api.deviceinfo;

import com.mivilin.rescuesdk.api.event.Event;

/**
 * Device information was sent to the technician.
 */
public class DeviceInfoSentEvent extends Event {}
