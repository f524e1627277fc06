package com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;

/**
 * The technician requested mobilenetwork information.
 */
public class MobileNetworkInfoRequestedEvent extends DeviceInfoRequestedEvent {}
