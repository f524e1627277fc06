package com.garvimex.alerts.data.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.garnenex.common.util.BugTracker;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.alerts.data.model.PackageStorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Storage data from the package manager and the media store. Without StorageStatsManager only an
 * app's installed code (its APK) can be measured.
 */
public class AndroidStorageDataProvider implements StorageDataProvider {

    public final Context context;

    public AndroidStorageDataProvider(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, Boolean> getInstalledPackagesMap() {
        Map<String, Boolean> packages = new HashMap<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            packages.put(info.packageName, (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
        }
        return packages;
    }

    @Override
    public List<PackageStorageInfo> getPackageStorageInfo(Map<String, Boolean> packageMap) {
        List<PackageStorageInfo> result = new ArrayList<>();
        if (packageMap == null) {
            return result;
        }
        PackageManager packageManager = context.getPackageManager();
        for (Map.Entry<String, Boolean> entry : packageMap.entrySet()) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(entry.getKey(), 0);
                PackageStorageInfo storageInfo = new PackageStorageInfo();
                storageInfo.setPackageName(entry.getKey());
                storageInfo.setSystemApp(Boolean.TRUE.equals(entry.getValue()));
                if (info.sourceDir != null) {
                    storageInfo.setInternalCodeSize(new File(info.sourceDir).length());
                }
                result.add(storageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // uninstalled meanwhile
            }
        }
        return result;
    }

    @Override
    public FilesStorageUsage getFileStorageUsage(List<PackageStorageInfo> packageStorageInfo) {
        FilesStorageUsage usage = new FilesStorageUsage();
        long apps = 0;
        if (packageStorageInfo != null) {
            for (PackageStorageInfo info : packageStorageInfo) {
                apps += info.getTotalSize();
            }
        }
        usage.setTotalUsedByApps(apps);
        usage.setTotalUsedByVideo(sumSizes(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null));
        usage.setTotalUsedByAudio(sumSizes(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null));
        usage.setTotalUsedByImages(sumSizes(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null));
        usage.setTotalUsedByDocs(sumSizes(MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                new String[] {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE)}));
        return usage;
    }

    public final long sumSizes(Uri uri, String selection, String[] selectionArgs) {
        long total = 0;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {MediaStore.MediaColumns.SIZE}, selection, selectionArgs, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    total += cursor.getLong(0);
                }
            }
        } catch (RuntimeException e) {
            BugTracker.report("Failed to read media sizes", e);
        }
        return total;
    }
}
