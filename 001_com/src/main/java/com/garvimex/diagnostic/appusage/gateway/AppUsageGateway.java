/*
 * Bundles a model cache and an installed-packages provider in two public, mutable fields set by
 * the constructor; it has no behaviour of its own.
 */
package com.garvimex.diagnostic.appusage.gateway;

import com.garnenex.common.cache.ModelCache;
import com.garvimex.base.data.provider.InstalledPackages;

public final class AppUsageGateway {
    public ModelCache modelCache;
    public InstalledPackages provider;

    public AppUsageGateway(ModelCache modelCache, InstalledPackages provider) {
        this.modelCache = modelCache;
        this.provider = provider;
    }
}
