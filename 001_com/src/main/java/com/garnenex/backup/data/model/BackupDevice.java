package com.garnenex.backup.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A device of the account in the backup summary; backups holds its latest record first.
 */
public class BackupDevice {
    public String id;
    public String lineNumber;
    public String nickname;
    public List<BackupDeviceRecord> backups = new ArrayList<>();
}
