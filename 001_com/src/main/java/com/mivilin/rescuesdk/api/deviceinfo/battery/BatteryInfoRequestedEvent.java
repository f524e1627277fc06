package com.mivilin.rescuesdk.api.deviceinfo.battery;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;

/**
 * The technician requested battery information.
 */
public class BatteryInfoRequestedEvent extends DeviceInfoRequestedEvent {}
