package com.garvimex.tools;

import android.app.Activity;

import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.base.controller.AppDescription;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.data.UnusedFile;

import java.util.List;
import java.util.Map;

/**
 * Device storage: usage by category, largest apps, unused files and apps, and cleaning them.
 */
public interface StorageApi {
    Map<UnusedFile, Boolean> clean(List<UnusedFile> unusedFiles, List<UnusedApp> unusedApps, Activity activity);

    void clearSystemCache();

    DeviceStorage getDeviceStorage();

    FilesStorageUsage getFileStorageUsage();

    long getOthersSize();

    long getSystemCacheSize();

    List<AppDescription> getTopLargestApplications();

    void refreshDeviceStorage();

    List<UnusedApp> getUnusedApps();

    List<UnusedFile> getUnusedFiles();
}
