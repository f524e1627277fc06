package com.garvimex.appinventory.provider;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.helper.LogHelper;
import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists installed packages through the PackageManager, retrying calls that crash.
 */

public final class PackageManagerProvider implements PackageListSource {
    public static LogHelper LOG = new LogHelper(PackageManagerProvider.class.getName());
    public final PackageManager packageManager;
    public final String packageName;

    public PackageManagerProvider(final Context context) {
        this(context.getPackageManager(), context.getPackageName());
    }

    public PackageManagerProvider(final PackageManager packageManager, final String packageName) {
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    /**
     * Tries to list installed packages. If it crashes, retries with an increasing delay.
     *
     * @return List of installed packages
     */
    public final List<PackageInfo> listInstalledPackages(int flags) {
        List<PackageInfo> result = Collections.emptyList();
        try {
            // The list is always fetched with flags 0. The caller's flags are applied only by the
            // per-package re-query below.
            result = packageManager.getInstalledPackages(0);
        } catch (RuntimeException e) {
            BugTracker.report("Package manager crashed while running getInstalledPackages(). retrying", e);
            // After the first failure there are two retries, waiting 2000 ms and then 3000 ms
            // (1000 * (retry + 1)). If both fail, the result stays the empty list.
            for (int retry = 1; retry < 3; ++retry) {
                try {
                    Thread.sleep(1000 * (retry + 1));
                    result = packageManager.getInstalledPackages(0);
                    break;
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                    break;
                } catch (RuntimeException e1) {
                    BugTracker.report("Crash during retry " + retry + " of 3 of getInstalledPackages()", e1);
                }
            }
        }
        // An empty listing is returned as it is, with no re-query.
        if (result.isEmpty()) {
            return result;
        }
        // Re-query each package with the requested flags
        if (flags == 0) {
            return result;
        }
        ArrayList<PackageInfo> packages = new ArrayList<>(result.size());
        Maybe<PackageInfo> maybe;
        // A package whose lookup gives nothing is dropped, so the returned list can be shorter
        // than the listing.
        for (PackageInfo pkg : result) {
            maybe = findPackageInfo(pkg.packageName, flags);
            if (maybe.hasValue()) {
                packages.add(maybe.getValue());
            }
        }
        return packages;
    }

    /**
     * This method runs the underlying call in a try/catch. If an uncaught exception is thrown,
     * then we retry with an increasing delay.
     *
     * @param packageName The package name to search for
     * @return Package info if found. Otherwise empty maybe.
     */
    public final Maybe<PackageInfo> findPackageInfo(final String packageName, int flags) {
        // Stays empty unless one of the calls below returns.
        Maybe<PackageInfo> result = Maybe.nothing();

        try {
            // A missing package gives an empty result and is not retried. Only runtime crashes get
            // retries.
            result = Maybe.just(packageManager.getPackageInfo(packageName, flags));
        } catch (PackageManager.NameNotFoundException e) {
            // since we are iterating through an unfiltered list of system packages, this could happen.
            LOG.warn("Didn't find package that was included in system package list", e);
        } catch (RuntimeException e) {
            LOG.warn("Package manager crashed while running getPackageInfo(). retrying", e);
            // Same schedule as listInstalledPackages: waits of 2000 ms and then 3000 ms. After two
            // failed retries the result is still empty.
            for (int retry = 1; retry < 3; ++retry) {
                try {
                    Thread.sleep(1000 * (retry + 1));
                    result = Maybe.just(packageManager.getPackageInfo(packageName, flags));
                    break;
                } catch (PackageManager.NameNotFoundException e1) {
                    LOG.warn("Didn't find package that was included in system package list", e1);
                    // Stops retrying, because the package is not installed.
                    break;
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                    break;
                } catch (RuntimeException e1) {
                    LOG.warn("Crash during retry " + retry + " of 3 of getPackageInfo()", e1);
                }
            }
        }

        return result;
    }
}
