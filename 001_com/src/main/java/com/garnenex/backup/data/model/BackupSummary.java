package com.garnenex.backup.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's account-wide backup summary: its devices, its files and the media totals.
 */
public class BackupSummary {
    public int imageCount;
    public int audioCount;
    public int videoCount;
    public int documentCount;
    public List<BackupDevice> devices = new ArrayList<>();
    public List<BackupFileDescription> files = new ArrayList<>();
}
