/*
 * Dagger factory for PrivateFolderFeatureConfigurationEmpty, which needs no dependencies.
 */
package com.minonia.android.features.privatefolder;

import dagger.internal.Factory;

public final class PrivateFolderFeatureConfigurationEmpty_Factory implements Factory<PrivateFolderFeatureConfigurationEmpty> {
    /**
     * One shared factory is enough because it holds no state. Each get still creates a new
     * configuration object.
     */
    public static final PrivateFolderFeatureConfigurationEmpty_Factory INSTANCE = new PrivateFolderFeatureConfigurationEmpty_Factory();

    @Override // javax.inject.Provider
    public PrivateFolderFeatureConfigurationEmpty get() {
        return new PrivateFolderFeatureConfigurationEmpty();
    }
}
