package com.mivilin.rescuesdk.api.deviceinfo.mobilenetwork;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;

/**
 * Telephony information was sent to the technician.
 */
public class TelephonyInfoSentEvent extends DeviceInfoSentEvent {}
