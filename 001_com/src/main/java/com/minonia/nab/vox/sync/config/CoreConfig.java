/*
 * Holds one process-wide, mutable product name for sync, which defaults to sync.
 */
package com.minonia.nab.vox.sync.config;

public class CoreConfig {
    public static SyncProductName productName = SyncProductName.sync; //default
    public static enum SyncProductName {
        sync,
        sdk,
        dav
    }
}
