package com.minonia.nab.vox.sync.config;

/**
 * Plain mutable holder, with public fields and no checks on any value.
 */
public class AppSyncConfig {

    public String configName;
    public boolean enabled;
    public boolean autoSync;
    public int intervalMinutes;
    // Network configuration id of the HTTP client, and whether the message id goes in the URL
    public int clientConfig;
    public boolean messageIdInUrl;
}
