package com.mivilin.rescuesdk.api.deviceinfo.memory;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;

/**
 * Memory information was sent to the technician.
 */
public class MemoryInfoSentEvent extends DeviceInfoSentEvent {}
