package com.mivilin.rescuesdk.api.deviceinfo.os;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;

/**
 * The technician requested os information.
 */
public class OsInfoRequestedEvent extends DeviceInfoRequestedEvent {}
