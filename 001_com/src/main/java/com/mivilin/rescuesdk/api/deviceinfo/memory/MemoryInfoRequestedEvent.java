package com.mivilin.rescuesdk.api.deviceinfo.memory;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;

/**
 * The technician requested memory information.
 */
public class MemoryInfoRequestedEvent extends DeviceInfoRequestedEvent {}
