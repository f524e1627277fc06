package com.garnenex.backup.data.model;

/**
 * Item counts of one backup of a device.
 */
public class BackupDeviceRecord {
    public int bookmarkCount;
    public int callCount;
    public int contactCount;
    public int smsCount;
}
