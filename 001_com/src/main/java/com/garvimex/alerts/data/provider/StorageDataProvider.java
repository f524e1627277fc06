package com.garvimex.alerts.data.provider;

import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.alerts.data.model.PackageStorageInfo;

import java.util.List;
import java.util.Map;

/**
 * Measures what the installed apps and the user's files take on storage.
 */
public interface StorageDataProvider {
    /**
     * @return installed package names, each with whether it is a system app
     */
    Map<String, Boolean> getInstalledPackagesMap();

    List<PackageStorageInfo> getPackageStorageInfo(Map<String, Boolean> packageMap);

    FilesStorageUsage getFileStorageUsage(List<PackageStorageInfo> packageStorageInfo);
}
