package com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;

/**
 * MobileNetwork information was sent to the technician.
 */
public class MobileNetworkInfoSentEvent extends DeviceInfoSentEvent {}
