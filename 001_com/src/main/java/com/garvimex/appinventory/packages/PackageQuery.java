package com.garvimex.appinventory.packages;

import android.content.pm.PackageInfo;

import com.garnenex.common.util.Maybe;

import java.util.List;

public interface PackageQuery {

    /**
     * Provides a list of installed packages, queried again with the given flags when they are non-zero.
     */
    List<PackageInfo> listPackages(int flags);

    /**
     * Returns the package information for the specified package name, if it can be found.
     */
    Maybe<PackageInfo> findPackage(String packageName, int flags);
}
