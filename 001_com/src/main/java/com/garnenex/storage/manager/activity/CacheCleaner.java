/*
 * Declares a single action that opens the storage settings screen.
 */
package com.garnenex.storage.manager.activity;

public interface CacheCleaner {
    void openStorageSettings();
}
