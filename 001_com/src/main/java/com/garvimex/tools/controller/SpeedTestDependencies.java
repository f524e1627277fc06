/*
 * Groups four collaborators into one holder with public mutable fields: storage data, a cache
 * cleaner, a package manager provider and a storage size calculator.
 */
package com.garvimex.tools.controller;

import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.appinventory.provider.PackageManagerProvider;
import com.garvimex.base.helper.StorageSizeCalculator;
import com.garvimex.tools.SystemCacheCleaner;

public final class SpeedTestDependencies {
    public StorageSizeCalculator helper;
    public StorageDataProvider storage;
    public PackageManagerProvider appInventory;
    public SystemCacheCleaner settings;

    /**
     * Stores the arguments as given, with no null checks, so a field is null whenever null was
     * passed.
     */
    public SpeedTestDependencies(StorageDataProvider storage, SystemCacheCleaner settings, PackageManagerProvider appInventory, StorageSizeCalculator helper) {
        this.storage = storage;
        this.settings = settings;
        this.appInventory = appInventory;
        this.helper = helper;
    }
}
