package com.mivilin.rescuesdk.api.deviceinfo.system;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;

/**
 * The technician requested system information.
 */
public class SystemInfoRequestedEvent extends DeviceInfoRequestedEvent {}
