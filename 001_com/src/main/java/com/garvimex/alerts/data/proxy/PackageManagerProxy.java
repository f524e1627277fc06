package com.garvimex.alerts.data.proxy;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.RemoteException;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BlockableCallback;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Callback;
import com.garnenex.common.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * This class is a proxy into the {@link PackageManager}, which uses reflection to invoke not
 * publicly exposed methods in the hidden/not-able-to-link API.
 */
public class PackageManagerProxy {

    private static final LogHelper log = new LogHelper(PackageManagerProxy.class);

    private PackageManager packageManager = null;
    private Method getPackageSizeInfoMethod = null;


    public PackageManagerProxy(Context context) {
        // cache the package manager
        packageManager = context.getPackageManager();
        // find the reflected getPackageSizeInfo method
        try {
            // Looked up on the runtime class; if absent the field stays null and every request
            // completes with an empty list.
            getPackageSizeInfoMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            log.warn("Method not found: " + "getPackageSizeInfo", e);
            getPackageSizeInfoMethod = null;
        }
    }

    /**
     * Blocks the calling thread until the collector, or one of the failure paths, completes the
     * callback.
     */
    public List<PackageStats> getPackageStats(Collection<String> packages) throws Exception {
        BlockableCallback<List<PackageStats>> callback = new BlockableCallback<>();
        fetchPackageStats(packages, callback);
        try {
            // Inside this class Exception means the nested type, so waiting failures are rewrapped
            // in it and java.lang.Exception has to be written in full.
            return callback.await();
        } catch (java.lang.Exception e) {
            throw new Exception(e);
        }
    }

    private void fetchPackageStats(Collection<String> packageNames, Callback<List<PackageStats>> callback) {
        // no (supported) reflected method or no packages then return empty value in the callback
        if (getPackageSizeInfoMethod == null || packageNames.isEmpty()) {
            callback.complete(Collections.<PackageStats>emptyList());
            return;
        }
        // create a collector that expects one callback per requested package
        PackageStatsCollector collector = new PackageStatsCollector(packageNames.size(), callback);

        // Every package shares one collector; replies arrive later through the observer, one per
        // invocation.
        try {
            for (String packageName: packageNames)
                getPackageSizeInfoMethod.invoke(packageManager, packageName, collector);
        } catch (IllegalAccessException e) {
            BugTracker.report("Error accessing getPackageSizeInfo", e);
            callback.complete(Collections.<PackageStats>emptyList());
        } catch (InvocationTargetException e) {
            BugTracker.report("Error invoking getPackageSizeInfo", e);
            callback.complete(Collections.<PackageStats>emptyList());
        }
    }


    // helper class that implements an observer for each dynamic call

    final class PackageStatsCollector extends IPackageStatsObserver.Stub {

        private final int expectedCount;
        private int receivedCount = 0;
        
        private final ArrayList<PackageStats> results;

        private final Callback<List<PackageStats>> callback;
        /**
         * Keeps the callback from firing twice if more replies arrive than expected.
         */
        private boolean completed = false;

        PackageStatsCollector(int expectedCount, Callback<List<PackageStats>> callback) {
            this.expectedCount = expectedCount;
            this.results = new ArrayList<>(expectedCount);
            this.callback = callback;
        }

        @Override
        public final synchronized void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            receivedCount++;
            // the succeeded flag is ignored; only stats with a package name are kept
            if (pStats != null && StringUtils.notEmpty(pStats.packageName))
                results.add(pStats);
            // the collection is complete only when we've heard from all
            if (receivedCount >= expectedCount && !completed) {
                completed = true;
                // The live results list is handed over, not a copy.
                callback.complete(results);
            }
        }
    }

    /**
     * Shadows java.lang.Exception throughout this class.
     */
    public static class Exception extends java.lang.Exception {
        public Exception(java.lang.Exception e) {
            super(e);
        }
    }

}
