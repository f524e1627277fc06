/*
 * Adds up the total sizes of a list of package storage records, returning null when no positive
 * size is found.
 */
package com.garvimex.base.helper;

import com.garvimex.alerts.data.model.PackageStorageInfo;

import java.util.List;

public final class StorageSizeCalculator {
    public final Long sumTotalSize(List<PackageStorageInfo> packages) {
        Long maybeTotalSize = null;
        for(PackageStorageInfo pkg : packages) {
            long packageSize = pkg.getTotalSize();
            // The running total starts only at the first package with a positive size; zero or
            // negative sizes before it are skipped.
            if(maybeTotalSize == null) // init
            {
                if(packageSize > 0) {
                    maybeTotalSize = 0L;
                }
            }

            // After the total starts, every size is added, including zero or negative ones; for
            // example [0, 5, -2, 3] gives 6.
            if(maybeTotalSize != null) {
                maybeTotalSize += packageSize;
            }
        }
        // Null for an empty list or when no size is positive, which lets callers tell "unknown"
        // apart from a real zero.
        return maybeTotalSize;
    }
}
