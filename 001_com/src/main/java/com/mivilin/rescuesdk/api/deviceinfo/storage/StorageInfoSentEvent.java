package com.mivilin.rescuesdk.api.deviceinfo.storage;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoSentEvent;

/**
 * Storage information was sent to the technician.
 */
public class StorageInfoSentEvent extends DeviceInfoSentEvent {}
