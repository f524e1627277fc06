/*
 * Stands in for a storage data provider by handing back whatever values were last given to its
 * setters, and it ignores every argument passed to the interface methods.
 */
package com.garvimex.alerts.data.provider;

import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.alerts.data.model.PackageStorageInfo;

import java.util.List;
import java.util.Map;

public class FakeStorageDataProvider implements StorageDataProvider {

    /**
     * Null until setPackageStorageInfo is called, so getPackageStorageInfo returns null before
     * then.
     */
    private List<PackageStorageInfo> packageStorageInfo;

    /**
     * Starts as a freshly constructed instance, so getFileStorageUsage returns non-null even
     * before any setter call.
     */
    private FilesStorageUsage filesStorageUsage = new FilesStorageUsage();


    public void setPackageStorageInfo(List<PackageStorageInfo> packageStorageInfo) {
        this.packageStorageInfo = packageStorageInfo;
    }

    public void setFilesStorageUsage(FilesStorageUsage filesStorageUsage) {
        this.filesStorageUsage = filesStorageUsage;
    }

    @Override
    public List<PackageStorageInfo> getPackageStorageInfo(Map<String, Boolean> packageMap) {
        return this.packageStorageInfo;
    }

    @Override
    public Map<String, Boolean> getInstalledPackagesMap() {
        // Always null; no installed-package map is ever supplied.
        return null;
    }

    @Override
    public FilesStorageUsage getFileStorageUsage(List<PackageStorageInfo> packageStorageInfo) {
        return filesStorageUsage;
    }

}
