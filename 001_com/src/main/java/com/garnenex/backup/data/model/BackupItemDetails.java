package com.garnenex.backup.data.model;

import java.io.Serializable;

/**
 * What one backup category holds on the device and whether the user picked it. itemCount stays -1
 * until the category has been counted.
 */
public class BackupItemDetails implements Serializable {
    public int itemCount = -1;
    public long itemSize;
    public boolean isChecked;
}
