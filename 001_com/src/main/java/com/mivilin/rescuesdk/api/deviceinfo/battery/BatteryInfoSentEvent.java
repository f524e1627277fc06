package com.mivilin.rescuesdk.api.deviceinfo.battery;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;

/**
 * Battery information was sent to the technician.
 */
public class BatteryInfoSentEvent extends DeviceInfoSentEvent {}
