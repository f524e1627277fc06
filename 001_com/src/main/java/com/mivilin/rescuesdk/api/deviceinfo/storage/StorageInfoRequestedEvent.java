package com.mivilin.rescuesdk.api.deviceinfo.storage;

import com.mivilin.rescuesdk.api.deviceinfo.DeviceInfoRequestedEvent;

/**
 * The technician requested storage information.
 */
public class StorageInfoRequestedEvent extends DeviceInfoRequestedEvent {}
