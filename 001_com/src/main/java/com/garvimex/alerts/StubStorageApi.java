/*
 * Stubs StorageApi so the unused files check has exactly one candidate: a file entry dated
 * 315360000000 ms, that is 3650 days, before the call. Every other query returns null, 0 or an
 * empty collection, and the refresh, clear and clean calls do no work. Callers that read device
 * storage, file usage or the largest apps therefore get null.
 */
package com.garvimex.alerts;

import android.app.Activity;

import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.base.controller.AppDescription;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.StorageApi;
import com.garvimex.tools.data.UnusedFile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class StubStorageApi implements StorageApi {
    @Override
    public void refreshDeviceStorage() {
    }

    @Override
    public DeviceStorage getDeviceStorage() {
        return null;
    }

    @Override
    public long getOthersSize() {
        return 0;
    }

    @Override
    public long getSystemCacheSize() {
        return 0;
    }

    @Override
    public List<AppDescription> getTopLargestApplications() {
        return null;
    }

    @Override
    public FilesStorageUsage getFileStorageUsage() {
        return null;
    }

    @Override
    public void clearSystemCache() {
    }

    @Override
    public List<UnusedFile> getUnusedFiles() {
        // The timestamp is recomputed from the current time on each call, so the file always
        // appears 3650 days old. Arrays.asList returns a fixed-size list, so adding or removing
        // entries throws.
        return Arrays.asList(new UnusedFile("/fakeDir/fakeFile.txt", System.currentTimeMillis() - 315360000000L, 939484398L));
    }

    @Override
    public List<UnusedApp> getUnusedApps() {
        return Collections.emptyList();
    }

    @Override
    public Map<UnusedFile, Boolean> clean(List<UnusedFile> selectedFiles, List<UnusedApp> selectedApps, Activity activity) {
        return Collections.emptyMap();
    }
}
