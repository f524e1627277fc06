/*
 * Keeps the list of unused apps under one cache key and, on each load, drops entries whose package
 * the package filter no longer reports as installed. Both methods are synchronized on the
 * instance, so a save and a load cannot interleave.
 */
package com.garvimex.diagnostic.appusage.cache;

import com.garnenex.common.cache.ModelCache;
import com.garvimex.base.data.network.InstalledPackageInfo;
import com.garvimex.diagnostic.appusage.model.UnusedApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class UnusedAppCache implements UnusedAppStorage {

    private static final String KEY_UNUSED_APPS = "unused_apps";

    private ModelCache cache;
    private InstalledPackageInfo packageFilter;

    public UnusedAppCache(ModelCache cache, InstalledPackageInfo packageFilter) {
        this.cache = cache;
        this.packageFilter = packageFilter;
    }

    @Override
    public final synchronized void saveUnusedApps(List<UnusedApp> unusedApps) {
        cache.store(KEY_UNUSED_APPS, unusedApps);
    }

    @Override
    public final synchronized List<UnusedApp> loadUnusedApps() {
        // Starts with an immutable empty list, which is what the caller gets when the key is
        // absent or holds null.
        List<UnusedApp> unusedApps = Collections.emptyList();

        if (cache.has(KEY_UNUSED_APPS, ArrayList.class)) {
            // The value is read as a raw ArrayList, so the element type is unchecked here; the
            // loop below removes entries from this same list.
            unusedApps = cache.load(KEY_UNUSED_APPS, ArrayList.class);
            if (unusedApps == null) {
                unusedApps = Collections.emptyList();
            } else {
                Iterator<UnusedApp> iterator = unusedApps.iterator();
                while(iterator.hasNext()) {
                    // remove packages that are no longer installed from the un-used list
                    if (!packageFilter.isInstalled(iterator.next().getPackageName())) {
                        iterator.remove();
                    }
                }
            }
        }

        return unusedApps;
    }
}
