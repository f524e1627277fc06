/*
 * Reads installed packages from the Android PackageManager, retrying when it crashes and reporting
 * each failure to the bug tracker. listPackages first fetches the whole list with flags 0. When
 * other flags are asked for, it looks each package up again through findPackage to get the extra
 * data, such as signatures. Both lookups retry a RuntimeException twice more, after waits of two
 * and then three seconds, and then give up with an empty list or nothing. A package that is not
 * found is never retried.
 */
package com.garvimex.appinventory.packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PackageManagerLookup implements PackageQuery {
    private final PackageManager packageManager;

    public PackageManagerLookup(Context context) {
        this(context.getPackageManager());
    }

    public PackageManagerLookup(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Retrieves a list of all installed packages on the device.
     * Uses Android package query.
     */
    @Override
    public final List<PackageInfo> listPackages(int flags) {
        List<PackageInfo> packageInfos = getInstalledPackagesWithRetry();

        // Packages that vanish or fail between the list and the per-package lookup are dropped, so
        // the result can be shorter than the first list, though it keeps the same order.
        if (!packageInfos.isEmpty() && flags != 0) {
            List<PackageInfo> packagesWithSignings = new ArrayList<>(packageInfos.size());
            for (PackageInfo packageInfo : packageInfos) {
                Maybe<PackageInfo> packageInfoWithSigning = findPackage(packageInfo.packageName, flags);
                if (packageInfoWithSigning.hasValue()) {
                    packagesWithSignings.add(packageInfoWithSigning.getValue());
                }
            }

            packageInfos = packagesWithSignings;
        }

        return packageInfos;
    }

    private List<PackageInfo> getInstalledPackagesWithRetry() {
        List<PackageInfo> packageInfos = Collections.emptyList();
        try {
            packageInfos = packageManager.getInstalledPackages(0);
        } catch (RuntimeException e) {
            BugTracker.report("Package manager crashed while running getInstalledPackages(). retrying", e);

            // If the package manager crashes, let's retry a few times
            int retryCount = 1;
            // Retry counts 1 and 2 sleep for 2000 and 3000 ms, which makes three calls in all; an
            // interrupted sleep counts as a failed retry, and after the last failure the empty
            // list is returned.
            while (retryCount < 3) {
                try {
                    Thread.sleep((retryCount + 1) * 1000L);
                    packageInfos = packageManager.getInstalledPackages(0);
                    return packageInfos;
                } catch (RuntimeException | InterruptedException e2) {
                    BugTracker.report("Crash during retry " + retryCount + " of 3 of getInstalledPackages()", e2);
                    retryCount++;
                }
            }
        }
        return packageInfos;
    }

    /**
     * Returns the {@link PackageInfo} for the provided package name.
     */
    @Override
    public final Maybe<PackageInfo> findPackage(String packageName, int flags) {
        Maybe<PackageInfo> pkgInfo = Maybe.nothing();

        try {
            pkgInfo = Maybe.just(packageManager.getPackageInfo(packageName, flags));
        } catch (PackageManager.NameNotFoundException e) {
            // A name that is not found is final and is not retried, so the result stays nothing.
            BugTracker.report("Didn't find package that was included in system package list", e);
        } catch (RuntimeException e) {
            BugTracker.report("Package manager crashed while running getPackageInfo(). retrying", e);

            // If the package manager crashes, let's retry a few times
            int retryCount = 1;
            while (retryCount < 3) {
                try {
                    Thread.sleep((retryCount + 1) * 1000L);
                    pkgInfo = Maybe.just(packageManager.getPackageInfo(packageName, flags));
                    return pkgInfo;
                } catch (PackageManager.NameNotFoundException e2) {
                    BugTracker.report("Didn't find package that was included in system package list", e2);
                    // A package that disappears during a retry ends the loop at once with nothing.
                    return pkgInfo;
                } catch (RuntimeException | InterruptedException e2) {
                    BugTracker.report("Crash during retry " + retryCount + " of 3 of getPackageInfo()", e2);
                    retryCount++;
                }
            }
        }
        return pkgInfo;
    }
}
