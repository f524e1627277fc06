/*
 * Reports device storage figures and carries out cleanup. Package sizes and cache totals come from
 * a storage data provider, and device totals come from the cleaner controller; the gap between the
 * two is reported as other usage. The last DeviceStorage and FilesStorageUsage are kept in fields
 * that getUnaccountedBytes reuses, and getDeviceStorage and getFileStorageUsage replace them, so
 * calling those first keeps getOthersSize current. clean deletes the chosen files, starts
 * uninstall screens for the chosen apps, and records a cleanup time when a file deletion succeeded
 * or any app was passed.
 */
package com.garvimex.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.garnenex.common.cache.ModelCache;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.DataUnits;
import com.garnenex.common.util.StringUtils;
import com.garvimex.alerts.controller.StorageCleanerController;
import com.garvimex.alerts.data.model.DeviceStorage;
import com.garvimex.alerts.data.model.EnvironmentWrapper;
import com.garvimex.alerts.data.model.FilesStorageUsage;
import com.garvimex.alerts.data.model.PackageStorageInfo;
import com.garvimex.alerts.data.provider.AndroidStorageDataProvider;
import com.garvimex.alerts.data.provider.StorageDataProvider;
import com.garvimex.alerts.data.provider.StorageProviderFactory;
import com.garvimex.base.controller.AppDescription;
import com.garvimex.base.data.network.InstalledPackageInfo;
import com.garvimex.base.helper.ContextHolder;
import com.garvimex.diagnostic.appusage.cache.UnusedAppCache;
import com.garvimex.diagnostic.appusage.cache.UnusedAppStorage;
import com.garvimex.diagnostic.appusage.model.UnusedApp;
import com.garvimex.tools.boost.AgedFileFinder;
import com.garvimex.tools.boost.AppLabelResolver;
import com.garvimex.tools.boost.UnusedFileFinder;
import com.garvimex.tools.data.CleanupTimeSource;
import com.garvimex.tools.data.JunkCleanerPrefs;
import com.garvimex.tools.data.UnusedFile;
import com.garvimex.tools.provider.EnvironmentProvider;
import com.garvimex.tools.provider.EnvironmentWrapperProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StorageManager implements StorageApi {

    /**
     * Last device totals fetched. getDeviceStorage sets this, and getUnaccountedBytes sets it only
     * when it is null; after that it is reused until getDeviceStorage runs again.
     */
    private DeviceStorage deviceStorage;
    /**
     * Last file usage computed. getFileStorageUsage replaces it, and getUnaccountedBytes fills it
     * only when it is null.
     */
    private FilesStorageUsage fileStorageUsage;
    private StorageDataProvider storageDataProvider;
    private StorageCleanerController storageCleanerController;
    /**
     * Its storageProvider and context fields are read directly by the cache-size, cache-clearing
     * and largest-apps queries.
     */
    private AppLabelResolver storageHelper;
    private EnvironmentProvider environmentProvider;
    private UnusedFileFinder unusedFileScanner;
    private UnusedAppStorage unusedAppFinder;
    /**
     * Receives the start time of each cleanup that removed something or launched an uninstall.
     */
    private CleanupTimeSource unusedFileStore;
    private ContextHolder contextHelper;

    private StorageManager(StorageDataProvider storageDataProvider,
                   StorageCleanerController storageCleanerController,
                   AppLabelResolver storageHelper,
                   EnvironmentProvider environmentProvider,
                   UnusedFileFinder unusedFileScanner,
                   UnusedAppStorage unusedAppFinder,
                   CleanupTimeSource unusedFileStore,
                   ContextHolder contextHelper) {
        this.storageDataProvider = storageDataProvider;
        this.storageCleanerController = storageCleanerController;
        this.storageHelper = storageHelper;
        this.environmentProvider = environmentProvider;
        this.unusedFileScanner = unusedFileScanner;
        this.unusedAppFinder = unusedAppFinder;
        this.unusedFileStore = unusedFileStore;
        this.contextHelper = contextHelper;
    }

    /**
     * Builds every collaborator from the context. Three separate AndroidStorageDataProvider
     * instances are created: one for this class, one for the controller and one for the label
     * resolver.
     */
    public StorageManager(Context context) {
        this(new AndroidStorageDataProvider(context),
                new StorageCleanerController(new StorageProviderFactory(context).getProvider(), new AndroidStorageDataProvider(context), ModelCache.getInstance(context)),
                new AppLabelResolver(context, new AndroidStorageDataProvider(context), new EmptyPlaceholder()),
                new EnvironmentWrapperProvider(EnvironmentWrapper.getInstance()),
                new AgedFileFinder(),
                new UnusedAppCache(ModelCache.getInstance(context), new InstalledPackageInfo(context)),
                new JunkCleanerPrefs(context),
                new ContextHolder(context));
    }

    @Override
    public final long getSystemCacheSize() {
        AppLabelResolver helper = storageHelper;
        long res = 0;
        List<PackageStorageInfo> packages = helper.storageProvider.getPackageStorageInfo(helper.storageProvider.getInstalledPackagesMap());
        for (PackageStorageInfo app : packages) {
            res += app.getTotalCacheSize();
        }
        return res;
    }

    @Override
    public final void clearSystemCache() {
        PackageManager packageManager = storageHelper.context.getPackageManager();
        // Searches the runtime PackageManager class for a method named freeStorage. Only the first
        // match is invoked, and the loop breaks after it; if there is no match, nothing happens.
        Method[] methods = packageManager.getClass().getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equals("freeStorage")) {
                try {
                    // From Marshmallow on, three arguments are passed (null, Long.MAX_VALUE,
                    // null); before that, two (Long.MAX_VALUE, null). The size argument is
                    // Long.MAX_VALUE in both cases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        m.invoke(packageManager, null, Long.MAX_VALUE, null);
                    } else {
                        m.invoke(packageManager, Long.MAX_VALUE, null);
                    }
                } catch (IllegalAccessException e) {
                    BugTracker.report("Failed to clear system cache", e);
                } catch (InvocationTargetException e) {
                    BugTracker.report("Failed to clear system cache", e);
                }
                break;
            }
        }
    }

    @Override
    public final DeviceStorage getDeviceStorage() {
        // Also refreshes the cached field, so a later getOthersSize uses these totals.
        deviceStorage = storageCleanerController.getDeviceStorage();
        return deviceStorage;
    }

    @Override
    public final void refreshDeviceStorage() {
        storageCleanerController.refreshDeviceStorage();
    }

    /**
     * A negative count of unaccounted bytes is taken off the total used by apps, never below zero.
     *
     * @return Aggregated storage usage stats for files
     */
    @Override
    public final FilesStorageUsage getFileStorageUsage() {
        // Recomputes usage from the current installed-package list and replaces the cached value
        // before the adjustment below.
        fileStorageUsage = storageDataProvider.getFileStorageUsage(storageDataProvider.getPackageStorageInfo(storageDataProvider.getInstalledPackagesMap()));

        long untracked = getUnaccountedBytes();

        // Example: with apps at 500 and untracked at -200, apps become 300; with untracked at
        // -700, the sum is below zero, so apps become 0.
        if (untracked < 0) {
            if (untracked + fileStorageUsage.getTotalUsedByApps() >= 0) {
                fileStorageUsage.setTotalUsedByApps(untracked + fileStorageUsage.getTotalUsedByApps());
            } else {
                fileStorageUsage.setTotalUsedByApps(0);
            }
        }

        return fileStorageUsage;
    }


    /**
     * Sorts the installed packages by size, largest first.
     *
     * @return Non-system packages other than this app, of at least one megabyte
     */
    @Override
    public final List<AppDescription> getTopLargestApplications() {
        AppLabelResolver helper = storageHelper;
        List<PackageStorageInfo> packages = helper.storageProvider.getPackageStorageInfo(helper.storageProvider.getInstalledPackagesMap());
        List<AppDescription> apps = new ArrayList<>(packages.size());
        // Sorts the provider's list in place using the reverse of PackageStorageInfo's natural
        // ordering, so the output keeps that order.
        Collections.sort(packages, Collections.reverseOrder());

        for (PackageStorageInfo app : packages) {
            // Skips system apps, this app's own package and packages smaller than DataUnits.MB.
            if (!app.isSystemApp() &&
                    !app.getPackageName().equals(helper.context.getPackageName())
                    && app.getTotalSize() >= DataUnits.MB.getValue()) {

                apps.add(new AppDescription(app.getPackageName(), AppLabelResolver.getAppLabel(helper.context, app), app));
            }
        }

        return apps;
    }

    /**
     * Used bytes of the device minus the total used by files and applications.
     *
     * @return Unaccounted bytes used on target device, or 0 if negative
     */
    @Override
    public final long getOthersSize() {
        // Example: device used 10 GB and files total 11 GB gives -1 GB, so 0 is returned.
        long untracked = getUnaccountedBytes();
        if (untracked >= 0) {
            return untracked;
        }

        return 0;
    }

    /**
     * Returns the device's used bytes minus the total used by files. The result is negative when
     * the file total is larger. Each cached field is fetched only when it is null, so an older
     * value stays until a public getter replaces it.
     */
    private long getUnaccountedBytes() {
        if (deviceStorage == null) {
            deviceStorage = storageCleanerController.getDeviceStorage();
        }

        if (fileStorageUsage == null) {
            fileStorageUsage = storageDataProvider.getFileStorageUsage(storageDataProvider.getPackageStorageInfo(storageDataProvider.getInstalledPackagesMap()));
        }
        return deviceStorage.getUsedBytes() - fileStorageUsage.getTotalUsed();
    }

    @Override
    public List<UnusedFile> getUnusedFiles() {
        // The current time is the reference the finder measures file age against.
        return unusedFileScanner.findUnusedFiles(environmentProvider.getRoots(), System.currentTimeMillis());
    }

    @Override
    public List<UnusedApp> getUnusedApps() {
        return unusedAppFinder.loadUnusedApps();
    }

    @Override
    public Map<UnusedFile, Boolean> clean(List<UnusedFile> unusedFiles, List<UnusedApp> unusedApps, Activity activity) {
        // Taken before any deletion, so the recorded time is the start of the cleanup.
        long timestamp = System.currentTimeMillis();
        // For null or empty input, a shared empty map is returned. That map is never written to,
        // because the loop below adds nothing in those cases.
        Map<UnusedFile, Boolean> filesResult = (unusedFiles != null && !unusedFiles.isEmpty())
                                                    ? new HashMap<UnusedFile, Boolean>(unusedFiles.size())
                                                    : Collections.<UnusedFile, Boolean>emptyMap();
        if (unusedFiles != null) {
            for (UnusedFile file : unusedFiles) {
                // Each entry records whether the top-level delete succeeded; a path that does not
                // exist counts as a success.
                boolean success = deleteRecursively(new File(file.path));
                filesResult.put(file, success);
            }
        }
        boolean filesDeleted = filesResult.containsValue(true);

        // Runs after file deletion whatever the outcome. It returns true whenever the app list is
        // non-empty, because it only starts uninstall screens and does not wait for them.
        boolean appsDeleted = uninstallApps(unusedApps, activity);
        if (filesDeleted || appsDeleted) {
            unusedFileStore.setLastUsedTime(timestamp);
        }
        return filesResult;
    }

    /**
     * Depth-first: children are deleted before their directory so the directory is empty when it
     * is deleted. Child results are ignored; the return value comes only from deleting f, which
     * fails if a child was left behind. A null listFiles result skips the children.
     */
    private boolean deleteRecursively(File f) {
        if (f.exists()) {
            if (f.isDirectory()) {
                File[] children = f.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteRecursively(child);
                    }
                }
            }
            return f.delete();
        }
        // A file that does not exist is treated as already deleted.
        return true;
    }

    /**
     * Starts one activity per app. Returns false for a null or empty list and true otherwise.
     */
    private boolean uninstallApps(List<UnusedApp> packageNames, Activity activity) {
        if (packageNames == null || packageNames.isEmpty()) {
            return false;
        }
        for (UnusedApp app : packageNames) {
            ContextHolder holder = contextHelper;
            String packageName = app.getPackageName();
            Intent intent = new Intent();
            if (StringUtils.isEmpty(packageName)) {
                // Without a package name, open the application list instead
                intent.setAction("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                holder.context.startActivity(intent);
                continue;
            }
            intent.setAction("android.intent.action.UNINSTALL_PACKAGE");
            intent.setData(Uri.fromParts("package", packageName, null));
            // With an activity, the uninstall runs through startActivityForResult with request
            // code 1010 and RETURN_RESULT set, so that activity receives the outcome. Without one,
            // it starts as a new task from the holder's context.
            if (activity != null) {
                intent.putExtra("android.intent.extra.RETURN_RESULT", true);
                activity.startActivityForResult(intent, 1010);
                continue;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            holder.context.startActivity(intent);
        }
        return true;
    }
}
