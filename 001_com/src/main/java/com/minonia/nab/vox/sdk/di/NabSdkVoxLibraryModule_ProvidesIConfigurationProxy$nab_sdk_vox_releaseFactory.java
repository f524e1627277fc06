/*
 * Supplies an IConfigurationProxy by taking a SyncConfigurationProxy from its provider and passing
 * it to the module's provides method, which picks the returned object. A null result fails at
 * once.
 */
package com.minonia.nab.vox.sdk.di;

import com.minonia.nab.vox.sdk.SyncConfigurationProxy;
import com.minonia.nab.vox.service.IConfigurationProxy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata(
        "javax.inject.Singleton"
)
@QualifierMetadata
@DaggerGenerated
public final class NabSdkVoxLibraryModule_ProvidesIConfigurationProxy$nab_sdk_vox_releaseFactory implements Factory<IConfigurationProxy> {
    public final NabSdkVoxLibraryModule module;

    public final Provider<SyncConfigurationProxy> proxyProvider;

    /**
     * Stores the module and provider unchanged; neither is used until get() runs.
     */
    public NabSdkVoxLibraryModule_ProvidesIConfigurationProxy$nab_sdk_vox_releaseFactory(
            NabSdkVoxLibraryModule module,
            Provider<SyncConfigurationProxy> proxyProvider) {
        this.module = module;
        this.proxyProvider = proxyProvider;
    }

    /**
     * Holds no result between calls, so each call goes to the provider and module afresh.
     */
    @Override
    public final IConfigurationProxy get() {
        SyncConfigurationProxy proxy = (SyncConfigurationProxy) proxyProvider.get();
        IConfigurationProxy configurationProxy = module.providesIConfigurationProxy$nab_sdk_vox_release(proxy);
        // Throws NullPointerException if the module gave null, so callers never receive a null
        // proxy.
        Preconditions.checkNotNullFromProvides(configurationProxy);
        return configurationProxy;
    }
}
