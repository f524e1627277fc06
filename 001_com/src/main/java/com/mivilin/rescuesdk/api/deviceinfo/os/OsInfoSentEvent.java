package com.mivilin.rescuesdk.api.deviceinfo.os;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;

/**
 * Os information was sent to the technician.
 */
public class OsInfoSentEvent extends DeviceInfoSentEvent {}
