/*
 * Gathers storage figures and does junk cleanup for StorageApi callers. It sizes device storage,
 * per-app usage, system cache and the leftover "other" space; lists the largest apps, old
 * downloads and stored unused apps; and deletes files or requests uninstalls. deviceStorage and
 * fileStorageUsage are shared caches: computeOthersSize fills them only when they are null, while
 * getDeviceStorage and getFileStorageUsage overwrite them, so the subtraction uses whichever of
 * those calls ran last. Cache-size and largest-app lists read the StorageDataProvider held by
 * cacheController, not the one passed in directly.
 */
package com.garvimex.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.Maybe;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.EnvironmentWrapper;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.alerts.data.model.PackageStorageInfo;
import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.appinventory.provider.PackageManagerProvider;
import com.garvimex.base.controller.AppDescription;
import com.garvimex.base.helper.ContextHolder;
import com.garvimex.diagnostic.appusage.gateway.AppUsageGateway;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.controller.SpeedTestDefaults;
import com.garvimex.tools.controller.SpeedTestDependencies;
import com.garvimex.tools.data.StorageApi2;
import com.garvimex.tools.data.UnusedFile;
import com.garvimex.tools.provider.AndroidFileSystemProvider;
import com.garvimex.tools.provider.FileSystemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class StorageManager2 implements StorageApi {
    public StorageDataProvider storageDataProvider;
    public StorageCleanerController storageCleanerController;
    public SpeedTestDependencies cacheController;
    /**
     * Cached snapshot, null until computeOthersSize or getDeviceStorage first loads it.
     */
    public DeviceStorage deviceStorage;
    /**
     * Cached per-package usage. computeOthersSize reuses it once it is set, and
     * getFileStorageUsage replaces it on every call.
     */
    public FilesStorageUsage fileStorageUsage;
    public FileSystemProvider fileProvider;
    public SpeedTestDefaults unusedFilesController;
    public AppUsageGateway unusedAppsGateway;
    public StorageApi2 preferences;
    public ContextHolder intentHelper;

    public StorageManager2(StorageDataProvider storageDataProvider,
                           StorageCleanerController storageCleanerController,
                           SpeedTestDependencies cacheController,
                           FileSystemProvider fileSystemProvider,
                           SpeedTestDefaults unusedFilesController,
                           AppUsageGateway unusedAppsGateway,
                           StorageApi2 storageManagerPrefs,
                           ContextHolder intentHelper) {

        this.storageDataProvider = storageDataProvider;
        this.storageCleanerController = storageCleanerController;
        this.cacheController = cacheController;
        this.fileProvider = fileSystemProvider;
        this.unusedFilesController = unusedFilesController;
        this.unusedAppsGateway = unusedAppsGateway;
        this.preferences = storageManagerPrefs;
        this.intentHelper = intentHelper;

    }

    /**
     * Calculates the subset of internal storage that is not used by apps, their cached data, or their programs.
     * Returns [used - getTotalUsed()].
     *
     */
    public long computeOthersSize() {
        // Loads the snapshot only when nothing is cached, so a value set earlier is reused even if
        // storage has changed since.
        if (deviceStorage == null) {
            deviceStorage = storageCleanerController.getDeviceStorage();
        }
        if (fileStorageUsage == null) {
            // Usage is built in three steps: the installed-packages map, then storage info per
            // package, then the aggregate.
            fileStorageUsage = storageDataProvider.getFileStorageUsage(storageDataProvider.getPackageStorageInfo(storageDataProvider.getInstalledPackagesMap()));
        }

        // Can be negative when the cached used bytes are below the apps' total. For example, 10 GB
        // used and a 12 GB apps total gives -2 GB; getOthersSize clamps this value and
        // getFileStorageUsage feeds it back into the apps figure.
        return deviceStorage.getUsedBytes() - fileStorageUsage.getTotalUsed();
    }

    /**
     * Deletes each given file tree, then opens one uninstall or app-settings screen per unused
     * app. The returned map holds deletion success for files only, and apps never appear in it. A
     * null or empty file list yields an empty immutable map.
     */
    @Override
    public Map<UnusedFile, Boolean> clean(List<UnusedFile> unusedFiles, List<UnusedApp> unusedApps, Activity context) {
        // Captured before any work, so the stored last-used time is the start of the run.
        long timeStamp = System.currentTimeMillis();
        boolean didClean = false;
        Map<UnusedFile, Boolean> result;
        if (unusedFiles != null && !unusedFiles.isEmpty()) {
            result = new HashMap<>(unusedFiles.size());
            for (UnusedFile file : unusedFiles) {
                File actualFileObj = new File(file.path);
                // False when the top path could not be removed; a path that was already missing
                // counts as cleaned.
                didClean = deleteRecursively(actualFileObj);
                result.put(file, didClean);
            }
        } else {
            result = Collections.emptyMap();
        }
        // Recomputed from the whole map, so the run counts as a clean when any file deletion
        // succeeded, not only the last one.
        didClean = result.containsValue(true);
        for (UnusedApp app : unusedApps != null ? unusedApps : Collections.<UnusedApp>emptyList()) {
            String packageName = app.getPackageName();
            Intent intent = new Intent();
            // With no package name there is nothing to uninstall, so the general app-management
            // list is opened instead. NEW_TASK lets it start from a context that is not an
            // Activity.
            if (StringUtils.isEmpty(packageName)) {
                intent.setAction("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentHelper.context.startActivity(intent);
            } else {
                intent.setAction("android.intent.action.UNINSTALL_PACKAGE");
                intent.setData(Uri.fromParts("package", packageName, null));
                if (context != null) {
                    // Only an Activity can receive the uninstall result
                    intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                    // Request code 1010 lets the Activity recognise this uninstall result when it
                    // comes back.
                    context.startActivityForResult(intent, 1010);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentHelper.context.startActivity(intent);
                }
            }

            // Any requested uninstall counts as a cleaning run
            didClean = true;
        }

        if (didClean) {
            // Written only when a file was deleted or an uninstall was requested. The value is the
            // run's start time in epoch milliseconds.
            preferences.preferences.setLong("time_junk_cleaner_last_used", timeStamp);
        }

        return result;
    }

    /**
     * Uses the provided {@link File#delete} to recursively clean all files and directories
     * starting at the {@param parent}. Invoking this will destroy objects on the filesystem.
     */
    public boolean deleteRecursively(final File parent) {
        if (parent.exists()) {
            if (parent.isDirectory()) {
                // listFiles returns null on an I/O error. The children are then skipped, and the
                // delete below fails for a directory that is not empty.
                final File[] files = parent.listFiles();
                if (files != null) {
                    for (final File child : files) {
                        // Child results are ignored. A child that could not be removed leaves the
                        // directory non-empty, so the parent's delete returns false and reports
                        // the failure.
                        deleteRecursively(child);
                    }
                }
            }
            return parent.delete();
        }
        return true;
    }

    @Override
    public void clearSystemCache() {
        cacheController.settings.clearSystemCache();
    }

    @Override
    public DeviceStorage getDeviceStorage() {
        // Always fetched again, no caching
        deviceStorage = storageCleanerController.getDeviceStorage();
        return deviceStorage;
    }

    /**
     * Always recomputes per-package usage, then corrects the apps figure by any negative
     * unaccounted space.
     */
    @Override
    public FilesStorageUsage getFileStorageUsage() {
        List<PackageStorageInfo> pkgs = storageDataProvider.getPackageStorageInfo(storageDataProvider.getInstalledPackagesMap());
        fileStorageUsage = storageDataProvider.getFileStorageUsage(pkgs);
        // Must run after the assignment above, so computeOthersSize sees the fresh usage. The
        // device snapshot is still whatever was cached.
        long unaccountedForSpace = computeOthersSize();
        if (unaccountedForSpace < 0) {
            long backup = fileStorageUsage.getTotalUsedByApps();
            // Take the negative unaccounted space off the "Apps" value,
            // never going below zero
            backup += unaccountedForSpace;
            // For example, 5 GB of apps with -2 GB of others gives 3 GB; 1 GB of apps with -2 GB
            // of others clamps to 0.
            backup = backup >= 0 ? backup : 0;
            fileStorageUsage.setTotalUsedByApps(backup);
        }

        return fileStorageUsage;
    }

    @Override
    public long getOthersSize() {
        long total = computeOthersSize();
        // A negative difference is reported as zero, e.g. -2 GB becomes 0. Unlike
        // getFileStorageUsage, this does not refresh the cached usage.
        total = total < 0 ? 0 : total;
        return total;
    }

    @Override
    public long getSystemCacheSize() {
        // Sums the cache bytes of every installed package, system apps included. An empty package
        // list gives 0.
        StorageDataProvider provider = cacheController.storage;
        List<PackageStorageInfo> pkgs = provider.getPackageStorageInfo(provider.getInstalledPackagesMap());
        long totalCacheSize = 0;
        for (PackageStorageInfo storageInfo : pkgs) {
            totalCacheSize += storageInfo.getTotalCacheSize();
        }
        return totalCacheSize;
    }

    @Override
    public List<AppDescription> getTopLargestApplications() {
        StorageDataProvider provider = cacheController.storage;
        List<PackageStorageInfo> pkgs = provider.getPackageStorageInfo(provider.getInstalledPackagesMap());

        final List<AppDescription> largestApps = new ArrayList<>(pkgs.size());
        // Sorts the provider's list in place into descending natural order of PackageStorageInfo,
        // and the returned list keeps that order.
        Collections.sort(pkgs, Collections.reverseOrder());

        for (PackageStorageInfo pkg : pkgs) {
            if(pkg.isSystemApp()) {
                // Do not show system applications
                continue;
            }

            if (pkg.getPackageName().equals(cacheController.appInventory.packageName)) {
                // Do not show this app itself
                continue;
            }

            // Packages smaller than one DataUnits.MB are left out.
            if (pkg.getTotalSize() >= DataUnits.MB.getValue()) {
                // Use the application label when it can be resolved, else the package name
                String label = pkg.getPackageName();
                PackageManagerProvider packageManagerProvider = cacheController.appInventory;
                Maybe<String> appLabel = Maybe.nothing();
                try {
                    // A package that cannot be found is reported and keeps its package name as its
                    // label, so the rest of the list is still built.
                    ApplicationInfo applicationInfo = packageManagerProvider.packageManager.getApplicationInfo(label, 0);
                    if (applicationInfo != null) {
                        CharSequence applicationLabel = packageManagerProvider.packageManager.getApplicationLabel(applicationInfo);
                        if (applicationLabel != null) {
                            appLabel = Maybe.just(applicationLabel.toString());
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    BugTracker.report("Unable to find package", e);
                }
                if (appLabel.hasValue()) {
                    label = appLabel.getValue();
                }
                largestApps.add(new AppDescription(
                        pkg.getPackageName(),
                        label,
                        pkg));
            }
        }

        return largestApps;
    }

    @Override
    public void refreshDeviceStorage() {
        storageCleanerController.refreshDeviceStorage();
    }

    /**
     * Loads the stored unused apps, dropping those the package lookup no longer finds.
     */
    @Override
    public List<UnusedApp> getUnusedApps() {
        List<UnusedApp> unusedApps;
        // Holds the gateway's monitor while loading and pruning, which excludes other code that
        // synchronizes on the same gateway.
        synchronized (unusedAppsGateway) {
            if (unusedAppsGateway.modelCache.has("unused_apps", ArrayList.class)) {
                unusedApps = unusedAppsGateway.modelCache.load("unused_apps", ArrayList.class);
                if (unusedApps == null) {
                    unusedApps = Collections.emptyList();
                } else {
                    Iterator<UnusedApp> iterator = unusedApps.iterator();
                    while (iterator.hasNext()) {
                        // Drops an entry when getPackageInfo returns null for its package. The
                        // removal edits the loaded list in place.
                        if (unusedAppsGateway.provider.getPackageInfo(iterator.next().getPackageName()) == null) {
                            iterator.remove();
                        }
                    }
                }
            } else {
                unusedApps = Collections.emptyList();
            }
        }
        return unusedApps;
    }

    @Override
    public List<UnusedFile> getUnusedFiles() {
        // Expects an AndroidFileSystemProvider; any other implementation throws ClassCastException
        // here.
        AndroidFileSystemProvider fileSysProvider = (AndroidFileSystemProvider) fileProvider;
        List<File> downloads = fileSysProvider.listFiles(fileSysProvider.environment.getExternalStoragePublicDirectory(EnvironmentWrapper.ExternalStoragePublicDirectoryType.DOWNLOADS));
        long now = System.currentTimeMillis();
        // A null listing yields an empty immutable list.
        if (downloads == null) {
            return Collections.emptyList();
        }
        List<UnusedFile> unusedFiles = new ArrayList<>(downloads.size());
        for (File file : downloads) {
            // Files not modified for at least 14 days
            if (now - file.lastModified() >= 1209600000L) {
                // For example, a file last modified 20 days ago qualifies, and one modified 13
                // days ago does not.
                unusedFiles.add(new UnusedFile(file.getAbsolutePath(), file.lastModified(), file.length()));
            }
        }
        return Collections.unmodifiableList(unusedFiles);
    }
}
