package com.garnenex.backup.data.model;

/**
 * Counts of each kind of content in a backup, reported to the provider with the backup's name.
 */
public class ProviderBackupMeta {
    public String name;
    public boolean auto;
    public int photoCount;
    public int videoCount;
    public int musicCount;
    public int documentCount;
    public int contactCount;
    public int eventCount;
    public int smsCount;
    public int mmsCount;
    public int callCount;
    public int wallpaperCount;
}
