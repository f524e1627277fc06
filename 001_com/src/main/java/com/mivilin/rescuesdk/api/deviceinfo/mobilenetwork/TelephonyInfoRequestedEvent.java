package com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;

/**
 * The technician requested telephony information.
 */
public class TelephonyInfoRequestedEvent extends DeviceInfoRequestedEvent {}
